/*
 * Groups static helpers for the file screens. They cover a task that wipes local records, sorting
 * paths by suffix into a type code, a display name, an icon or a bean field, readable sizes,
 * keyboard control, day-count and date-range parsing, de-duplicating names and per-phone-number
 * folders. The suffix checks in getFileTypeCode, getFileTypeName, setFileIcon and setFileTypeOf
 * use the same categories in the same order, so a change to one list belongs in all four.
 */
package app.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import lib.log.core.Logger;
import cn.com.valderia.bean.PbbSourceBean;
import cn.com.syvodor.drm.R;
import cn.com.syvodor.suizhi.help.DRMDBHelper;
import cn.com.syvodor.suizhi.help.ProgressHelp;
import cn.com.syvodor.suizhi.manager.db.DownDataPatDBManager;
import cn.com.syvodor.suizhi.util.SZPathUtil;

import com.sz.mobilesdk.common.SZApplication;
import com.sz.mobilesdk.manager.DownloadRecordManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FileHelper {

    /**
     * 清空本地所有数据的任务
     */
    public static class ClearDataTask implements Runnable{
        @Override
        public void run() {
             DRMDBHelper.deleteTableData();
            DownloadRecordManager.deleteAll();
            DownDataPatDBManager.Builder().deleteAll();
            ProgressHelp.clearProgress();
        }
    }

    public static String removeShareHint(String title) {
        try {
            // Strips the share hint, which the resource formats with the title's own type name, so
            // a ".pdf" title loses the hint built with "PDF". Any failure leaves the title
            // unchanged.
            title = title.replace(SZApplication.getInstance().getString(R.string.share_we_chat_pbb_hint, getFileTypeName(title)), "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return title;
    }

    /**
     * 格式化文件大小
     */
    public static String formatFileSize(long bytes){
        // Zero bytes gives an empty string, not "0B".
        if(bytes==0){
            return "" ;
        }
        // Thresholds are checked from largest to smallest. Exactly 10737418240 bytes is not above
        // the cap, so it prints "10.0G".
        if(bytes>10737418240L){//大于10G
            return "大于10G";
        }
        if(bytes>=(1024*1024*1024)){//大于等于1G
            float fileSize =  (float) bytes/(1024*1024*1024);
            return String.format(Locale.getDefault(),"%.1f%s",fileSize,"G");
        }
        if(bytes>=(1024*1024)){//大于等于1M
            float fileSize = (float) bytes/(1024*1024);
            // Above 100 units the decimal is dropped. 153600 bytes is 150 KB and prints "150KB",
            // while 1536 bytes prints "1.5KB". The decimal separator follows the default locale.
            if(fileSize>100){
                return String.format(Locale.getDefault(),"%.0f%s", fileSize,"M");
            }
            return String.format(Locale.getDefault(),"%.1f%s", fileSize,"M");
        }

        if(bytes>=1024){//大于等于1KB
            float fileSize =(float) bytes/1024;
            if(fileSize>100){
                return String.format(Locale.getDefault(),"%.0f%s",fileSize,"KB");
            }
            return String.format(Locale.getDefault(),"%.1f%s",fileSize,"KB");
        }

        // Below 1024 the raw count is shown, so 512 gives "512B".
        return String.format(Locale.getDefault(),"%d%s",bytes,"B");
    }


    public static void hideKeyboard(EditText editText) {
        Context ct = editText.getContext();
        InputMethodManager imm = (InputMethodManager) ct.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public static int parseDayCount(Context context, String dayCount) {
        // The localized "unlimited" text maps to 0. Any other non-numeric text throws
        // NumberFormatException to the caller.
        if (context.getString(R.string.unlimited).equals(dayCount)) {
            dayCount = "0";
        }
        return Integer.parseInt(dayCount);
    }

    /**
     * Returns {start, end}. Both are empty for the "unlimited" text. Otherwise start is now as
     * "yyyy-MM-dd HH:mm" and end is the date from TimeUtil.dateOffset, as "yyyy-MM-dd".
     * Non-numeric input throws NumberFormatException.
     */
    public static String[] getDateRange(Context context, String canSeeDayData) {
        Logger.log("startProcessingFiles getCanSeeDayData is " + canSeeDayData);
        String[] startAndEndTime = new String[]{"", ""};
        if (!context.getString(R.string.unlimited).equals(canSeeDayData)) {
            String mNowDateTime = TimeUtil.nowDateTime();
            String mDateOffsetData = TimeUtil.dateOffset(Integer.parseInt(canSeeDayData));
            startAndEndTime[0] = mNowDateTime;
            startAndEndTime[1] = mDateOffsetData;
        }
        return startAndEndTime;
    }

    /**
     * Keeps the first full path for each distinct file name, comparing names only, so "/a/x.pdf"
     * and "/b/x.pdf" keep just "/a/x.pdf". Each entry is checked against every kept one, so cost
     * grows with the square of the list size. On an exception the list built so far is returned.
     */
    public static List<String> removeDuplicateNames(List<String> materialsName) {
        List<String> newMaterialsName = new ArrayList<>();
        try {
            for (int i = 0; i < materialsName.size(); i++) {
                File file1 = new File(materialsName.get(i));
                String name1 = file1.getName();
                boolean isRepeat = false;
                for (int j = 0; j < newMaterialsName.size(); j++) {
                    File file2 = new File(newMaterialsName.get(j));
                    String name2 = file2.getName();
                    if (name1.equals(name2)) {
                        isRepeat = true;
                        break;
                    }
                }
                if (!isRepeat) {
                    newMaterialsName.add(materialsName.get(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return newMaterialsName;
    }

    /**
     * Codes are "1" for PDF, "2" for audio, "3" for video, "4" for images and "0" for anything
     * else or a null path. Matching is case-sensitive except for ".JPG", so "a.MP3" gives "0".
     */
    public static String getFileTypeCode(String filePath) {
        String fileTypeCode;
        try {
            if (filePath.endsWith(".mp3") || filePath.endsWith(".wav")) {
                fileTypeCode = "2";
            } else if (filePath.endsWith(".mp4") || filePath.endsWith(".avi")
                    || filePath.endsWith(".3gp") || filePath.endsWith(".wmv") || filePath.endsWith(".flv")) {
                fileTypeCode = "3";
            } else if (filePath.endsWith(".pdf")) {
                fileTypeCode = "1";
            } else if (filePath.endsWith(".jpg") || filePath.endsWith(".JPG")
                    || filePath.endsWith(".jpeg") || filePath.endsWith(".png")) {
                fileTypeCode = "4";
            } else {
                fileTypeCode = "0";
            }
        } catch (Exception e) {
            fileTypeCode = "0";
        }

        return fileTypeCode;
    }

    /**
     * Uses the same categories as getFileTypeCode but has no catch, so a null path throws.
     */
    public static String getFileTypeName(String filePath) {
        String fileType;
        if (filePath.endsWith(".mp3") || filePath.endsWith(".wav")) {
            fileType = "音频";
        } else if (filePath.endsWith(".mp4") || filePath.endsWith(".avi")
                || filePath.endsWith(".3gp") || filePath.endsWith(".wmv") || filePath.endsWith(".flv")) {
            fileType = "视频";
        } else if (filePath.endsWith(".pdf")) {
            fileType = "PDF";
        } else if (filePath.endsWith(".jpg") || filePath.endsWith(".JPG")
                || filePath.endsWith(".jpeg") || filePath.endsWith(".png")) {
            fileType = "图片";
        } else {
            fileType = "文件";
        }
        return fileType;
    }

    /**
     * Toggles rather than shows, so calling it while the keyboard is open hides it.
     */
    public static void toggleKeyboard(EditText editText) {
        Context ct = editText.getContext();
        InputMethodManager imm = (InputMethodManager) ct.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 去后缀
     *
     * @param fileName 文件名
     */
    public static String stripExtension(String fileName) {
        try {
            // Drops the last four characters, so "a.pdf" gives "a". A name shorter than four
            // characters throws inside and comes back unchanged.
            fileName = fileName.substring(0, fileName.length() - 4);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileName;
    }

    /**
     * An exception, such as from a null path, shows the generic file flag icon rather than the
     * folder icon used for unmatched suffixes.
     */
    public static void setFileIcon(String filePath, ImageView iconImg) {
        try {
            if (filePath.endsWith(".mp3") || filePath.endsWith(".wav")) {
                iconImg.setImageResource(R.mipmap.ic_pbb_facade_voice);
            } else if (filePath.endsWith(".mp4") || filePath.endsWith(".avi")
                    || filePath.endsWith(".3gp") || filePath.endsWith(".wmv") || filePath.endsWith(".flv")) {
                iconImg.setImageResource(R.mipmap.ic_pbb_facade_video);
            } else if (filePath.endsWith(".pdf")) {
                iconImg.setImageResource(R.mipmap.ic_pbb_facade_pdf);
            } else if (filePath.endsWith(".jpg") || filePath.endsWith(".JPG")
                    || filePath.endsWith(".jpeg") || filePath.endsWith(".png")) {
                iconImg.setImageResource(R.mipmap.ic_pbb_facade_img);
            } else {
                iconImg.setImageResource(R.mipmap.ic_pbb_facade_folder);
            }
        } catch (Exception e) {
            iconImg.setImageResource(R.mipmap.ic_pbb_file_flag);
            e.printStackTrace();
        }
    }

    /**
     * Writes the same codes as getFileTypeCode into the bean, with "0" when the path is null.
     */
    public static void setFileTypeOf(PbbSourceBean pbbSourceBean, String filePath) {
        try {
            if (filePath.endsWith(".mp3") || filePath.endsWith(".wav")) {
                pbbSourceBean.setCurFileType("2");
            } else if (filePath.endsWith(".mp4") || filePath.endsWith(".avi")
                    || filePath.endsWith(".3gp") || filePath.endsWith(".wmv") || filePath.endsWith(".flv")) {
                pbbSourceBean.setCurFileType("3");
            } else if (filePath.endsWith(".pdf")) {
                pbbSourceBean.setCurFileType("1");
            } else if (filePath.endsWith(".jpg") || filePath.endsWith(".JPG")
                    || filePath.endsWith(".jpeg") || filePath.endsWith(".png")) {
                pbbSourceBean.setCurFileType("4");
            } else {
                pbbSourceBean.setCurFileType("0");
            }
        } catch (Exception e) {
            pbbSourceBean.setCurFileType("0");
            e.printStackTrace();
        }
    }

    /**
     * Joins the storage root, the default offset and the phone number, then "/download".
     * getFileDir differs only in ending with "/file".
     */
    public static String getDownloadDir(String phoneNumber) {
        String baseDir = SZPathUtil.getSDCardRootPath();
        String runDir = SZPathUtil.getDefaultOffset();
        return baseDir + runDir + phoneNumber + "/download";
    }

    public static String getFileDir(String phoneNumber) {
        String baseDir = SZPathUtil.getSDCardRootPath();
        String runDir = SZPathUtil.getDefaultOffset();
        return baseDir + runDir + phoneNumber + "/file";
    }

}

/*
 * PDF kind of MediaFile: it matches paths ending in .pdf regardless of case and queries the
 * MediaStore external files table.
 */
package cn.com.syvodor.media;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

public class PycPdf extends MediaFile {

    public static final String[] PDF_EXTENSIONS = new String[]{".pdf"};

    /**
     * 判断是否为PDF文件
     * @param filePath 文件路径
     * @return true/false
     */
    public static boolean isPdfFile(String filePath) {
        for (String suffix : PDF_EXTENSIONS) {
            // For "doc.PDF" the last four characters lowercase to ".pdf" and match. Paths shorter
            // than four characters are rejected by the length check.
            if ((filePath.length() >= suffix.length()) && (filePath.substring(filePath.length() - suffix.length()).toLowerCase().equals(suffix))) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected Uri getMediaUri() {
        // MediaStore has no PDF-specific collection, so this uses the general files table for
        // external storage.
        return MediaStore.Files.getContentUri("external");
    }

    @Override
    protected String[] getExtensions() {
        return PDF_EXTENSIONS;
    }

    public PycPdf(Context context) {
        super(context);
    }

}

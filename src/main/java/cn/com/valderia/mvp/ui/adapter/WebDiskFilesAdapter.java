/*
 * Binds web-disk entries into either of two row layouts and drives per-file downloads from those
 * rows. convert chooses, per item, between the folder group, which opens a nested listing, and the
 * file group, whose thumbnail, size text and download state come from the bean. Tapping a file row
 * opens the downloaded copy, warns that a download is running, or requests a download link for the
 * file's id and passes the bean to the download manager. The bean's downloaded, downloading and
 * failed flags are the shared state: updateDownloadView reads them, the click and failure paths
 * write them, and refreshDownloadView finds a visible row by its fsId tag to redraw progress.
 */
package cn.com.valderia.mvp.ui.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.storage.StorageConfig;
import app.network.HttpRequester;
import app.util.FileHelper;
import app.util.PrefsHelper;
import app.util.TimeUtil;
import app.util.ToastUtil;
import app.util.WebDiskDownloadManager;
import app.media.ImageLoader;

import app.request.listener.ResponseListener;
import lib.log.core.Logger;

import cn.com.valderia.bean.BDFileListBean;
import cn.com.valderia.bean.WebDiskFilesBean;
import cn.com.valderia.mvp.ui.activity.ConditionUseActivity;
import cn.com.valderia.mvp.ui.activity.PbbFacadeActivity;
import cn.com.valderia.mvp.ui.activity.WebDiskFilesActivity;
import cn.com.syvodor.drm.R;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebDiskFilesAdapter extends BaseMultiItemQuickAdapter<BDFileListBean, BaseViewHolder> {

    /**
     * When true, only rows whose bean reports isPBB keep their file group visible. Non-PBB files
     * are hidden, and so are files without a download path when showOnlyDownloaded is set.
     */
    private boolean pbbMode;

    /**
     * Item type 0 is bound to the list layout and type 1 to the grid layout. Both layouts must
     * contain every view id that convert looks up.
     */
    public WebDiskFilesAdapter(boolean pbbMode, List<BDFileListBean> fileList) {
        super(fileList);
        this.pbbMode = pbbMode;
        addItemType(0, R.layout.item_wd_folders_and_files);
        addItemType(1, R.layout.item_wd_grid_folders_and_files);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BDFileListBean item) {
        boolean isDir = item.getIsdir() == 1;
        boolean showOnlyDownloaded = item.isShowOnlyDownloaded();
        String path = item.getPath();
        String serverFilename = item.getServerFilename();
        long size = item.getSize();
        long fsID = item.getFsId();
        // The fsId is stored as a boxed Long tag so refreshDownloadView can find this row again
        // with findViewWithTag. The tag is set on every bind because holders are recycled.
        helper.itemView.setTag(fsID);
        RelativeLayout rlWdFolderGroup = helper.getView(R.id.rl_wd_folder_group);
        TextView tvFolderTitle = helper.getView(R.id.tv_folder_title);
        TextView tvFolderCreationTime = helper.getView(R.id.tv_folder_creation_time);
        RelativeLayout rlWdFileGroup = helper.getView(R.id.rl_wd_file_group);
        ImageView ivFileFlag = helper.getView(R.id.iv_file_flag);
        TextView tvFileTitle = helper.getView(R.id.tv_file_title);
        TextView tvFileCreationTime = helper.getView(R.id.tv_file_creation_time);
        ImageView ivFileDownload = helper.getView(R.id.iv_file_download);
        TextView tvFileSize = helper.getView(R.id.tv_file_size);
        ProgressBar pbFileDownload = helper.getView(R.id.pb_file_download);
        String serverCtime = TimeUtil.formatTimestamp(item.getServerCtime());
        // A directory gets the folder group only when showOnlyDownloaded is off. Otherwise it
        // falls through to the file branch like any file.
        if (isDir && !showOnlyDownloaded) {
            // Both groups' visibility is set on each bind, since a recycled holder may still show
            // the other group.
            rlWdFolderGroup.setVisibility(View.VISIBLE);
            rlWdFileGroup.setVisibility(View.GONE);
            tvFolderTitle.setText(serverFilename);
            tvFolderCreationTime.setText(serverCtime);
            rlWdFolderGroup.setOnClickListener(v -> onFolderClick(path, v));
        } else {
            rlWdFileGroup.setVisibility(View.VISIBLE);
            rlWdFolderGroup.setVisibility(View.GONE);
            // Uses the url3 thumbnail when present. A missing thumbs object or an empty url3 falls
            // back to the generic file icon.
            if (item.getThumbs() != null) {
                String url3 = item.getThumbs().getUrl3();
                if (!TextUtils.isEmpty(url3)) {
                    ImageLoader.getInstance().loadImage(mContext, ivFileFlag, url3);
                } else {
                    ivFileFlag.setImageResource(R.mipmap.ic_file_flag);
                }
            } else {
                ivFileFlag.setImageResource(R.mipmap.ic_file_flag);
            }
            if (pbbMode) {
                rlWdFileGroup.setVisibility(item.isPBB() ? View.VISIBLE : View.GONE);
            }
            // PBB files get their own icon. It is set after the thumbnail choice so that it
            // replaces the default icon.
            if (item.isPBB()) {
                ivFileFlag.setImageResource(R.mipmap.ic_pbb_file_flag);
            }
            tvFileTitle.setText(serverFilename);
            tvFileCreationTime.setText(serverCtime);
            tvFileSize.setText(FileHelper.formatFileSize(size));
            // The colour is reset here because updateDownloadView may have left a recycled row
            // blue or red.
            tvFileSize.setTextColor(mContext.getResources().getColor(R.color.dark_gray));
            // Runs before updateDownloadView, which draws the row from the bean's downloaded,
            // downloading and failed flags.
            WebDiskDownloadManager.getInstance().updateDownloadStatus(true, item);
            updateDownloadView(helper.itemView, item);
            if (pbbMode) {
                // Example: in pbbMode, a PBB item with showOnlyDownloaded set and an empty
                // download path is hidden. Any non-PBB item is hidden whatever its path.
                boolean goneView = (showOnlyDownloaded && TextUtils.isEmpty(item.getDownloadFilePath())) || !item.isPBB();
                if (goneView) {
                    rlWdFileGroup.setVisibility(View.GONE);
                }
            }
            // The listener goes on the whole item view, so any tap on a file row goes through
            // onDownloadClick.
            bindDownloadClick(helper.itemView, item);
        }
    }

    private void onFolderClick(String path, View v) {
        openFolder(path);
    }

    private void openFolder(String path) {
        Intent intent = new Intent(mContext, WebDiskFilesActivity.class);
        intent.putExtra("upperDirectoryPath", path);
        mContext.startActivity(intent);
    }

    /**
     * Draws one of four states, checked in this order: downloaded with a non-empty path,
     * downloading, failed, or idle. A null itemView, as when the row is not attached, is ignored.
     */
    private void updateDownloadView(View itemView, BDFileListBean bean) {
        if (itemView == null) return;
        long size = bean.getSize();
        TextView tvFileSize = itemView.findViewById(R.id.tv_file_size);
        ImageView ivFileDownload = itemView.findViewById(R.id.iv_file_download);
        ProgressBar pbFileDownload = itemView.findViewById(R.id.pb_file_download);
        if (bean.isDownloaded() && !TextUtils.isEmpty(bean.getDownloadFilePath())) {
            Logger.info("updateDownloadView is succeed.");
            pbFileDownload.setProgress(100);
            ivFileDownload.setImageResource(R.mipmap.ic_download_finish);
            tvFileSize.setTextColor(mContext.getResources().getColor(R.color.doder_blue));
            tvFileSize.setText(FileHelper.formatFileSize(size));
            tvFileSize.setText(bean.isPBB() ? R.string.downloaded_click_to_continue_reading : R.string.downloaded_click_to_continue_encryption);
            bindDownloadClick(itemView, bean);
        } else if (bean.isDownloading()) {
            // Shows the downloading label followed by the current and total lengths, each passed
            // through formatFileSize.
            tvFileSize.setText(mContext.getString(R.string.downloading) + FileHelper.formatFileSize(bean.getCurLength()) + "/" + FileHelper.formatFileSize(bean.getTotalLength()));
            pbFileDownload.setProgress(bean.getCurProgress());
            ivFileDownload.setImageResource(R.mipmap.ic_download_loading);
            tvFileSize.setTextColor(mContext.getResources().getColor(R.color.dark_gray));
        } else if (bean.isDownloadFailed()) {
            pbFileDownload.setProgress(0);
            tvFileSize.setText(R.string.download_exception);
            tvFileSize.setTextColor(mContext.getResources().getColor(R.color.red));
            ivFileDownload.setImageResource(R.mipmap.ic_web_disk_blue_download);
            bindDownloadClick(itemView, bean);
        } else {
            pbFileDownload.setProgress(0);
            ivFileDownload.setImageResource(R.mipmap.ic_web_disk_blue_download);
            tvFileSize.setTextColor(mContext.getResources().getColor(R.color.dark_gray));
            tvFileSize.setText(FileHelper.formatFileSize(size));
        }
    }

    /**
     * Redraws only the row that shows this bean, without rebinding the whole list. If no attached
     * row carries the tag, findViewWithTag yields null and updateDownloadView returns at once.
     */
    public void refreshDownloadView(BDFileListBean bean) {
        RecyclerView recyclerView = getRecyclerView();
        View viewWithTag = recyclerView.findViewWithTag(bean.getFsId());
        updateDownloadView(viewWithTag, bean);
    }

    /**
     * Captures the row's size text and download icon so the click handler can switch them to the
     * connecting state at once.
     */
    private void bindDownloadClick(View itemView, BDFileListBean bean) {
        Logger.info("toClickDownloadFile bdFileListBean is " + bean);
        TextView tvFileSize = itemView.findViewById(R.id.tv_file_size);
        ImageView ivFileDownload = itemView.findViewById(R.id.iv_file_download);
        itemView.setOnClickListener(v -> onDownloadClick(bean, tvFileSize, ivFileDownload, v));
    }

    /**
     * A row that is neither downloaded nor downloading, a failed one included, starts a new
     * attempt. Setting downloading to true before the request makes a second tap show the wait
     * toast instead of sending a second request.
     */
    private void onDownloadClick(BDFileListBean bean, TextView tvFileSize, ImageView ivFileDownload, View v) {
        if (bean.isDownloaded()) {
            openDownloadedFile(bean);
        } else if (bean.isDownloading()) {
            ToastUtil.showResId(mContext, R.string.downloading_please_wait);
        } else {
            tvFileSize.setText(R.string.connecting);
            tvFileSize.setTextColor(mContext.getResources().getColor(R.color.dark_gray));
            ivFileDownload.setImageResource(R.mipmap.ic_download_loading);
            bean.setDownloading(true);
            requestDownloadLink(bean);
        }
    }

    /**
     * Does nothing when the bean has no download path. PBB files open in PbbFacadeActivity under
     * the pbbFilePath extra, and all others open in ConditionUseActivity under
     * startEncryptedFilePath.
     */
    private void openDownloadedFile(BDFileListBean item) {
        String downloadFilePath = item.getDownloadFilePath();
        if (downloadFilePath != null && !TextUtils.isEmpty(downloadFilePath)) {
            Intent intent;
            if (item.isPBB()) {
                intent = new Intent(mContext, PbbFacadeActivity.class);
                intent.putExtra("pbbFilePath", downloadFilePath);
                mContext.startActivity(intent);
            } else {
                intent = new Intent(mContext, ConditionUseActivity.class);
                intent.putExtra("startEncryptedFilePath", downloadFilePath);
                mContext.startActivity(intent);
            }
        }
    }

    /**
     * Asks the remote file-metadata endpoint for a download link to this single file. It uses the
     * access token kept in preferences.
     */
    private void requestDownloadLink(BDFileListBean bdFileListBean) {
        Logger.info("reqFileDownloadLink bdFileListBean " + bdFileListBean);
        String accessToken = PrefsHelper.getString2("bd_accessToken");
        Map<String, String> headers = new HashMap<>();
        headers.put("User-Agent", "pan.baidu.com");
        Map<String, String> params = new HashMap<>();
        params.put("method", "filemetas");
        params.put("access_token", accessToken);
        // fsids is a JSON array with one id, so fsId 42 gives "[42]". dlink=1 requests download
        // links and thumb=0 leaves thumbnails out.
        params.put("fsids", "[" + bdFileListBean.getFsId() + "]");
        params.put("dlink", "1");
        params.put("thumb", "0");
        HttpRequester.getInstance().request("https://pan.baidu.com/rest/2.0/xpan/multimedia", params, headers, new TypeToken<WebDiskFilesBean>() {
        }.getType(), new ResponseListener<WebDiskFilesBean>() {
            @Override
            public void outputSuccess(WebDiskFilesBean output) {
                // Uses the first entry's dlink; a response without entries counts as a failure.
                if (output == null || output.getBdFileList() == null || output.getBdFileList().isEmpty()) {
                    resFailure(output);
                    return;
                }
                String dlink = output.getBdFileList().get(0).getDlink();
                startDownload(accessToken, dlink, bdFileListBean);
            }

            @Override
            public void outputError(Object output) {
                Logger.error("reqFileDownloadLink is outputError " + output);
                resFailure(output);
            }

            // Marks the bean failed with zero progress and rebinds every row, so convert redraws
            // this one in the red download_exception state.
            @Override
            public void resFailure(Object output) {
                bdFileListBean.setDownloaded(false);
                bdFileListBean.setDownloading(false);
                bdFileListBean.setDownloadFailed(true);
                bdFileListBean.setCurProgress(0);
                notifyDataSetChanged();
                Logger.error("reqFileDownloadLink is resFailure " + output);
            }
        });
    }

    /**
     * The token is appended after an '&'. The file is saved under StorageConfig.rootPath with
     * ".temp" added to the server name, so "notes.pdf" becomes "notes.pdf.temp".
     */
    private void startDownload(String accessToken, String downloadLink, BDFileListBean bdFileListBean) {
        String downloadUrl = downloadLink + "&access_token=" + accessToken;
        String savePath = StorageConfig.rootPath;
        bdFileListBean.setDownloadLink(downloadUrl);
        bdFileListBean.setSavePath(savePath);
        bdFileListBean.setFileName(bdFileListBean.getServerFilename() + ".temp");
        WebDiskDownloadManager.getInstance().startDownload(mContext, bdFileListBean);
    }
}

/*
 * Runs the video player screen for DRM files. It relays org.greenrobot bus events from the
 * playlist and player controls to the DrmDownloadView, loads the episode list through
 * LoadDataHelp, and deletes a course's records once the user confirms. The popup from showPlaylist
 * is kept in a field so that a szMediaData event can close it after the view switches files. A
 * seek event arrives as hour, minute and second strings and is turned into milliseconds before it
 * reaches the view. Unlike the audio presenter, this one has no countdown, bitmap, introduction or
 * ConductUIEvent handling.
 */
package cn.com.valderia.mvp.presenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.mvp.contract.SeriesModelBase;
import app.mvp.contract.DrmDownloadView;
import app.util.FileHelper;
import app.util.PrefsHelper;
import app.media.FileUtils;
import app.event.EventMessage;

import cn.com.valderia.mvp.ui.view.popup.PlaylistPopup;
import cn.com.valderia.mvp.ui.view.dialog.DoubleBtnDialog;
import cn.com.valderia.pycplayer.bean.PycPlayerBean;
import cn.com.valderia.pycplayer.bean.SzPlayerBean;
import cn.com.syvodor.suizhi.bean.DrmFile;
import cn.com.syvodor.suizhi.help.DRMDBHelper;
import cn.com.syvodor.suizhi.help.LoadDataHelp;
import cn.com.syvodor.suizhi.manager.db.DownDataPatDBManager;

import com.genialsir.projectplanner.mvp.presenter.BasePresenter;
import com.sz.mobilesdk.database.practice.AlbumContentDAOImpl;
import com.sz.mobilesdk.database.practice.AlbumDAOImpl;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PycVideoPlayerPresenter extends BasePresenter<SeriesModelBase, DrmDownloadView> {
    /**
     * Set by showPlaylist and dismissed by the szMediaData handler.
     */
    private PlaylistPopup playlistDialog;
    /**
     * Holds the loader from the most recent loadEpisodes call.
     */
    private LoadDataHelp dataLoader = null;

    public PycVideoPlayerPresenter(SeriesModelBase model, DrmDownloadView view) {
        super(model, view);
    }

    @Override
    public boolean usesEventBus() {
        return true;
    }

    @Subscribe
    public void eventBusPost(EventMessage message) {
        // Each event name is checked on its own; any other name is ignored.
        if ("szMediaData".equals(message.getEventName())) {
            int currentEpisode = message.getBundle().getInt("currentEpisode");
            DrmFile mediaFile = message.getBundle().getParcelable("mediaFile");
            // The view switches to the chosen file and episode index before the popup closes.
            this.view.onFileClick(mediaFile, currentEpisode);
            playlistDialog.dismiss();
        }

        if ("doubleSpeed".equals(message.getEventName())) {
            String doubleRate = message.getBundle().getString("doubleRate");
            // The rate stays a string here, and the view interprets it.
            this.view.setPlaybackSpeed(doubleRate);
        }

        if ("jumpProgressFlag".equals(message.getEventName())) {
            Bundle bundle = message.getBundle();
            try {
                // A null or empty part counts as "0"; a non-numeric part makes parseLong throw,
                // and the catch skips the seek.
                String hour = TextUtils.isEmpty(bundle.getString("hour")) ? "0" : bundle.getString("hour");
                String minute = TextUtils.isEmpty(bundle.getString("minute")) ? "0" : bundle.getString("minute");
                String second = TextUtils.isEmpty(bundle.getString("second")) ? "0" : bundle.getString("second");

                // 跳转到指定进度
                long jumpProgress = Long.parseLong(hour) * 60 * 60 * 1000 +
                        Long.parseLong(minute) * 60 * 1000 +
                        Long.parseLong(second) * 1000;

                // The view receives milliseconds: hour 0, minute 10, second 5 gives 0 + 600000 +
                // 5000 = 605000.
                view.showProgress(jumpProgress);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        if ("FileIsMissing".equals(message.getEventName())) {
            // Only asks the view to show its empty state.
            this.view.showEmpty();
        }
    }

    /**
     * 显示删除确认对话框
     */
    public void showDeleteConfirm(String title, String content, PycPlayerBean pycPlayerBean) {
        // The confirm handler below captures this local and reads the product id and file id from
        // it.
        SzPlayerBean szPlayerBean = pycPlayerBean.getSzPlayerBean();

        /*
         * 生成课程文件路径并确保目录存在
         */
        String szUserID = PrefsHelper.getString2("szUserID");
        // The directories of the user named by the szUserID preference are passed to
        // createDirectory before the dialog is built.
        String collectionFileDirPath = FileHelper.getFileDir(szUserID);
        String downloadFileDirPath = FileHelper.getDownloadDir(szUserID);

        FileUtils.createDirectory(collectionFileDirPath); // 确保有目录
        FileUtils.createDirectory(downloadFileDirPath); // 确保有目录

        File mFileDirectory = new File(collectionFileDirPath);
        File mFileDownLoadDirectory = new File(downloadFileDirPath);

        DoubleBtnDialog dialog = new DoubleBtnDialog(view.getActivity());
        // The dialog is shown before its title, hint and listeners are set.
        dialog.showDialog();
        dialog.setTitleText(title);
        dialog.setHintText(content);

        dialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /* 删除数据库文件 */
                AlbumDAOImpl.getInstance().deleteAlbumByMyProId(szPlayerBean.getMyproid()); // 删除专辑表中对应recodId
                DownDataPatDBManager.Builder().deleteByFileId(szPlayerBean.getFileID());
                // Deletion order is: the album row by product id, download rows by file id, the
                // DRM record by both ids, then album content by product id.
                DRMDBHelper.deleteFile(szPlayerBean.getMyproid(), szPlayerBean.getFileID());

                /* 删除专辑内容表数据 */
                AlbumContentDAOImpl.getInstance().deleteAlbumContentByCollectionId(szPlayerBean.getMyproid()); // 删除专辑内容表中对应recodId

                // szDeleteNotice is posted with no payload before the activity closes.
                EventBus.getDefault().post(EventMessage.create("szDeleteNotice", null));

                view.getActivity().finish();
                dialog.dismiss();
            }
        });
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel also finishes the activity, so either button leaves the player.
                view.getActivity().finish();
                dialog.dismiss();
            }
        });
    }

    /**
     * 加载所有选集文件
     *
     * @param recordId      对应数据库MYPROID
     * @param currentFileId 当前文件ID
     * @param productUrl   产品地址
     */
    public void loadEpisodes(String recordId, String currentFileId, String productUrl) {
        // Replaces any earlier loader; the builder receives the product id, the current file id
        // and the product URL before init.
        dataLoader = new LoadDataHelp.Builder()
                .setMyProductId(recordId)
                .setCurrentFileId(currentFileId)
                .setMyProductUrl(productUrl)
                .init();
        dataLoader.load(new LoadDataHelp.OnLoadDataListener() {
            @Override
            public void onLoadSuccess(List<DrmFile> fileList, int currentIndex) {
                // Only success is handled; the list and the current index go to the view
                // unchanged.
                view.showFiles(fileList, currentIndex);
            }
        });
    }

    public void showPlaylist(List<DrmFile> fileList) {
        // A null list returns early and keeps any earlier popup reference.
        if (fileList == null) return;

        // A new popup is built on each call and stored so that the szMediaData handler can dismiss
        // it.
        playlistDialog = new PlaylistPopup(view.getActivity(), fileList);
        playlistDialog.show();
    }
}

/*
 * Drives an audio player screen for DRM files. It relays bus events to the DrmFileView, loads the
 * episode list, insert bitmaps and introduction text, shows playlist and countdown popups, and
 * deletes a course's records once the user confirms. It listens on two buses: the constructor
 * registers on the de.greenrobot bus for onEventMainThread, while eventBusPost is annotated for
 * the org.greenrobot bus. The popups from showPlaylist and showActionDialog are stored in fields
 * so that later events can dismiss them. Bitmaps load on the io scheduler and are reported on the
 * main thread, with a null list on error.
 */
package cn.com.valderia.mvp.presenter;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.mvp.contract.BitmapModel;
import app.mvp.contract.DrmFileView;
import app.util.FileHelper;
import app.util.PrefsHelper;
import app.media.FileUtils;
import app.event.EventMessage;

import cn.com.valderia.mvp.ui.view.popup.CountdownPopup;
import cn.com.valderia.mvp.ui.view.popup.PlaylistPopup;
import cn.com.valderia.mvp.ui.view.dialog.DoubleBtnDialog;
import cn.com.valderia.pycplayer.bean.PycPlayerBean;
import cn.com.valderia.pycplayer.bean.SzPlayerBean;
import cn.com.syvodor.bean.event.ConductUIEvent;
import cn.com.syvodor.suizhi.bean.DrmFile;
import cn.com.syvodor.suizhi.help.DRMDBHelper;
import cn.com.syvodor.suizhi.help.LoadDataHelp;
import cn.com.syvodor.suizhi.manager.HttpEngine;
import cn.com.syvodor.suizhi.manager.db.DownDataPatDBManager;

import com.genialsir.projectplanner.mvp.presenter.BasePresenter;
import com.sz.mobilesdk.database.practice.AlbumContentDAOImpl;
import com.sz.mobilesdk.database.practice.AlbumDAOImpl;
import com.sz.mobilesdk.util.ApiUrls;

import de.greenrobot.event.EventBus;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.xutils.common.Callback;

/**
 * 音频播放器
 */

public class PycAudioPlayerPresenter extends BasePresenter<BitmapModel, DrmFileView> {
    /**
     * Set by showPlaylist; the szMediaData handler dismisses it after handing the chosen file to
     * the view.
     */
    private PlaylistPopup playlistDialog;
    /**
     * Holds the loader built by the most recent loadEpisodes call.
     */
    private LoadDataHelp dataLoader = null;
    /**
     * Set by showActionDialog; a countDown event dismisses it if a popup was opened.
     */
    private CountdownPopup actionDialog;

    public PycAudioPlayerPresenter(BitmapModel model, DrmFileView view) {
        super(model, view);
        // This registration is on the de.greenrobot bus and delivers ConductUIEvent to
        // onEventMainThread; the org.greenrobot subscriber eventBusPost is not covered by it.
        EventBus.getDefault().register(this);
    }

    @Override
    public boolean usesEventBus() {
        return true;
    }

    /**
     * Runs once per bitmap load before results; it only forwards to view.showLoading.
     */
    private void showLoading(Disposable disposable) throws Exception {
        view.showLoading();
    }

    /**
     * Called from doFinally, so it runs once whether the bitmap load completes, fails or is
     * disposed.
     */
    private void hideLoading() throws Exception {
        view.hideLoading();
    }

    /**
     * Only events of type 111111 stop playback and close the view; errors from that are printed
     * and swallowed.
     */
    public void onEventMainThread(ConductUIEvent event) {
        if (event.getType() == 111111) {
            try {
                view.stopAndFinish();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Subscribe
    public void eventBusPost(EventMessage message) {
        // Each event name is checked on its own rather than with else-if; a name that matches none
        // of the checks is ignored.
        if ("szMediaData".equals(message.getEventName())) {
            // The bundle carries the chosen DrmFile and its episode index; the view switches to
            // that file before the playlist popup is closed.
            int currentEpisode = message.getBundle().getInt("currentEpisode");
            DrmFile mediaFile = message.getBundle().getParcelable("mediaFile");
            this.view.onFileClick(mediaFile, currentEpisode);
            playlistDialog.dismiss();
        }

        if ("countDown".equals(message.getEventName())) {
            // Closes the countdown popup once a time has been chosen; the field is still null if
            // showActionDialog has never run.
            if (actionDialog != null) {
                actionDialog.dismiss();
            }

            if (this.view != null) {
                // The countdown time is passed on as the string from the bundle, and the view
                // formats it.
                this.view.showCountdownTime(message.getBundle().getString("countdownTime"));
            }
        }

        if ("countdownOver".equals(message.getEventName())) {
            if (this.view != null) {
                // countdownOver ends playback in the same way as a ConductUIEvent of type 111111.
                this.view.stopAndFinish();
            }
        }


        if ("doubleSpeed".equals(message.getEventName())) {
            // The rate stays a string here, and the view decides how to parse it.
            String doubleRate = message.getBundle().getString("doubleRate");
            this.view.setPlaybackSpeed(doubleRate);
        }

        if ("jumpProgressFlag".equals(message.getEventName())) {
            Bundle bundle = message.getBundle();
            try {
                // A null or empty hour, minute or second counts as "0"; a non-numeric value makes
                // parseLong throw, and the catch below skips the seek.
                String hour = TextUtils.isEmpty(bundle.getString("hour")) ? "0" : bundle.getString("hour");
                String minute = TextUtils.isEmpty(bundle.getString("minute")) ? "0" : bundle.getString("minute");
                String second = TextUtils.isEmpty(bundle.getString("second")) ? "0" : bundle.getString("second");

                // 跳转到指定进度
                long jumpProgress = Long.parseLong(hour) * 60 * 60 * 1000 +
                        Long.parseLong(minute) * 60 * 1000 +
                        Long.parseLong(second) * 1000;

                // The view receives milliseconds: hour 1, minute 2, second 3 gives 3600000 +
                // 120000 + 3000 = 3723000.
                view.showProgress(jumpProgress);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        if ("FileIsMissing".equals(message.getEventName())) {
            // FileIsMissing only asks the view to show its empty state.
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
        // Both per-user directory paths are built from the szUserID preference and passed to
        // createDirectory before the dialog opens.
        String collectionFileDirPath = FileHelper.getFileDir(szUserID);
        String downloadFileDirPath = FileHelper.getDownloadDir(szUserID);

        FileUtils.createDirectory(collectionFileDirPath); // 确保有目录
        FileUtils.createDirectory(downloadFileDirPath); // 确保有目录

        File mFileDirectory = new File(collectionFileDirPath);
        File mFileDownLoadDirectory = new File(downloadFileDirPath);

        DoubleBtnDialog dialog = new DoubleBtnDialog(view.getActivity());
        // The dialog is shown first, and its texts and listeners are set afterwards.
        dialog.showDialog();
        dialog.setTitleText(title);
        dialog.setHintText(content);

        dialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /* 删除数据库文件 */
                AlbumDAOImpl.getInstance().deleteAlbumByMyProId(szPlayerBean.getMyproid()); // 删除专辑表中对应recodId
                // Download rows are deleted by file ID, as in the video presenter.
                DownDataPatDBManager.Builder().deleteByFileId(szPlayerBean.getFileID());
                // The DRM record is removed using both the product id and the file id; after that,
                // album content rows are deleted by product id.
                DRMDBHelper.deleteFile(szPlayerBean.getMyproid(), szPlayerBean.getFileID());

                /* 删除专辑内容表数据 */
                AlbumContentDAOImpl.getInstance().deleteAlbumContentByCollectionId(szPlayerBean.getMyproid()); // 删除专辑内容表中对应recodId

                // Uses the fully qualified org.greenrobot bus because the EventBus imported in
                // this file is the de.greenrobot one; the event has no payload.
                org.greenrobot.eventbus.EventBus.getDefault().post(EventMessage.create("szDeleteNotice", null));

                // Both the confirm and cancel handlers finish the player activity, so the screen
                // closes whichever button is pressed.
                view.getActivity().finish();
                dialog.dismiss();
            }
        });
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // Each call replaces the stored loader; the builder receives the product id, the current
        // file id and the product URL before init.
        dataLoader = new LoadDataHelp.Builder()
                .setMyProductId(recordId)
                .setCurrentFileId(currentFileId)
                .setMyProductUrl(productUrl)
                .init();
        dataLoader.load(new LoadDataHelp.OnLoadDataListener() {
            @Override
            public void onLoadSuccess(List<DrmFile> fileList, int currentIndex) {
                // Only the success callback is implemented; the list and the index of the current
                // file go straight to the view.
                view.showFiles(fileList, currentIndex);
            }
        });
    }

    /**
     * 请求插页图片
     */
    public void loadBitmaps(String myProId, String fileId, String pageCount) {
        // pageCount is passed to the model as a string without being parsed here.
        model.loadBitmaps(view.getActivity(), myProId, fileId, pageCount)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showLoading(disposable))
                .doFinally(() -> hideLoading())
                .subscribe(new Observer<List<Bitmap>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<Bitmap> bitmaps) {
                        view.showBitmaps(bitmaps);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the view gets null instead of a list, so showBitmaps must
                        // accept null.
                        view.showBitmaps(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void requestText(String url) {
        // The result text goes to view.showIntroduction on success; errors and cancellation are ignored.
        HttpEngine.get(ApiUrls.getMusicPreviewUrl(url, ""), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The request URL comes from ApiUrls.getMusicPreviewUrl with the given url and an
                // empty second argument; the response body is shown as is.
                view.showIntroduction(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    public void showPlaylist(List<DrmFile> fileList) {
        // A null list opens nothing and leaves any earlier playlistDialog reference unchanged.
        if (fileList == null) return;

        // A new popup is built on every call and stored so that the szMediaData handler can
        // dismiss it.
        playlistDialog = new PlaylistPopup(view.getActivity(), fileList);
        playlistDialog.show();
    }

    public void showActionDialog() {
        // A new popup is built on every call and stored so that a later countDown event can
        // dismiss it.
        actionDialog = new CountdownPopup(view.getActivity());
        actionDialog.show();
    }
}

package app.mvp.contract;

import android.app.Activity;
import android.graphics.Bitmap;

import app.callback.StateListener;
import cn.com.syvodor.suizhi.bean.DrmFile;

import java.util.List;

public interface DrmFileView extends StateListener {
    Activity getActivity();

    /**
     * The int passed with the list is named binder here, whereas DrmDownloadView calls its index
     * fromIndex.
     */
    void showFiles(List<DrmFile> files, int binder);

    void showBitmaps(List<Bitmap> bitmaps);

    /**
     * Called in place of showFiles when there is nothing to list.
     */
    void showEmpty();

    void onRefresh();

    void showError(String message);

    /**
     * Here the click passes an int, while openFile and showIntroduction take a String.
     */
    void onFileClick(DrmFile file, int provider);

    void openFile(String provider);

    void showIntroduction(String provider);

    /**
     * Progress arrives as a long value.
     */
    void showProgress(long progress);
}

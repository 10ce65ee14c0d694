package app.mvp.contract;

import android.app.Activity;
import android.graphics.Bitmap;

import app.callback.StateListener;
import cn.com.syvodor.suizhi.bean.DrmFile;

import java.util.List;

public interface DrmFileView extends StateListener {
    Activity getActivity();

    /**
     * playIndex is the index of the file playing now.
     */
    void showFiles(List<DrmFile> files, int playIndex);

    void showBitmaps(List<Bitmap> bitmaps);

    /**
     * Called in place of showFiles when there is nothing to list.
     */
    void showEmpty();

    void stopAndFinish();

    void setPlaybackSpeed(String speed);

    /**
     * position is the index of the clicked file in the shown list.
     */
    void onFileClick(DrmFile file, int position);

    void showCountdownTime(String countdownTime);

    void showIntroduction(String introductionHtml);

    /**
     * Progress arrives as a long value.
     */
    void showProgress(long progress);
}

package app.mvp.contract;

import android.app.Activity;

import app.callback.StateListener;
import cn.com.syvodor.suizhi.bean.DrmFile;

import java.util.List;

public interface DrmDownloadView extends StateListener {
    Activity getActivity();

    /**
     * episodeIndex is the index of the episode playing now.
     */
    void showFiles(List<DrmFile> files, int episodeIndex);

    void showEmpty();

    void showProgress(long progress);

    void setPlaybackSpeed(String speed);

    /**
     * position is the index of the clicked file in the shown list.
     */
    void onFileClick(DrmFile file, int position);

}

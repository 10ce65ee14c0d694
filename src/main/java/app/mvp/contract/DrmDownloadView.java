package app.mvp.contract;

import android.app.Activity;

import app.callback.StateListener;
import cn.com.syvodor.suizhi.bean.DrmFile;

import java.util.List;

public interface DrmDownloadView extends StateListener {
    Activity getActivity();

    /**
     * fromIndex tells the view where in its list the given files begin.
     */
    void showFiles(List<DrmFile> files, int fromIndex);

    void showEmpty();

    void showProgress(long progress);

    void showError(String message);

    /**
     * position is the index of the clicked file in the shown list.
     */
    void onFileClick(DrmFile file, int position);

}

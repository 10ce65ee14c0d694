package app.mvp.contract;

import android.app.Activity;

import app.callback.StateListener;
import cn.com.valderia.bean.EncryptedFilesBean;
import cn.com.valderia.bean.SeriesNameBean;

import java.util.List;

public interface SeriesNameView extends StateListener {
    Activity getActivity();

    void showSeriesNames(List<SeriesNameBean> data);
    /**
     * Pairs a file with the series it belongs to through the seriesId.
     */
    void showEncryptedFile(String seriesId, EncryptedFilesBean bean);

    /**
     * Called when there are no series names to show.
     */
    void onEmpty();
    /**
     * Callback from the view when the user picks one series.
     */
    void onSeriesSelected(SeriesNameBean name);

}

package app.mvp.contract;

import app.callback.ActionListener;
import cn.com.valderia.base.BaseBean;
import cn.com.valderia.bean.SeriesNameBean;

import java.util.List;

public interface SeriesNameModel extends ActionListener {
    /**
     * Differs from loadSeriesNames only in taking no series name filter.
     */
    io.reactivex.Observable<BaseBean<List<SeriesNameBean>>> loadAllSeriesNames();

    io.reactivex.Observable<BaseBean<List<SeriesNameBean>>> loadSeriesNames(String seriesName);

}

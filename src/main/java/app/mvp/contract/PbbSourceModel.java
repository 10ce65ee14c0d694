package app.mvp.contract;

import app.callback.ActionListener;
import cn.com.valderia.bean.PbbSourceBean;
import cn.com.syvodor.bean.SmInfo;

import java.util.List;

public interface PbbSourceModel extends ActionListener {
    /**
     * sType is passed through as a plain String.
     */
    io.reactivex.Observable<List<PbbSourceBean>> mergePbbSource(SmInfo smInfo, List<PbbSourceBean> shown, String sType);

    /**
     * isJudge is a flag that controls how the query runs.
     */
    io.reactivex.Observable<List<PbbSourceBean>> queryPbbSources(List<String> paths, List<SmInfo> records, String sType, boolean isJudge);

    io.reactivex.Observable<List<PbbSourceBean>> loadPbbSources(List<String> paths, String sType);

}

package app.mvp.contract;

import app.callback.StateListener;
import cn.com.syvodor.conn.SmResult;

/**
 * View that receives an SmResult and also the shared state callbacks of StateListener.
 */
public interface SmResultView extends StateListener {
    void onSmResult(SmResult smResult);
}

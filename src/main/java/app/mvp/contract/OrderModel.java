package app.mvp.contract;

import app.callback.ActionListener;

public interface OrderModel extends ActionListener {

    /**
     * All order calls emit an untyped Object, so callers must cast the result.
     */
    io.reactivex.Observable<Object> createOrder(String conditionC, String conditionP, String conditionY);

    io.reactivex.Observable<Object> queryOrder(String condition);

    io.reactivex.Observable<Object> updateOrder(String c, String p, String y);

    io.reactivex.Observable<Object> cancelOrder(String condition);
}

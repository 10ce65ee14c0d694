package app.mvp.contract;

import app.callback.ActionListener;

public interface OrderModel extends ActionListener {

    /**
     * All order calls emit an untyped Object, so callers must cast the result.
     */
    io.reactivex.k<Object> createOrder(String conditionC, String conditionP, String conditionY);

    io.reactivex.k<Object> queryOrder(String condition);

    io.reactivex.k<Object> updateOrder(String c, String p, String y);

    io.reactivex.k<Object> cancelOrder(String condition);
}

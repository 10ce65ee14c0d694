package app.mvp.contract;

import app.callback.ActionListener;

public interface OrderModel extends ActionListener {

    /**
     * All calls emit an untyped Object, so callers must cast the result.
     */
    io.reactivex.Observable<Object> resetPassword(String phone, String password, String code);

    io.reactivex.Observable<Object> sendRegisterCode(String phone);

    io.reactivex.Observable<Object> register(String phone, String password, String code);

    io.reactivex.Observable<Object> sendResetCode(String phone);
}

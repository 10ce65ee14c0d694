/*
 * Drives the register and reset-password screen: sending verification codes, submitting a
 * registration and resetting a password. Each call runs on the io scheduler and returns to the
 * main thread, with the loading indicator shown when the chain is subscribed and hidden in
 * doFinally. Server replies are parsed as JSON: "msg" is always shown, and a code of 1000 means
 * success. QQ and WeChat login are passed to SZLoginPresenter as EventMessage posts, and a
 * "loginCompleted" event closes this screen.
 */
package cn.com.valderia.mvp.presenter;

import android.content.Intent;
import android.widget.TextView;

import app.mvp.contract.ActivityAccessor;
import app.mvp.contract.OrderModel;
import app.util.CodeCountDownTimer;

import app.event.EventMessage;

import cn.com.valderia.mvp.ui.view.dialog.WeChatQRCodeDialog;
import cn.com.syvodor.web.WebActivity;

import com.genialsir.projectplanner.mvp.presenter.BasePresenter;
import com.sz.mobilesdk.util.NetworkUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class SZRegisterPresenter extends BasePresenter<OrderModel, ActivityAccessor> {

    public SZRegisterPresenter(OrderModel model, ActivityAccessor rootView) {
        super(model, rootView);
    }

    /**
     * These show/hide helpers exist only to be used as the doOnSubscribe and doFinally actions, so
     * each request has its own pair.
     */
    private void hideRegisterLoading() throws Exception {
        view.hideLoading();
    }

    private void showSubmitLoading(Disposable disposable) throws Exception {
        view.showLoading();
    }

    private void hideSubmitLoading() throws Exception {
        view.hideLoading();
    }

    private void showSendLoading(Disposable disposable) throws Exception {
        view.showLoading();
    }

    private void hideSendLoading() throws Exception {
        view.hideLoading();
    }

    private void showVerifyLoading(Disposable disposable) throws Exception {
        view.showLoading();
    }

    private void hideVerifyLoading() throws Exception {
        view.hideLoading();
    }

    private void showRegisterLoading(Disposable disposable) throws Exception {
        view.showLoading();
    }

    /**
     * Requests a registration code for the phone number. On success, a CodeCountDownTimer is
     * constructed with tvVerifyCode, the same button the user pressed.
     */
    public void sendVerifyCode(TextView tvVerifyCode, String phoneNumber) {
        model.sendRegisterCode(phoneNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showSendLoading(disposable))
                .doFinally(() -> hideSendLoading())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object response) {
                        try {
                            JSONObject json = new JSONObject(String.valueOf(response));
                            // The server's "msg" is shown whether or not the request succeeded,
                            // through onError2.
                            view.onError2(json.optString("msg"));
                            // A missing "code" defaults to 0, so a reply without one counts as
                            // failure, and the timer is not started.
                            int code = json.optInt("code", 0);
                            if (code == 1000) {
                                new CodeCountDownTimer(tvVerifyCode);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Request failures show nothing. The loading indicator is still hidden by
                    // doFinally.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Same flow as sendVerifyCode, but it asks the model for a password-reset code.
     */
    public void sendResetCode(TextView tvVerifyCode, String phoneNumber) {
        model.sendResetCode(phoneNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showVerifyLoading(disposable))
                .doFinally(() -> hideVerifyLoading())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object response) {
                        try {
                            JSONObject json = new JSONObject(String.valueOf(response));
                            view.onError2(json.optString("msg"));
                            int code = json.optInt("code", 0);
                            if (code == 1000) {
                                new CodeCountDownTimer(tvVerifyCode);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Submits the new password together with the verification code. On code 1000 the screen is
     * finished, and the server's message has already been shown.
     */
    public void resetPassword(String phoneNumber, String password, String verifyCode) {
        model.resetPassword(phoneNumber, password, verifyCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showRegisterLoading(disposable))
                .doFinally(() -> hideRegisterLoading())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object response) {
                        try {
                            JSONObject json = new JSONObject(String.valueOf(response));
                            view.onError2(json.optString("msg"));
                            int code = json.optInt("code", 0);
                            if (code == 1000) {
                                view.getActivity().finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Finishes this screen once a login anywhere completes, so it does not remain under the main
     * UI.
     */
    @Subscribe
    public void threePartyLogin(EventMessage event) {
        if ("loginCompleted".equals(event.getEventName())) {
            view.getActivity().finish();
        }
    }

    /**
     * The "loginCompleted" handler only fires while this presenter is registered on the
     * org.greenrobot bus.
     */
    @Override
    public boolean usesEventBus() {
        return true;
    }

    /**
     * Takes no action itself. SZLoginPresenter handles "qqLogin" by calling loginQq, so a login
     * presenter must be registered on the bus for anything to happen.
     */
    public void loginByQq() {
        EventBus.getDefault().post(EventMessage.create("qqLogin", null));
    }

    public void openPrivacyPolicy() {
        view.getActivity().startActivity(new Intent(view.getActivity(), WebActivity.class).putExtra("web_page", WebActivity.WebPage.Privacy1));
    }

    public void openUserAgreement() {
        view.getActivity().startActivity(new Intent(view.getActivity(), WebActivity.class).putExtra("web_page", WebActivity.WebPage.Privacy2));
    }

    /**
     * The install check here stops the event from being posted when WeChat is missing.
     * SZLoginPresenter.loginWeChat checks again on its own side.
     */
    public void loginByWeChat() {
        if (!NetworkUtil.isWeChatInstalled(view.getActivity())) {
            new WeChatQRCodeDialog(view.getActivity()).show();
            return;
        }
        EventBus.getDefault().post(EventMessage.create("weChatLogin", null));
    }

    /**
     * Registers with phone, password and code. Code 1000 finishes the screen, and any other code
     * leaves it open with the server message shown.
     */
    public void submitRegister(String phoneNumber, String password, String verifyCode) {
        model.register(phoneNumber, password, verifyCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showSubmitLoading(disposable))
                .doFinally(() -> hideSubmitLoading())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object response) {
                        try {
                            JSONObject json = new JSONObject(String.valueOf(response));
                            view.onError2(json.optString("msg"));
                            int code = json.optInt("code", 0);
                            if (code == 1000) {
                                view.getActivity().finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}

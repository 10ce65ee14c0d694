/*
 * Backs the bind-third-party screen: it checks that a phone number, and for binding a verification
 * code, was entered, then sends the bind or code request through the model. Both requests run on
 * the io scheduler, return to the main thread, and show the view's loading indicator from
 * subscription until doFinally. Binding only logs its reply or error. The code request starts a
 * countdown on the given TextView when the status is "1", and passes the result text to onError2
 * on every reply.
 */
package cn.com.valderia.mvp.presenter;

import android.text.TextUtils;
import android.widget.TextView;

import app.mvp.contract.CommonModel;
import app.mvp.contract.ActivityHost;
import app.util.CodeCountDownTimer;

import lib.log.core.Logger;

import cn.com.valderia.base.BaseBean;
import cn.com.syvodor.drm.R;

import com.genialsir.projectplanner.mvp.presenter.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 绑定第三方帐号界面的 Presenter
 */

public class BindThirdPartyPresenter extends BasePresenter<CommonModel, ActivityHost> {


    public BindThirdPartyPresenter(CommonModel model, ActivityHost view) {
        super(model, view);
    }

    /**
     * view.showLoading() shows loading and view.hideLoading() hides it, matching the other presenters.
     */
    private void showLoadingForBind(Disposable disposable) throws Exception {
        view.showLoading();
    }

    private void hideLoadingForBind() throws Exception {
        view.hideLoading();
    }


    private void showLoadingForCode(Disposable disposable) throws Exception {
        view.showLoading();
    }

    /**
     * Run by doFinally, so the indicator is cleared whether the code request succeeds or fails.
     */
    private void hideLoadingForCode() throws Exception {
        view.hideLoading();
    }

    /**
     * 绑定第三方帐号到phone
     */
    public void bindThirdParty(String phone, String verification_code) {
        // The flag keeps the request from being sent after the empty-input branch.
        // TextUtils.isEmpty is true for null or "", and the enter-phone message is shown even when
        // only the code is missing.
        boolean canDirectReq = true;
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(verification_code)) {
            canDirectReq = false;
            // hideLoading() clears any loading state before the error is shown.
            view.hideLoading();
            view.onError2(view.getActivity().getString(R.string.please_enter_your_mobile_number));
        }
        if (canDirectReq) {
            // submitRequest receives phone then code; loading is shown only once this chain is
            // subscribed.
            model.submitRequest(phone, verification_code).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(this::showLoadingForBind).doFinally(this::hideLoadingForBind)
                    .subscribe(new Observer<BaseBean>() {
                        @Override
                        public void onError(Throwable e) {
                            // Failures go only to the log; the view is not told.
                            Logger.log("reqBindThirdParty Throwable is " + e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onSubscribe(Disposable disposable) {

                        }

                        @Override
                        public void onNext(final BaseBean baseBean) {
                            // The reply is logged whatever its status and the view does not
                            // change.
                            Logger.log("reqBindThirdParty baseBean is " + baseBean);
                        }
                    });
        }
    }

    /**
     * 发送验证码到phone
     */
    public void sendVerificationCode(String phone, TextView tv_get_verification_code) {
        // Same empty check as bindThirdParty, on the phone alone.
        if (TextUtils.isEmpty(phone)) {
            view.hideLoading();
            view.onError2(view.getActivity().getString(R.string.please_enter_your_mobile_number));
        } else {
            // The phone number is the only argument to model.fetchInfo.
            model.fetchInfo(phone).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(this::showLoadingForCode).doFinally(this::hideLoadingForCode)
                    .subscribe(new Observer<BaseBean>() {
                        @Override
                        public void onError(Throwable e) {
                            Logger.log("reqRegisterVerificationCode Throwable is " + e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onSubscribe(Disposable disposable) {

                        }

                        @Override
                        public void onNext(final BaseBean baseBean) {
                            Logger.log("reqRegisterVerificationCode baseBean is " + baseBean);

                            if ("1".equals(baseBean.getStatus())) {
                                // The timer is not kept anywhere; it only receives the TextView at
                                // construction.
                                new CodeCountDownTimer(tv_get_verification_code);
                            }
                            // This runs for every reply, success or not; String.valueOf turns a
                            // null result into the text "null".
                            view.onError2(String.valueOf(baseBean.getResult()));
                        }
                    });
        }
    }
}

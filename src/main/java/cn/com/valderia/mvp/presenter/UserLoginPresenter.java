/*
 * Runs account login as a chain of requests. updateUserInfo checks the credentials and yields a
 * user id, getUserInfoById fetches the profile, saveUserInfo returns a LoginModel whose account
 * id, user name and token are stored, and registerDevice reports the device. Each step starts only
 * from the previous step's success callback, and results are written to PrefsHelper before
 * completion events are posted. Completion is announced as loginCompleted on the org.greenrobot
 * bus and as ConductUIEvent values on the de.greenrobot bus. A failed or rejected device
 * registration calls LoginCleaner.clearAll after the earlier steps have already stored their data.
 */
package cn.com.valderia.mvp.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.event.EventMessage;
import lib.log.core.Logger;
import app.media.LoginCleaner;
import app.mvp.contract.ActivityBinder;
import app.mvp.contract.UserInfoModel;
import app.util.PrefsHelper;

import cn.com.valderia.base.BaseBean;
import cn.com.valderia.bean.UserInfoBean;
import cn.com.syvodor.bean.event.ConductUIEvent;
import cn.com.syvodor.drm.R;
import cn.com.syvodor.suizhi.bean.event.PicEvent;
import cn.com.syvodor.suizhi.manager.HttpEngine;
import cn.com.syvodor.suizhi.model.LoginModel;
import cn.com.syvodor.suizhi.service.BGOCommandService;
import cn.com.syvodor.suizhi.util.DRMUtil;
import cn.com.syvodor.suizhi.util.SZAPIUtil;
import cn.com.syvodor.suizhi.util.SZPathUtil;
import cn.com.syvodor.web.WebActivity;

import com.alibaba.fastjson.JSON;
import com.genialsir.projectplanner.mvp.presenter.BasePresenter;
import com.sz.mobilesdk.models.BaseModel;

import de.greenrobot.event.EventBus;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.xutils.common.Callback;

@SuppressWarnings("unchecked")
public class UserLoginPresenter extends BasePresenter<UserInfoModel, ActivityBinder> {

    public UserLoginPresenter(UserInfoModel model, ActivityBinder view) {
        super(model, view);
    }

    public void login(String userAccount, String userPassword) {
        // doOnNext runs handleLoginBean on the main thread, so the nested request starts from
        // there. This request's spinner is closed by doFinally when it ends, and the nested
        // request shows its own.
        model.updateUserInfo(userAccount, userPassword)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(disposable -> showLoadingForVerify(disposable))
            .doFinally(() -> hideLoadingForVerify())
            .doOnNext(baseBean -> handleLoginBean(baseBean))
            .subscribe(baseBean -> { }, throwable -> view.onError2(throwable.getMessage()));
    }

    private void handleLoginBean(BaseBean baseBean) throws Exception {
        if (baseBean == null) return;
        // A null result, or one whose text is empty, shows the server message; any other value
        // becomes the string id for the profile lookup.
        if (baseBean.getResult() == null || TextUtils.isEmpty(String.valueOf(baseBean.getResult()))) {
            view.onError2(baseBean.getMessage());
            return;
        }
        String pbbUserID = String.valueOf(baseBean.getResult());
        // There is no doFinally here, so the spinner shown on subscribe is closed by onError or by
        // the doFinally of saveUserInfo.
        model.getUserInfoById(pbbUserID)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(disposable -> showLoadingForUserInfo(disposable))
            .subscribe(new Observer<BaseBean<UserInfoBean>>() {
                @Override
                public void onSubscribe(Disposable disposable) {

                }

                @Override
                public void onNext(BaseBean<UserInfoBean> userInfoBeanBaseBean) {
                    if (userInfoBeanBaseBean == null) return;
                    // A status of "0" shows the server message; any other status continues with
                    // the returned profile and an empty account id.
                    if (!"0".equals(userInfoBeanBaseBean.getStatus())) {
                        loginWithUserInfo("", userInfoBeanBaseBean.getResult());
                    } else {
                        view.onError2(userInfoBeanBaseBean.getMessage());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    view.hideLoading();
                    view.onError2(e.getMessage());
                }

                @Override
                public void onComplete() {

                }
            });
    }

    private void showLoadingForUserInfo(Disposable disposable) throws Exception {
        view.showLoading();
    }

    private void loginWithUserInfo(String accountId, UserInfoBean userInfoBean) {
        model.saveUserInfo(accountId, userInfoBean).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(disposable -> showLoadingForLogin(disposable))
            .doFinally(() -> hideLoadingForLogin())
            .subscribe(new Observer<LoginModel>() {
                @Override
                public void onSubscribe(Disposable disposable) {

                }

                @Override
                public void onNext(LoginModel loginModel) {
                    if (loginModel == null) return;
                    if (loginModel.isSuccess()) {
                        EventBus.getDefault().post(new PicEvent(50, userInfoBean.getPicUrl()));
                        // Stores the returned ids and token and starts device registration before
                        // the profile fields below are saved.
                        saveLoginInfo(loginModel.getData());
                        PrefsHelper.putString2("pbbUserID", userInfoBean.getPycUserID());
                        PrefsHelper.putString2("nickname", userInfoBean.getUserNick());
                        PrefsHelper.putString2("password", userInfoBean.getPassword());
                        PrefsHelper.putString2("phoneNumber", userInfoBean.getMobilePhone());
                        // An existing headPortrait is kept; the profile picture only fills an
                        // empty value.
                        if (TextUtils.isEmpty(PrefsHelper.getString2("headPortrait"))) {
                            PrefsHelper.putString2("headPortrait", userInfoBean.getPicUrl());
                        }
                        // Posted on the org.greenrobot bus, which SzEntrancePresenter subscribes
                        // with; it responds by loading page 1 of category "0".
                        org.greenrobot.eventbus.EventBus.getDefault().post(EventMessage.create("loginCompleted", null));
                    } else {
                        view.onError2(loginModel.getMsg());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    view.onError2(e.getMessage());
                }

                @Override
                public void onComplete() {

                }
            });
    }

    private void showLoadingForLogin(Disposable disposable) throws Exception {
        view.showLoading();
    }

    private void hideLoadingForLogin() throws Exception {
        view.hideLoading();
    }

    /**
     * Stores the three values under the sz keys, starts the asynchronous device registration, and
     * posts ConductUIEvent 110 without waiting for the registration's answer.
     */
    private void saveLoginInfo(LoginModel.LoginInfo loginDataBean) {
        PrefsHelper.putString2("szUserID", loginDataBean.getAccountId());
        PrefsHelper.putString2("szUserName", loginDataBean.getUsername());
        PrefsHelper.putString2("szToken", loginDataBean.getToken());
        registerDevice();
        EventBus.getDefault().post(new ConductUIEvent(110));
    }


    private void showLoadingForVerify(Disposable disposable) throws Exception {
            view.showLoading();
    }

    private void hideLoadingForVerify() throws Exception {
        view.hideLoading();
    }

    public void onPageStart() {
    }

    public void onPageStop() {
    }

    public void loginWithWeixin() {
        loginWithPlatform("sz_weixin_login");
    }

    public void loginWithQq() {
        loginWithPlatform("sz_qq_login");
    }

    /**
     * 查看隐私政策
     */
    public void openPrivacyPolicy() {
        view.getActivity().startActivity(new Intent(view.getActivity(), WebActivity.class)
            .putExtra("web_page", WebActivity.WebPage.Privacy1));
    }

    public void loginWithPlatform(String platform) {
    }

    /**
     * 注册设备信息 异步
     */
    public void registerDevice() {
        // The equipment bundle from DRMUtil is the request body, and the response is parsed as a
        // BaseModel.
        Bundle params = DRMUtil.getEquipmentInfos();
        HttpEngine.post(SZAPIUtil.getEquipmentInfoUrl(), params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String resultJson) {
                Logger.log("registerDeviceInfo onSuccess is " + resultJson);
                BaseModel result = JSON.parseObject(resultJson, BaseModel.class);
                // A reply that parses to null is handled like a rejected one: clearAll runs and
                // register_device_fail is shown.
                if(result == null) {
                    LoginCleaner.clearAll();
                    view.onError2(view.getActivity().getString(R.string.register_device_fail));
                    return;
                }
                // On success, two UI events are posted, the file path is created and
                // BGOCommandService is started with 163.
                if(result.isSuccess()) {
                    EventBus.getDefault().post(new ConductUIEvent(1));
                    EventBus.getDefault().post(new ConductUIEvent(56));
                    SZPathUtil.createFilePath();
                    BGOCommandService.startBGOService(view.getActivity(), 163);
                } else {
                    LoginCleaner.clearAll();
                    view.onError2(result.getMsg());
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Network failures show the message and then also end in LoginCleaner.clearAll.
                view.onError2(view.getActivity()
                    .getString(R.string.register_device_fail));
                LoginCleaner.clearAll();
            }

            @Override
            public void onCancelled(CancelledException e) {
            }

            @Override
            public void onFinished() {
            }
        });
    }



}

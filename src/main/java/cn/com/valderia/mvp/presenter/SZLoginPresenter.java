/*
 * Runs the login screen's sign-in flows: password, QQ and WeChat logins all end in
 * handleLoginResult, which stores the account id, name and token in preferences and SZConstant and
 * then requests the user profile. The profile is copied into the UserInfo2 object held by
 * AccountManager and saved, after which registerDevice asks the model to check the login. On
 * success it posts UI events, rebuilds file paths and the DRM database, and posts "loginCompleted"
 * so threePartyLogin finishes the activity. Events received by threePartyLogin also start QQ or
 * WeChat login or deliver WeChat profile data. The QQ path runs through QQLoginListener, which
 * sets the token on the shared Tencent instance, loads the QQ profile and only then calls the
 * model's QQ login.
 */
package cn.com.valderia.mvp.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import app.mvp.contract.ActivityHolder;
import app.mvp.contract.LoginModelApi;
import app.media.LoginCleaner;
import app.util.PrefsHelper;
import app.account.AccountManager;

import lib.log.core.Logger;

import app.event.EventMessage;

import cn.com.valderia.base.BaseBean;
import cn.com.valderia.bean.UserInfoBean;
import cn.com.valderia.mvp.ui.activity.SZRegisterActivity;
import cn.com.valderia.mvp.ui.view.dialog.WeChatQRCodeDialog;
import cn.com.syvodor.bean.UserInfo2;
import cn.com.syvodor.bean.event.ConductUIEvent;
import cn.com.syvodor.drm.R;
import cn.com.syvodor.suizhi.common.SZConstant;
import cn.com.syvodor.suizhi.help.DRMDBHelper;
import cn.com.syvodor.suizhi.model.LoginModel;
import cn.com.syvodor.suizhi.util.SZPathUtil;
import cn.com.syvodor.web.WebActivity;
import cn.com.syvodor.xcoder.XCoder;

import com.genialsir.projectplanner.mvp.presenter.BasePresenter;
import com.sz.mobilesdk.util.NetworkUtil;
import com.sz.mobilesdk.util.PreferenceReader;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import de.greenrobot.event.EventBus;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The model and view come from BasePresenter as the fields model and view, and every callback
 * below uses view.getActivity() for context, strings and navigation.
 */
public class SZLoginPresenter extends BasePresenter<LoginModelApi, ActivityHolder> {
    private AccountManager userManager;
    /**
     * The same object returned by AccountManager at construction; saveUserInfo mutates it in place
     * before it is saved back.
     */
    private UserInfo2 userInfo;
    private Tencent qqTencent;
    private QQLoginListener qqLoginListener;
    /**
     * Replaced on each successful QQ authorization so the profile request uses the newest token.
     */
    private UserInfo qqUserInfo;
    private IWXAPI wxApi;

    /**
     * super must run first because the view it stores is read right after to build the account
     * manager and SDK clients.
     */
    public SZLoginPresenter(LoginModelApi model, ActivityHolder rootView) {
        super(model, rootView);
        userManager = AccountManager.getInstance(view.getActivity());
        userInfo = userManager.getUserInfo();

        // Created and registered once; loginWeChat sends its authorization requests through this
        // instance.
        wxApi = WXAPIFactory.createWXAPI(view.getActivity(), "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // Kept for the presenter's lifetime so loginQq can check and reuse its session, and the
        // listener below writes the token back into it.
        qqTencent = Tencent.createInstance("YOUR_QQ_APP_ID", view.getActivity());
        qqLoginListener = new QQLoginListener();
    }

    /**
     * Declared to throw Exception so it can be called from RxJava lambdas such as doFinally.
     */
    private void hideLoading() throws Exception {
        view.hideLoading();
    }

    /**
     * The disposable is ignored; these helpers only show the loading indicator when a request is
     * subscribed.
     */
    private void showLoadingOnSubscribe(Disposable disposable) throws Exception {
        view.showLoading();
    }

    private void showLoadingOnRegister(Disposable disposable) throws Exception {
        view.showLoading();
    }

    private void showLoadingOnPasswordLogin(Disposable disposable) throws Exception {
        view.showLoading();
    }

    /**
     * Third-party logins pass an empty password, so the stored "password" preference becomes an
     * empty string for them.
     */
    private void onQqLoginModel(LoginModel model) throws Exception {
        handleLoginResult(model, "");
    }

    private void onWeChatLoginModel(LoginModel model) throws Exception {
        handleLoginResult(model, "");
    }

    /**
     * A null argument skips all profile saving but still goes on to device registration.
     */
    private void onUserInfoReceived(BaseBean<UserInfoBean> user) {
        Logger.debug("reqPbbUserInfo is " + user);
        if (user != null) {
            saveUserInfo(user);
            userManager.saveUserInfo(userInfo);

            PrefsHelper.putString2("email", user.getResult().getEmail());
            PrefsHelper.putString2("pbbUserID", user.getResult().getPycUserID());
            PrefsHelper.putString2("nickname", user.getResult().getUserNick());
            PrefsHelper.putString2("phoneNumber", user.getResult().getMobilePhone());

            // The avatar is written only when none is stored yet, so a picture saved earlier from
            // the QQ or WeChat profile takes precedence over the server one.
            if (TextUtils.isEmpty(PrefsHelper.getString2("headPortrait")))
                PrefsHelper.putString2("headPortrait", user.getResult().getPicUrl());
        }
        // Any exception thrown while starting registration is reported through onError2 instead of
        // crashing the callback.
        try {
            registerDevice();
        } catch (Exception e) {
            view.onError2("register error msg is " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Loads the profile for the login name returned by the login call; the loading indicator shown
     * on subscribe stays up until registerDevice hides it or an error branch does.
     */
    private void requestUserInfo(String pbbLoginName) {
        model.getUserInfo(pbbLoginName).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showLoadingOnSubscribe(disposable))
                .subscribe(new Observer<BaseBean<UserInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean<UserInfoBean> response) {
                        if (response == null) {
                            view.hideLoading();
                            return;
                        }
                        Logger.debug("reqPbbUserInfo mRootView " + view);
                        // Only the status "0" counts as failure; any other value, including null,
                        // is treated as a successful profile.
                        if (!"0".equals(response.getStatus()))
                            onUserInfoReceived(response);
                        else {
                            view.hideLoading();
                            view.onError2(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error("reqPbbUserInfo e is " + e);
                        view.onError2("e is " + e);
                        // After an error the flow still continues into onUserInfoReceived with
                        // null, which triggers device registration without a profile.
                        onUserInfoReceived(null);
                        view.hideLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Copies the profile into the shared UserInfo2; the status fields are compared with "1" and
     * "0", and any other value leaves the previous flag unchanged.
     */
    private void saveUserInfo(BaseBean<UserInfoBean> baseBean) {
        userInfo.setPycUserId(baseBean.getResult().getPycUserID());
        userInfo.setNickname(baseBean.getResult().getUserNick());


        userInfo.setMobilePhone(baseBean.getResult().getMobilePhone());
        if (baseBean.getResult().getMobileStatus().equals("1")) {
            userInfo.setMobileBound(true);
        } else if (baseBean.getResult().getMobileStatus().equals("0")) {
            userInfo.setMobileBound(false);
        }

        userInfo.setEmail(baseBean.getResult().getEmail());
        if (baseBean.getResult().getEmailStatus().equals("1")) {
            userInfo.setEmailBound(true);
        } else if (baseBean.getResult().getEmailStatus().equals("0")) {
            userInfo.setEmailBound(false);
        }

        // QQ binding is inferred from a non-empty QQ nickname: status 1 and the nickname are set,
        // otherwise status 0 is set and the old nickname is kept.
        if (!TextUtils.isEmpty(baseBean.getResult().getQqNick())) {
            userInfo.setQqBound(true);
            userInfo.setQqStatus(1);
            userInfo.setQqNick(baseBean.getResult().getQqNick());
        } else {
            userInfo.setQqBound(false);
            userInfo.setQqStatus(0);
        }

        if (baseBean.getResult().getIsEnterpriseChild().equals("1")) {
            userInfo.setEnterpriseChild(1);
        } else if (baseBean.getResult().getIsEnterpriseChild().equals("0")) {
            userInfo.setEnterpriseChild(0);
        }

        // The password arrives encoded and is decoded with XCoder only when present, so an empty
        // value keeps the password already held.
        if (!TextUtils.isEmpty(baseBean.getResult().getPassword())) {
            userInfo.setPassword(XCoder.getHttpDecryptText(baseBean.getResult().getPassword()));
        }
    }

    /**
     * Confirms the login with the model; doFinally hides the loading indicator after success,
     * error or disposal.
     */
    private void registerDevice() {
        model.checkLogin()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showLoadingOnRegister(disposable))
                .doFinally(() -> hideLoading())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object response) {
                        boolean result = false;
                        try {
                            // The response is turned into a string and parsed as JSON; optBoolean
                            // yields false when the "result" key is absent or not a boolean.
                            JSONObject json = new JSONObject(String.valueOf(response));
                            result = json.optBoolean("result");
                        } catch (Exception e) {
                            e.printStackTrace();
                            view.hideLoading();
                            LoginCleaner.clearAll();
                            view.onError2(view.getActivity().getString(R.string.register_device_fail));
                        }

                        // On success, ConductUIEvent values 1 and 56 are posted on the
                        // de.greenrobot bus, which is a different bus from the one used for
                        // "loginCompleted".
                        if (result) {
                            EventBus.getDefault().post(new ConductUIEvent(1));
                            EventBus.getDefault().post(new ConductUIEvent(56));

                            SZPathUtil.createFilePath();
                            // The old database helper is destroyed before a new one creates its
                            // tables; any failure here is only printed, and the login still counts
                            // as complete.
                            try {
                                DRMDBHelper.destroyDBHelper();
                                DRMDBHelper helper = new DRMDBHelper(view.getActivity());
                                helper.createDBTable();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A false result, including one left false after a parse failure,
                            // hides loading and calls LoginCleaner.clearAll.
                            view.hideLoading();
                            LoginCleaner.clearAll();
                        }
                        if (result) {
                            // Posted on the org.greenrobot bus, where threePartyLogin receives it
                            // and finishes the activity.
                            org.greenrobot.eventbus.EventBus.getDefault().post(EventMessage.create("loginCompleted", null));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoginCleaner.clearAll();
                        view.onError2(view.getActivity().getString(R.string.register_device_fail));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Only "sz_qq_login" and "sz_weixin_login" are recognised; any other platform string does
     * nothing.
     */
    private void loginByThirdParty(String platform) {
        if ("sz_qq_login".equals(platform)) {
            // The result is handled in doOnNext, so an exception thrown while handling it reaches
            // the error consumer and shows the generic login error.
            model.loginWithQq()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(model -> onQqLoginModel(model))
                    .subscribe(m -> { }, e -> view.onError2(view.getActivity().getString(R.string.login_exception_please_try_again_later)));
        } else if ("sz_weixin_login".equals(platform)) {
            model.loginWithCache()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(model -> onWeChatLoginModel(model))
                    .subscribe(m -> { }, e -> view.onError2(view.getActivity().getString(R.string.login_exception_please_try_again_later)));
        }
    }

    /**
     * Missing data or an empty login name ends the flow with the model's message; otherwise the
     * ids and token are stored and the profile is requested.
     */
    private void handleLoginResult(LoginModel loginModel, String password) {
        LoginModel.LoginInfo response = loginModel.getData();
        if (response == null || TextUtils.isEmpty(response.getPbbLoginName())) {
            view.onError2(loginModel.getMsg());
            view.hideLoading();
            return;
        }
        // The account id is written both through PreferenceReader and through PrefsHelper as
        // "szUserID".
        PreferenceReader.putString("accountId", response.getAccountId());
        PrefsHelper.putString2("pbbUserID", response.getPbbLoginName());
        PrefsHelper.putString2("password", password);

        PrefsHelper.putString2("szUserID", response.getAccountId());
        PrefsHelper.putString2("szUserName", response.getUsername());
        PrefsHelper.putString2("szToken", response.getToken());

        SZConstant.setAccountId(response.getAccountId());
        SZConstant.setName(response.getUsername());
        SZConstant.setToken(response.getToken());
        requestUserInfo(response.getPbbLoginName());
    }

    /**
     * Returns the single listener created in the constructor, so callers pass QQ results to the
     * same object that loginQq uses.
     */
    public QQLoginListener getQqListener() {
        return qqLoginListener;
    }

    /**
     * The "inputType" extra selects the register screen's mode: 0 here and 1 in openPhoneRegister.
     */
    public void openRegister() {
        Intent intent = new Intent(view.getActivity(), SZRegisterActivity.class);
        intent.putExtra("inputType", 0);
        view.getActivity().startActivity(intent);
    }

    public void openPhoneRegister() {
        Intent intent = new Intent(view.getActivity(), SZRegisterActivity.class);
        intent.putExtra("inputType", 1);
        view.getActivity().startActivity(intent);
    }

    /**
     * When the client is installed, an existing valid session is logged out first, so the user
     * always goes through a new authorization.
     */
    public void loginQq() {
        if (!NetworkUtil.isQqInstalled(view.getActivity())) {
            Toast.makeText(view.getActivity(), "没有安装QQ客户端", Toast.LENGTH_SHORT).show();
        } else {
            //登录该应用
            if (qqTencent != null && !qqTencent.isSessionValid()) {
                qqTencent.login(view.getActivity(), "all", qqLoginListener);
            } else {
                // 注销账号
                qqTencent.logout(view.getActivity());
                // 重新授权登录
                qqTencent.login(view.getActivity(), "all", qqLoginListener);
            }
        }
    }

    public void openPrivacyPolicy() {
        view.getActivity().startActivity(new Intent(view.getActivity(), WebActivity.class).putExtra("web_page", WebActivity.WebPage.Privacy1));
    }

    public void openUserAgreement() {
        view.getActivity().startActivity(new Intent(view.getActivity(), WebActivity.class).putExtra("web_page", WebActivity.WebPage.Privacy2));
    }

    /**
     * The plain password is passed on to handleLoginResult, which stores it in preferences after a
     * successful login.
     */
    public void loginByPassword(String username, String password) {
        model.login(username, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showLoadingOnPasswordLogin(disposable))
                .subscribe(new Observer<LoginModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(LoginModel response) {

                        // Success and failure are both decided inside handleLoginResult, which
                        // also hides loading on failure.
                        handleLoginResult(response, password);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                        view.onError2(view.getActivity().getString(R.string.login_exception_please_try_again_later));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void loginWeChat() {

        // Without WeChat installed, a QR code dialog is shown and no authorization request is
        // sent.
        if (!NetworkUtil.isWeChatInstalled(view.getActivity())) {
            new WeChatQRCodeDialog(view.getActivity()).show();
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";//授权域的应用范围 snsapi_userinfo 获取授权后可以获取用户个人信息
        req.state = "pycsz_wechat_login";//用于保持请求和回调的状态，授权请求后原样带回给第三方。
        wxApi.sendReq(req);
    }

    /**
     * Each event name is checked on its own; only one can match a given event.
     */
    @Subscribe
    public void threePartyLogin(EventMessage event) {
        // Closes the login screen once registerDevice reports success.
        if ("loginCompleted".equals(event.getEventName())) {
            view.getActivity().finish();
        }
        if ("qqLogin".equals(event.getEventName())) {
            loginQq();
        }
        if ("weChatLogin".equals(event.getEventName())) {
            loginWeChat();
        }
        // Starts the model's WeChat login without storing new profile data first.
        if ("weChatScanLogin".equals(event.getEventName())) {
            loginByThirdParty("sz_weixin_login");
        }
        // The bundle carries the WeChat profile; it is stored before the model login so the saved
        // avatar wins over the server one in onUserInfoReceived.
        if ("WEIXIN_EVETBUG_TYPE".equals(event.getEventName())) {
            Bundle bundle = event.getBundle();
            String openId = bundle.getString("openId");
            String nickname = bundle.getString("nickname");
            String sex = bundle.getString("sex");
            String unionid = bundle.getString("unionid");
            String portrait = bundle.getString("headimgurl");


            PrefsHelper.putString2("openID", openId);
            PrefsHelper.putString2("unionID", unionid);
            PrefsHelper.putString2("nickname", nickname);
            PrefsHelper.putString2("userGender", sex);
            PrefsHelper.putString2("headPortrait", portrait);
            loginByThirdParty("sz_weixin_login");
        }
    }


    @Override
    public boolean usesEventBus() {
        return true;
    }

    /**
     * The private constructor means only this presenter creates the listener.
     */
    public class QQLoginListener implements IUiListener {

        private QQLoginListener() {
        }

        /**
         * The response is cast to JSONObject; a missing openid, access_token or expires_in throws
         * JSONException, which is only printed, so the login stops without a message.
         */
        @Override
        public void onComplete(Object response) {
            try {
                JSONObject jsonResponse = (JSONObject) response;
                final String openId = jsonResponse.getString("openid");
                final String accessToken = jsonResponse.getString("access_token");
                final String expiresin = jsonResponse.getString("expires_in");
                qqTencent.setOpenId(openId);
                qqTencent.setAccessToken(accessToken, expiresin);

                QQToken qqToken = qqTencent.getQQToken();
                qqTencent.getAppId();

                // Built with the token just set on qqTencent, so the profile request is authorized
                // by this login.
                qqUserInfo = new UserInfo(view.getActivity(), qqToken);

                qqUserInfo.getUserInfo(new IUiListener() {
                    @Override
                    public void onComplete(Object response) {
                        // If any of the three profile fields is missing, the exception is printed
                        // and the model login is never started.
                        JSONObject json = (JSONObject) response;
                        try {
                            String nickName = json.getString("nickname");
                            String portraitUrl = json.getString("figureurl_qq_2");

                            String gender = json.getString("gender");

                            PrefsHelper.putString2("openID", openId);
                            PrefsHelper.putString2("nickname", nickName);
                            PrefsHelper.putString2("userGender", gender);
                            PrefsHelper.putString2("headPortrait", portraitUrl);
                            // The QQ access token is stored under the key "ACCESSTION_TOKEN".
                            PrefsHelper.putString2("ACCESSTION_TOKEN", accessToken);

                            // The model's QQ login starts only after the profile is saved; the
                            // profile request's error, cancel and warning callbacks do nothing.
                            loginByThirdParty("sz_qq_login");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(com.tencent.tauth.UiError uiError) {

                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onWarning(int i) {

                    }
                });


            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onError(UiError uiError) {
            // Shows the SDK's error message after a fixed prefix in a short toast.
            Toast.makeText(view.getActivity(), "登录失败" + uiError.errorMessage, Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onCancel() {
            // Cancellation only shows a toast; the loading indicator and state are left unchanged.
            Toast.makeText(view.getActivity(), "取消登录", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onWarning(int i) {
        }
    }
}

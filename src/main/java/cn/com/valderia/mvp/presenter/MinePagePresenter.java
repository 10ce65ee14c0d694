/*
 * Drives the "mine" page by reading the stored account into userInfo and starting background
 * requests for an access token, the user's balance, a file count and the page's entries. Results
 * are written to PrefsHelper and pushed to the view on the main thread. The token request chains
 * into the balance request, and the balance result rereads userInfo and refreshes the page, so
 * stored preferences are the state shared between these steps. Most open* methods check userInfo
 * first and send a logged-out user to the login screen. Methods for both event buses restart the
 * token or count requests, or react to logout.
 */
package cn.com.valderia.mvp.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.mvp.contract.MinePageModel2;
import app.mvp.contract.MinePageView;
import app.network.AuthRequests;
import app.network.RetrofitClient;
import app.network.api.UserApi;
import app.util.FileHelper;
import app.util.PrefsHelper;
import app.account.AccountManager;
import app.media.FileUtils;
import app.media.LoginCleaner;
import lib.log.core.Logger;
import app.event.EventMessage;

import cn.com.valderia.base.BaseBean;
import cn.com.valderia.bean.ClientTokenBean;
import cn.com.valderia.bean.MinePageBean;
import cn.com.valderia.bean.UserMoneyBean;
import cn.com.valderia.mvp.ui.activity.EncFilesListActivity;
import cn.com.valderia.mvp.ui.activity.SZLoginActivity;
import cn.com.valderia.mvp.ui.activity.SimpleWebViewActivity;
import cn.com.valderia.mvp.ui.activity.UserCenterActivity;
import cn.com.valderia.mvp.ui.view.dialog.DoubleBtnDialog;
import cn.com.syvodor.bean.UserInfo2;
import cn.com.syvodor.bean.event.ConductUIEvent;
import com.talralin.util.global.GlobalExecutor;
import cn.com.syvodor.suizhi.SZVoteActivity;
import cn.com.syvodor.suizhi.util.SZAPIUtil;
import cn.com.syvodor.web.WebActivity;

import com.genialsir.projectplanner.mvp.presenter.BasePresenter;
import com.sz.mobilesdk.common.AppConstants;

import de.greenrobot.event.EventBus;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MinePagePresenter
        extends BasePresenter<MinePageModel2, MinePageView> {
    /**
     * Snapshot of the stored account, set by initUserInfo and reread after each balance update;
     * the login checks in the open* methods and the clearing in logout act on this object.
     */
    private UserInfo2 userInfo;

    /**
     * initUserInfo runs first so userInfo is set before any callback or click reads it. The
     * loadMakeFileNum call here only sends a request if a token and pbbUserID are already stored.
     * loadAseToken reaches loadMakeFileNum again once a new token is saved. Registering with the
     * de.greenrobot bus is what delivers ConductUIEvent to onEventMainThread.
     */
    public MinePagePresenter(MinePageModel2 model, MinePageView rootView) {
        super(model,rootView);
        initUserInfo();
        loadAseToken();
        loadMakeFileNum();
        loadGuideAppIndex();
        EventBus.getDefault().register(this);
    }

    @Override
    public boolean usesEventBus() {
        return true;
    }

    /**
     * Stores the balance under userMoney and the free balance under redEnvelope, then calls
     * initUserInfo so the page rereads the account and redraws. A null result throws inside
     * doOnNext, which RxJava routes to the error handler, so nothing is stored. The throws clause
     * is allowed because RxJava's callbacks may throw checked exceptions.
     */
    private void saveMoneyInfo(BaseBean<UserMoneyBean> userMoneyBean) throws Exception {
        String money = userMoneyBean.getResult().getMoney();
        PrefsHelper.putString2("userMoney",money);
        String freeMoney = userMoneyBean.getResult().getFreeMoney();
        PrefsHelper.putString2("redEnvelope",freeMoney);
        initUserInfo();
    }

    /**
     * The token is saved before anything else because loadMakeFileNum reads userToken back from
     * preferences. initFlag is true when called from loadAseToken and false from the switchHome
     * event, so only the first path repeats the file-count request.
     */
    private void handleClientToken(boolean initFlag, ClientTokenBean clientTokenBean) throws Exception {
        PrefsHelper.putString2("userToken",clientTokenBean.getAccessToken());
        if (initFlag) {
            loadMakeFileNum();  // 获取制作pbb的最大数
        }
        RetrofitClient.getDefault().createService(UserApi.class)
                .getUserMoney(AuthRequests.getInstance().userTokenHeaders())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(()->{
                    hideLoading();
                })
                .doOnNext(userMoneyBean -> {
                    saveMoneyInfo(userMoneyBean);
                }).subscribe(bean -> {
                }, e -> Logger.error("MinePagePresenter getUserMoney onError e is " + e));
    }

    private void gotoLogin() {
        view.getActivity().startActivity(
                new Intent(view.getActivity(), SZLoginActivity.class)
        );
    }

    /**
     * Fetches the page entries from the model and hands getResult to showMinePages on the main
     * thread. An error is only logged, so the view keeps what it already shows.
     */
    private void loadGuideAppIndex() {
        model.loadMinePage()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<MinePageBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(BaseBean<List<MinePageBean>> listBaseBean) {
                        Logger.debug("MinePagePresenter toReqGuideAppIndex baseBean is " + listBaseBean);
                        view.showMinePages(listBaseBean.getResult());
                    }
                    @Override
                    public void onError(Throwable e) {
                        Logger.error("MinePagePresenter toReqGuideAppIndex onError e is " + e);
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void loadMakeFileNum() {
        String userToken = PrefsHelper.getString2("userToken");
        String pbbUserID = PrefsHelper.getString2("pbbUserID");
        // Returns without a request or a view update when either stored value is empty.
        if (TextUtils.isEmpty(userToken) || TextUtils.isEmpty(pbbUserID)) {
            return;
        }
        model.submitMineInfo(userToken,pbbUserID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    @Override
                    public void onNext(BaseBean baseBean) {
                        Logger.debug("toReqMakeFileNum is " + baseBean);
                        try {
                            // The result arrives untyped, so it is turned to text, parsed as a
                            // double and truncated. For example, 5.0 becomes "5.0" and then 5. A
                            // non-numeric or null result throws here and is only printed, so
                            // selectTab is not called.
                            int max = (int) Double.parseDouble(String.valueOf(baseBean.getResult()));
                            Logger.debug("toReqMakeFileNum curMakeFileNum is " + max);
                            view.selectTab(max);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        try {
                            // A failed request still selects tab 0, so the view gets a value on
                            // both outcomes.
                            view.selectTab(0);
                        } catch (Exception rex) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Loading is shown on subscribe. On success, handleClientToken hides it after the balance
     * call; on a failed login, or an exception thrown in handleClientToken, the error handler
     * below hides it.
     */
    private void requestClientToken(boolean initFlag) {
        AuthRequests.getInstance().loginWithPassword()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    showLoading(disposable);
                })
                .doOnNext(clientTokenBean -> {
                    handleClientToken(initFlag,clientTokenBean);
                }).subscribe(bean -> {
                }, e -> {
                    Logger.error("MinePagePresenter loginWithPassword onError e is " + e);
                    hideLoading();
                });
    }

    /**
     * Needs a live view because AccountManager is obtained from the view's activity. refreshPage
     * then lets the view redraw from the new account state.
     */
    private void initUserInfo() {
        AccountManager accountManager = AccountManager.getInstance(view.getActivity());
        userInfo = accountManager.getUserInfo();
        view.refreshPage();
    }

    /**
     * Starts two independent requests: the token chain, with initFlag true, and the encrypted user
     * ID.
     */
    private void loadAseToken() {
        requestClientToken(true);
        AuthRequests.getInstance().encryptUserId()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(stringBaseBean -> {
                // The encrypted ID is stored as aseToken only when the status is "1".
                // openDeployCodeGroup and openActiveTableInfo append it to their links, so until
                // it arrives they use whatever was stored before.
                if ("1".equals(stringBaseBean.getStatus())) {
                    PrefsHelper.putString2("aseToken", String.valueOf(stringBaseBean.getResult()));
                }
            }).subscribe(bean -> {
            }, e -> Logger.error("MinePagePresenter encryptUserId onError e is " + e));
    }

    /**
     * Loading is shown by calling the view's showLoading and hidden by its hideLoading; the Disposable is
     * not kept, so the request cannot be cancelled from here.
     */
    private void showLoading(Disposable d) throws Exception {
        view.showLoading();
    }

    private void hideLoading() throws Exception {
        view.hideLoading();
    }

    public void logout() {
        // Posts ConductUIEvent codes in a fixed order around LoginCleaner.clearAll. Code 111111 is
        // the one this class handles in onEventMainThread.
        EventBus.getDefault().post(new ConductUIEvent(111111));
        LoginCleaner.clearAll();
        EventBus.getDefault().post(new ConductUIEvent(2));
        EventBus.getDefault().post(new ConductUIEvent(1));
        EventBus.getDefault().post(new ConductUIEvent(54));
        // userInfo keeps the same object but loses its account and token.
        userInfo.setAccount(null);
        userInfo.setToken(null);
        EventBus.getDefault().post(new ConductUIEvent(-1));
    }

    public void clearDownloadedFiles() {
        String szUserID = PrefsHelper.getString2("szUserID");
        String pbbDirPath = FileHelper.getDownloadDir(szUserID);
        String shareDirPath = FileHelper.getFileDir(szUserID);

        // Both folders are created first, so the size measurement and the later deletes get
        // existing directories.
        FileUtils.createDirectory(pbbDirPath);
        FileUtils.createDirectory(shareDirPath);

        File pbbFolder = new File(pbbDirPath);
        File shareFolder = new File(shareDirPath);
        // The size in the hint is measured before anything is deleted. For example, 2048 and 0
        // bytes give formatFileSize(2048), while a total of 0 keeps the fixed "0KB".
        long folderSize = FileUtils.getFolderSize(pbbFolder) + FileUtils.getFolderSize(shareFolder);
        String cleanSizeText = "0KB";
        if (folderSize > 0) {
            cleanSizeText = FileUtils.formatFileSize(folderSize);
        }
        DoubleBtnDialog doubleBtnDialog = new DoubleBtnDialog(view.getActivity());
        doubleBtnDialog.showDialog();
        doubleBtnDialog.setTitleText("确定要清空已下载内容吗？");
        doubleBtnDialog.setHintText("将清空" + cleanSizeText + "文件，清空后可重新下载");
        doubleBtnDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ClearDataTask runs on GlobalExecutor while both folders are deleted directly
                // inside the click handler; the dialog closes only after both deletes return.
                FileHelper.ClearDataTask task = new FileHelper.ClearDataTask();
                GlobalExecutor.execute(task);

                FileUtils.deleteRecursive(pbbFolder);
                FileUtils.deleteRecursive(shareFolder);
                doubleBtnDialog.dismiss();
            }
        });
        doubleBtnDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doubleBtnDialog.dismiss();
            }
        });
    }

    public void openLink(String link) {
        // A logged-out user is sent to login, and the link is dropped, not kept for after login.
        if (userInfo.isNotLoggedIn()) {
            gotoLogin();
        } else {
            Intent intent = new Intent(view.getActivity(), SimpleWebViewActivity.class);
            intent.putExtra("link", link);
            intent.putExtra("isShowShare", false);
            view.getActivity().startActivity(intent);
        }
    }

    /**
     * Handles account events. "switchHome" with currentTab 3 (mine) refreshes the token and balance
     * without repeating the file-count request, and only when a pbbUserID is stored.
     */
    @Subscribe
    public void accountUpdate(EventMessage eventMessage) {
        Logger.debug("reqFileCountNum accountUpdate eventMessage is " + eventMessage);
        if ("loginCompleted".equals(eventMessage.getEventName())) {
            // loginCompleted reruns the whole token chain with initFlag true, so the token,
            // balance, file count and aseToken are all requested again.
            loadAseToken();
        }
        if ("showGuidePage".equals(eventMessage.getEventName())) {
            // showGuidePage repeats only the file-count request, which still needs a stored token
            // and pbbUserID.
            loadMakeFileNum();
        }
        if ("switchHome".equals(eventMessage.getEventName())) {
            String pbbUserID = PrefsHelper.getString2("pbbUserID");
            if (!TextUtils.isEmpty(pbbUserID)) {
                Bundle bundle = eventMessage.getBundle();
                // switchHome needs a non-null bundle. A missing currentTab key reads as 0 and
                // triggers nothing.
                int currentTab = bundle.getInt("currentTab");
                if (3 == currentTab) {
                    requestClientToken(false);
                }
            }
        }
    }

    public void openDeployCodeGroup() {
        // Uses the same login gate as openLink; the opened page's link ends with the aseToken
        // stored by loadAseToken.
        if (userInfo.isNotLoggedIn()) {
            gotoLogin();
        } else {
            Intent intent = new Intent(view.getActivity(), SimpleWebViewActivity.class);
            intent.putExtra("link", "https://www.portal.example/sj/myspace/deploycodegroup.aspx?unionid=" + PrefsHelper.getString2("aseToken"));
            view.getActivity().startActivity(intent);
        }
    }

    public void openActiveTableInfo() {
        if (userInfo.isNotLoggedIn()) {
            gotoLogin();
        } else {
            Intent intent = new Intent(view.getActivity(), SimpleWebViewActivity.class);
            intent.putExtra("link", "https://www.portal.example/sj/myspace/activetableinfo.aspx?unionid=" + PrefsHelper.getString2("aseToken"));
            view.getActivity().startActivity(intent);
        }
    }

    /**
     * Has no login check, unlike the pages whose links carry aseToken, and it enables the share
     * flag.
     */
    public void openActivePage() {
        Intent intent = new Intent(view.getActivity(), SimpleWebViewActivity.class);
        intent.putExtra("link", "https://www.portal.example/active/szactive.html");
        intent.putExtra("isShowShare", true);
        view.getActivity().startActivity(intent);
    }

    public void openPayRecord() {
        if (userInfo.isNotLoggedIn()) {
            gotoLogin();
        } else {
            Intent intent = new Intent(view.getActivity(), WebActivity.class);
            intent.putExtra("web_page", WebActivity.WebPage.PayRecord);
            view.getActivity().startActivity(intent);
        }
    }

    public void openFeature(String target) {
        // Maps three target keys to their pages. Any other value, including null, does nothing,
        // because equals is called on the constant.
        if ("active".equals(target)) {
            openActivePage();
        } else if ("suizhi".equals(target)) {
            openSuizhi();
        } else if ("toupiao".equals(target)) {
            openVote();
        }
    }

    public void openEncFiles() {
        if (userInfo.isNotLoggedIn()) {
            gotoLogin();
        } else {
            view.getActivity().startActivity(
                    new Intent(view.getActivity(), EncFilesListActivity.class)
            );
        }
    }

    public void openNoticeRecord() {
        if (userInfo.isNotLoggedIn()) {
            gotoLogin();
        } else {
            Intent intent = new Intent(view.getActivity(), WebActivity.class);
            intent.putExtra("web_page", WebActivity.WebPage.MyNoticeRecord);
            view.getActivity().startActivity(intent);
        }
    }

    public void openVote() {
        view.getActivity().startActivity(new Intent(view.getActivity(), SZVoteActivity.class));
    }

    public void onEventMainThread(ConductUIEvent event) {
        // Only type 111111, posted first by logout, is handled. It shows the empty page, posts
        // signOut with no bundle on the org.greenrobot bus, then opens login. Exceptions are
        // printed so they do not propagate to the posting bus.
        if (event.getType() == 111111) {
            try {
                view.showEmpty();
                org.greenrobot.eventbus.EventBus.getDefault().post(
                        EventMessage.create("signOut",null));
                view.getActivity().startActivity(new Intent(view.getActivity(), SZLoginActivity.class));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public void openAccountBalance() {
        if (userInfo.isNotLoggedIn()) {
            gotoLogin();
        } else {
            Intent intent = new Intent(view.getActivity(), WebActivity.class);
            intent.putExtra("web_page", WebActivity.WebPage.AccountBalance);
            view.getActivity().startActivity(intent);
        }
    }

    /**
     * Opens the user center without a login check.
     */
    public void openUserCenter() {
        view.getActivity().startActivity(
                new Intent(view.getActivity(), UserCenterActivity.class)
        );
    }

    public void openSuizhi() {
        // Has no login check and builds the query from the stored user ID and token, pbbUserID and
        // the IMEI constant.
        String szUserID = PrefsHelper.getString2("szUserID");
        String szToken = PrefsHelper.getString2("szToken");
        String pbbUserID = PrefsHelper.getString2("pbbUserID");
        boolean whetherEncrypted = PrefsHelper.getBoolean2("whetherEncrypted");
        String whetherSeller = "0";
        // isSeller is "1" only when whetherEncrypted is stored as true; otherwise it is "0".
        if (whetherEncrypted) {
            whetherSeller = "1";
        }
        Intent intent = new Intent(view.getActivity(), SimpleWebViewActivity.class);
        intent.putExtra("link", SZAPIUtil.goIndexFromPbb() + "?username=" + szUserID 
                + "&token=" + szToken + "&application_name=PbbAndroid&IMEI=" + AppConstants.IMEI 
                + "&app_version=3.4.2&isSeller="+ whetherSeller + "&pbbusername=" + pbbUserID);
        intent.putExtra("isShowShare", true);
        view.getActivity().startActivity(intent);
    }
}

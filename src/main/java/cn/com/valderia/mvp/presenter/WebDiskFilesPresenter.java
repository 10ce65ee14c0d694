/*
 * Drives the web-disk file screens. It fetches an access token as soon as it is built and stores
 * it under the "bd_accessToken" preference. It then loads either category "6" or the root listing,
 * depending on view.isOnlyDisplayPbb(), and finally refreshes the stored user info. Every listing
 * result goes through ActivityStack.markPbbFiles before view.showWebDiskFiles, and every listing
 * failure passes null to the view instead. A failed root listing also clears the local session and
 * reopens authorization, and an EventBus handler forwards a download-busy message to
 * view.onError2.
 */
package cn.com.valderia.mvp.presenter;

import app.mvp.contract.WebDiskModel;
import app.mvp.contract.WebDiskView;
import app.util.ActivityStack;
import app.util.PrefsHelper;
import app.util.WebDiskUserInfoStore;

import cn.com.valderia.bean.WebDiskFilesBean;
import cn.com.valderia.bean.WebDiskTokenBean;
import cn.com.valderia.bean.WebDiskUserInfoBean;

import com.genialsir.projectplanner.mvp.presenter.BasePresenter;

import app.event.EventMessage;
import lib.log.core.Logger;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Presenter for the web-disk file screens. Every request runs on Schedulers.io() and
 * delivers results on the main thread, so view calls inside the observers stay on the UI thread.
 */
public class WebDiskFilesPresenter extends BasePresenter<WebDiskModel, WebDiskView> {

    public WebDiskFilesPresenter(WebDiskModel webDiskModel, WebDiskView webDiskView) {
        super(webDiskModel, webDiskView);
        // Runs during construction, so the token request and the chain it starts (a file list,
        // then user info) begin before the caller even receives the presenter.
        requestBaiduAccessToken();
    }

    /**
     * doOnSubscribe hook for requestAllWebDiskFiles. It ignores the Disposable and only shows the
     * loading view; the other show/hide helpers below do the same for their own requests, paired
     * through doOnSubscribe and doFinally.
     */
    private void showProgressOnSubscribe(Disposable disposable) throws Exception {
        view.showLoading();
    }

    private void hideProgressOnFinish() throws Exception {
        view.hideLoading();
    }

    /**
     * Called only from a failed root listing. The stored code, token and user info are cleared and
     * ActivityStack.finishAll runs before authorization is opened, and the view's pbb-only flag is
     * passed along.
     */
    private void resetSessionAndLogin() {
        clearLocalSession();
        ActivityStack.openBaiduAuth(view.getActivity(), view.isOnlyDisplayPbb());
    }

    /**
     * Fetches the user profile after a token has been saved and hands any non-null result to
     * WebDiskUserInfoStore. Failures are only logged, so the file list on screen is not touched.
     */
    private void requestBaiduUserInfo() {
        model.getWebDiskUserInfo()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showUserInfoProgress)
                .subscribe(new Observer<WebDiskUserInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(WebDiskUserInfoBean webDiskUserInfoBean) {
                        // A null profile is dropped, leaving whatever the store already holds.
                        if (webDiskUserInfoBean == null) return;
                        WebDiskUserInfoStore.getInstance().saveUserInfo(webDiskUserInfoBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e("toReqBDUserInfo onError is " + e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void requestBaiduAccessToken() {
        // Entry point of the load chain. The token is saved before any listing call, and the
        // listing and user-info requests are only issued from onNext, so nothing else loads unless
        // a token arrives.
        model.getWebDiskToken()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showTokenProgress)
                .subscribe(new Observer<WebDiskTokenBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(WebDiskTokenBean webDiskTokenBean) {
                        // 1.保存 AccessToken
                        PrefsHelper.putString2("bd_accessToken", webDiskTokenBean.getAccessToken());
                        // 2.进入百度云盘文件列表 (只显示pbb文件时为其分类列表)
                        if (view.isOnlyDisplayPbb()) {
                            // In pbb-only mode the category request always uses the literal "6";
                            // otherwise the full root listing is loaded.
                            requestCategoryList("6");
                        } else {
                            requestWebDiskFileList();
                        }
                        // 3.更新云盘用户信息
                        requestBaiduUserInfo();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed token request hides the loading view and is logged. No file
                        // list is loaded and no re-login starts; that only happens when the root
                        // listing fails.
                        view.hideLoading();
                        Logger.e("toReqBaiDuAccessToken onError is " + e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    // ================================= 请求结果进度提示框 =================================

    private void showCategoryProgress(Disposable disposable) throws Exception {
        view.showLoading();
    }

    private void hideCategoryProgress() throws Exception {
        view.hideLoading();
    }

    private void showUserInfoProgress(Disposable disposable) throws Exception {
        view.showLoading();
    }

    private void showTokenProgress(Disposable disposable) throws Exception {
        view.showLoading();
    }

    private void showFileListProgress(Disposable disposable) throws Exception {
        view.showLoading();
    }

    private void hideFileListProgress() throws Exception {
        view.hideLoading();
    }

    // ================================= 请求结果进度提示框 =================================

    /**
     * 请求目录列表
     */
    public void requestCategoryList(String category) {
        // Lists the sub-files of the given category. Progress shows on subscribe and hides in
        // doFinally, which runs after the terminal event, so the loading view closes on both
        // success and failure.
        model.getWebDiskSubFiles(category)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showCategoryProgress)
                .doFinally(this::hideCategoryProgress)
                .subscribe(new Observer<WebDiskFilesBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(WebDiskFilesBean webDiskFilesBean) {
                        Logger.debug("reqCategoryList webDiskFilesBean is " + webDiskFilesBean);
                        // Files are marked before the view sees them, so the view always receives
                        // the marked bean.
                        ActivityStack.markPbbFiles(webDiskFilesBean);
                        view.showWebDiskFiles(webDiskFilesBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the view gets null rather than stale data; unlike the root
                        // listing, no re-login is started.
                        view.showWebDiskFiles(null);
                        Logger.e("reqCategoryList onError is " + e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 请求云盘全部内容
     */
    public void requestWebDiskFileList() {
        // Loads the root listing. This is the only request whose failure also calls
        // resetSessionAndLogin.
        model.getWebDiskRootFiles()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showFileListProgress)
                .doFinally(this::hideFileListProgress)
                .subscribe(new Observer<WebDiskFilesBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(WebDiskFilesBean webDiskFilesBean) {
                        ActivityStack.markPbbFiles(webDiskFilesBean);
                        view.showWebDiskFiles(webDiskFilesBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showWebDiskFiles(null);
                        Logger.e("toReqWebDiskFileList onError is " + e);
                        // Runs after the null result and the log, so the view is emptied before
                        // the session is cleared and authorization reopens.
                        resetSessionAndLogin();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 按路径请求云盘全部文件
     */
    public void requestAllWebDiskFiles(String path) {
        // Lists the files under the given path with the same mark-then-show handling as the other
        // listings. Errors show null and are logged, but the session is kept.
        model.getWebDiskFiles(path)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showProgressOnSubscribe)
                .doFinally(this::hideProgressOnFinish)
                .subscribe(new Observer<WebDiskFilesBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(WebDiskFilesBean webDiskFilesBean) {
                        ActivityStack.markPbbFiles(webDiskFilesBean);
                        view.showWebDiskFiles(webDiskFilesBean);
                        Logger.info("toReqWebDiskFileListAll onNext is " + webDiskFilesBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showWebDiskFiles(null);
                        Logger.e("toReqWebDiskFileListAll onError is " + e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Removes the "bdCode" and "bd_accessToken" preferences, clears the cached user info and calls
     * ActivityStack.finishAll. It is public, so code other than resetSessionAndLogin can drop the
     * stored session the same way.
     */
    public void clearLocalSession() {
        PrefsHelper.removeKey("bdCode");
        PrefsHelper.removeKey("bd_accessToken");
        WebDiskUserInfoStore.getInstance().clearUserInfo();
        ActivityStack.finishAll();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void webDiskFilesReceiver(EventMessage eventMessage) {
        // Only the "pleaseWaitDownloadTask" event is handled, and because the comparison starts
        // from the literal, a null event name just fails to match. ThreadMode.MAIN lets the
        // handler call the view directly.
        if ("pleaseWaitDownloadTask".equals(eventMessage.getEventName())) {
            view.onError2("当前下载任务未完成，请耐心等待");
        }
    }

    /**
     * Always true. webDiskFilesReceiver can only receive events while this object is registered
     * with EventBus.
     */
    @Override
    public boolean usesEventBus() {
        return true;
    }
}

/*
 * Loads the catalogue of purchased products for a category, page by page, and switches to locally
 * stored sources when the device is offline or a refresh is forced. Connection state and login
 * arrive as EventMessage events, and either connecting or finishing login reloads page 1 of
 * category "0". After a remote page is shown, matching local Album rows are filled in on a
 * background thread. The forceRefresh flag set by refreshLocalProducts is read later, when the
 * local list arrives, to decide whether showError is called.
 */
package cn.com.valderia.mvp.presenter;

import android.content.Intent;
import android.os.Bundle;

import app.account.AccountManager;
import app.event.EventMessage;
import lib.log.core.Logger;
import app.mvp.contract.SzSourceModel;
import app.mvp.contract.SzSourceView;
import app.player.launcher.PlayerSettings;
import app.util.PrefsHelper;

import cn.com.valderia.bean.SzSourceBean;
import cn.com.valderia.mvp.ui.activity.SZLoginActivity;
import cn.com.valderia.mvp.ui.view.popup.SzDownloadedPopup;
import cn.com.syvodor.bean.UserInfo2;
import cn.com.syvodor.bean.event.ConductUIEvent;
import cn.com.syvodor.drm.R;
import cn.com.syvodor.suizhi.model.ProductInfo;
import cn.com.syvodor.suizhi.model.ProductListModel;

import com.genialsir.projectplanner.mvp.presenter.BasePresenter;
import com.sz.mobilesdk.database.bean.Album;
import com.sz.mobilesdk.database.practice.AlbumDAOImpl;
import android.text.TextUtils;

import de.greenrobot.event.EventBus;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class SzEntrancePresenter extends BasePresenter<SzSourceModel, SzSourceView> {

    /**
     * Kept in step with "isConnect" events and also written through PrefsHelper in the receiver.
     */
    private boolean connected = true;
    /**
     * Holds the flag from the latest refreshLocalProducts call. requestLocalProductList reads it
     * asynchronously, so a newer call changes how an older pending result is handled.
     */
    private boolean forceRefresh = false;

    public SzEntrancePresenter(SzSourceModel model, SzSourceView rootView) {
        super(model, rootView);
    }

    @Override
    public boolean usesEventBus() {
        return true;
    }

    /**
     * Opens a popup listing the given sources; the list is passed through as is.
     */
    public void showSourceList(List<SzSourceBean> szSourceBeanList) {
        SzDownloadedPopup szDownloadedPopup = new SzDownloadedPopup(view.getActivity(), szSourceBeanList);
        szDownloadedPopup.show();
    }

    public void refreshLocalProducts(String categoryType, boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
        // Local data loads when offline or when forced. Example: connected with forceRefresh false
        // does nothing, while offline or forceRefresh true queries the local store.
        if (!connected || forceRefresh) {
            requestLocalProductList(categoryType);
        }
    }

    public void loadSuiZhiProducts(String categoryType, int page) {
        // User info is read before the connection check, and when offline the method returns
        // without touching the spinner.
        UserInfo2 userInfo = AccountManager.getInstance(view.getActivity()).getUserInfo();
        if (!connected) {
            return;
        }
        // A logged-out user gets an empty source list instead of a request.
        if (userInfo.isLoggedOut()) {
            view.showSzSources(null);
            view.hideLoading();
            return;
        }
        Logger.log("loadSuiZhiData page is " + page);
        model.loadProductsPage(categoryType, page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(() -> dismissLoadingForProducts())
            .subscribe(new Observer<ProductListModel>() {
                @Override
                public void onSubscribe(Disposable disposable) {

                }

                @Override
                public void onNext(ProductListModel productModel) {
                    // A response code of "14001" clears stored user info, shows the token_expired
                    // message and opens SZLoginActivity; nothing is listed.
                    if ("14001".equals(productModel.getCode())) {
                        PrefsHelper.clearUserInfo();
                        view.onError2(view.getActivity().getString(R.string.token_expired));
                        view.getActivity().startActivity(new Intent(view.getActivity(), SZLoginActivity.class));
                        return;
                    }
                    try {
                        // The page count is passed before the items are mapped. Any exception in
                        // this block, such as a missing data block, clears the list through
                        // showSzSources(null).
                        view.showPage(productModel.getData().getTotalPageNum());
                        List<ProductInfo> productInfoList = productModel.getData().getItems();
                        List<SzSourceBean> szSourceBeans = new ArrayList<>();
                        for (int i = 0; i < productInfoList.size(); i++) {
                            SzSourceBean szSourceBean = new SzSourceBean();
                            szSourceBean.setProductInfo(productInfoList.get(i));
                            szSourceBeans.add(szSourceBean);
                        }
                        view.showSzSources(szSourceBeans);
                        // Runs only after the view has the list, so album updates never delay what
                        // is displayed.
                        updateAlbumsInBackground(productInfoList);
                    } catch (Exception e) {
                        view.showSzSources(null);
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    Logger.log("productListModel Throwable is " + throwable.getMessage());
                    // Errors fall back to local sources only when offline; online, the spinner
                    // just closes.
                    if (!connected) {
                        requestLocalProductList(categoryType);
                    }
                }

                @Override
                public void onComplete() {
                }
            });
    }

    private void requestLocalProductList(String categoryType) {
        // Closes the spinner before the local query; doFinally closes it again afterwards.
        view.hideLoading();
        model
            .loadSzSourcesFor(categoryType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .doFinally(() -> dismissLoadingForLocalList())
            .subscribe(new Observer<List<SzSourceBean>>() {
                @Override
                public void onSubscribe(Disposable disposable) {

                }

                @Override
                public void onNext(List<SzSourceBean> szSourceBeans) {
                    Logger.log("reqLocalProductList szSourceBean is " + szSourceBeans);
                    // Local results are not paged, so the view is told there is one page.
                    view.showPage(1);
                    view.showSzSources(szSourceBeans);
                    // Example: connected with forceRefresh false calls showError; offline or
                    // forced does not.
                    if (connected && !forceRefresh) {
                        view.showError();
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    Logger.log("productListModel Throwable is " + throwable.getMessage());
                    // A failed local query clears the list.
                    view.showSzSources(null);
                }

                @Override
                public void onComplete() {
                }
            });

    }

    /**
     * 后台异步更新数据库Album
     */
    private void updateAlbumsInBackground(List<ProductInfo> productInfoList) {
        // Each call starts a new thread, and locking on the class object makes updates from
        // overlapping pages run one after another.
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (SzEntrancePresenter.class) {
                    List<Map<String, String>> updateParams = new ArrayList<>();
                    for (int i = 0; i < productInfoList.size(); i++) {
                        ProductInfo productInfo = productInfoList.get(i);
                        Album album = AlbumDAOImpl.getInstance().findAlbumByMyProId(productInfo.getMyProId());
                        // Only albums that exist and still lack a creator id are updated. Example:
                        // of three products, one with no album and one whose album already has a
                        // creator id are skipped, so one parameter map is sent.
                        if (album == null || !TextUtils.isEmpty(album.getProduct_creater_id())) {
                            continue;
                        }
                        Map<String, String> params = new HashMap<>();
                        params.put("myProId", productInfo.getMyProId());
                        params.put("product_creater_id", productInfo.getProduct_creater_id());
                        params.put("product_buy_time", productInfo.getProduct_buy_time());
                        params.put("storeName", productInfo.getStoreName());
                        updateParams.add(params);
                    }
                    // Skips the DAO call when nothing needs updating.
                    if (!updateParams.isEmpty()) {
                        AlbumDAOImpl.getInstance().updateAlbumByMyProid(updateParams);
                    }
                }
            }
        }).start();
    }

    public void notifyUIRefresh() {
        // Posts on the de.greenrobot bus, not on the org.greenrobot bus that delivers
        // EventMessage.
        EventBus.getDefault().post(new ConductUIEvent(53));
    }

    @Subscribe
    public void eventBusReceiver(EventMessage eventMessage) {
        // Each event name is checked in its own if. "loginCompleted" is posted by
        // UserLoginPresenter after a successful login.
        if ("loginCompleted".equals(eventMessage.getEventName())) {
            loadSuiZhiProducts("0", 1);
        }
        if ("showSZCourse".equals(eventMessage.getEventName())) {
            view.resetPage();
            Bundle bundle = eventMessage.getBundle();
            // Without a bundle, the category defaults to "0".
            if (bundle != null) {
                String categoryType = bundle.getString("categoryType");
                loadSuiZhiProducts(categoryType, 1);
            } else {
                loadSuiZhiProducts("0", 1);
            }
        }
        if ("signOut".equals(eventMessage.getEventName())) {
            // Signing out clears the saved player and empties the list.
            PlayerSettings.getInstance().clearSavedPlayer();
            view.showSzSources(null);
        }
        // The name is matched case-insensitively, and the bundle must carry the "isConnect"
        // boolean, which is also saved with PrefsHelper.putBoolean2. Regaining a connection
        // reloads page 1 of category "0".
        if ("isConnect".equalsIgnoreCase(eventMessage.getEventName())) {
            connected = eventMessage.getBundle().getBoolean("isConnect");
            PrefsHelper.putBoolean2("isConnect", connected);
            if (connected) {
                loadSuiZhiProducts("0", 1);
            }
        }
        if ("turnOnBackgroundPlayback".equals(eventMessage.getEventName())) {
            view.showEmpty();
        }
        if ("turnOffBackgroundPlayback".equals(eventMessage.getEventName())) {
            view.showEmpty();
            view.showPaused();
        }
    }

    /**
     * Passes false, so this loads only while offline. If the connection returns before the result
     * arrives, showError is still called.
     */
    public void reloadLocalProducts(String categoryType) {
        refreshLocalProducts(categoryType, false);
    }

    private void dismissLoadingForLocalList() throws Exception {
        view.hideLoading();
    }

    private void dismissLoadingForProducts() throws Exception {
        view.hideLoading();
    }

}

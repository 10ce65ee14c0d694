/*
 * Drives a search screen that lists local files merged with online product entries. An "isConnect"
 * event sets the connected flag. loadProductPage fetches a remote page while online and falls back
 * to locally stored sources when a request fails offline. A PathsEvent collects scanned file paths
 * and asks the model to combine them. Every result reaches the view through showCombined together
 * with the current connected flag, and applySearchName stamps the typed query onto beans already
 * shown. Spinners are shown on subscribe and hidden in doFinally, so they close on both success
 * and error.
 */
package cn.com.valderia.mvp.presenter;

import android.text.TextUtils;

import app.event.EventMessage;
import lib.log.core.Logger;
import app.mvp.contract.PbbCombineModel;
import app.mvp.contract.PbbCombineView;
import app.util.FileHelper;

import cn.com.valderia.bean.PbbSzCombineBean;
import cn.com.valderia.bean.SzSourceBean;
import cn.com.syvodor.drm.R;
import cn.com.syvodor.global.GlobalData;
import cn.com.syvodor.suizhi.model.ProductInfo;
import cn.com.syvodor.suizhi.model.ProductListModel;

import com.genialsir.projectplanner.mvp.presenter.BasePresenter;
import com.talralin.util.event.PathsEvent;

import de.greenrobot.event.EventBus;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class SearchPbbSzPresenter extends BasePresenter<PbbCombineModel, PbbCombineView> {

    public SearchPbbSzPresenter(PbbCombineModel model, PbbCombineView rootView) {
        super(model, rootView);
        // Registering with the de.greenrobot EventBus is what lets onEventMainThread receive
        // PathsEvent; the "isConnect" handler uses the org.greenrobot Subscribe annotation
        // instead.
        EventBus.getDefault().register(this);
    }

    /**
     * Starts true, so the remote path is tried until an "isConnect" event reports otherwise.
     */
    private boolean connected = true;
    /**
     * Rebuilt on every PathsEvent; it holds the merged, de-duplicated paths from the latest event.
     */
    private List<String> pathList = new ArrayList<>();


    @Override
    public boolean usesEventBus() {
        return true;
    }

    /**
     * Clears the shared scan state before searching again, then loads the non-media path list
     * before the media one; onEventMainThread later reads both through getPaths(false) and
     * getPaths(true).
     */
    public void refreshLocalSearch() {
        GlobalData.Sm.instance(view.getActivity()).clear();
        GlobalData.searchTotal(view.getActivity(), true);
        GlobalData.searchPlainsFromSysDB(view.getActivity());
        GlobalData.Sm.instance(view.getActivity()).loadPaths(false);
        GlobalData.Sm.instance(view.getActivity()).loadPaths(true);
    }

    public void loadProductPage(int page) {
        // Offline, no request is made and any spinner is closed at once.
        if (!connected) {
            view.hideLoading();
            return;
        }
        model.loadProductList(page)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(disposable -> showLoadingForProductList(disposable))
            .doFinally(() -> hideLoadingForProductList())
            .subscribe(new Observer<ProductListModel>() {
                @Override
                public void onSubscribe(Disposable disposable) {

                }

                @Override
                public void onNext(ProductListModel productModel) {
                    try {
                        // A missing data block or item list throws here and is reported as the
                        // no_corresponding_data message by the catch below.
                        List<ProductInfo> productInfoList = productModel.getData().getItems();
                        List<PbbSzCombineBean> pbbSzCombineBeans = new ArrayList<>();
                        // Each remote ProductInfo is wrapped in an SzSourceBean and then in a
                        // combine bean, so the view gets the same bean type as the local and
                        // path-based results.
                        for (int i = 0; i < productInfoList.size(); i++) {
                            PbbSzCombineBean pbbSzCombineBean = new PbbSzCombineBean();
                            SzSourceBean szSourceBean = new SzSourceBean();
                            szSourceBean.setProductInfo(productInfoList.get(i));
                            pbbSzCombineBean.setSzSourceData(szSourceBean);
                            pbbSzCombineBeans.add(pbbSzCombineBean);
                        }
                        view.showCombined(connected, pbbSzCombineBeans);
                    } catch (Exception e) {
                        view.onError2(view.getActivity().getString(R.string.no_corresponding_data));
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(Throwable e) {
                    // A failed request falls back to local sources only when the connection is
                    // known to be down; an online error just ends with the spinner closed by
                    // doFinally.
                    if (!connected) {
                        loadSzSources();
                    }
                }

                @Override
                public void onComplete() {
                }
            });
    }

    private void loadSzSources() {
        // Closes any spinner left open by loadProductPage before the local query starts; doFinally
        // closes it again once the query ends.
        view.hideLoading();
        model.loadSzSources()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .doFinally(() -> hideLoadingForSources())
            .subscribe(new Observer<List<SzSourceBean>>() {
                @Override
                public void onSubscribe(Disposable disposable) {

                }

                @Override
                public void onNext(List<SzSourceBean> szSourceBeans) {
                    List<PbbSzCombineBean> pbbSzCombineBeans = new ArrayList<>();
                    for (int i = 0; i < szSourceBeans.size(); i++) {
                        PbbSzCombineBean pbbSzCombineBean = new PbbSzCombineBean();
                        pbbSzCombineBean.setSzSourceData(szSourceBeans.get(i));
                        pbbSzCombineBeans.add(pbbSzCombineBean);
                    }
                    view.showCombined(connected, pbbSzCombineBeans);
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
     * Does nothing while connected; only an offline state triggers the local reload.
     */
    public void retryLoadSzSources() {
        if (!connected) {
            loadSzSources();
        }
    }

    @Subscribe
    public void eventBusPost(EventMessage eventMessage) {
        // The name is matched case-insensitively, and the bundle must carry an "isConnect"
        // boolean.
        if ("isConnect".equalsIgnoreCase(eventMessage.getEventName())) {
            connected = eventMessage.getBundle().getBoolean("isConnect");
        }
    }

    /**
     * Named after the de.greenrobot EventBus convention so it runs on the main thread, which lets
     * it touch the view directly.
     */
    public void onEventMainThread(PathsEvent event) {
        int type = event.getType();
        try {
            ArrayList<String> paths = GlobalData.Sm.instance(view.getActivity()).getPaths(false);
            ArrayList<String> mediaPaths = GlobalData.Sm.instance(view.getActivity()).getPaths(true);
            pathList.clear();
            // Media paths are appended to the non-media list, then removeDuplicateNames thins the
            // merged list before it fills pathList.
            paths.addAll(mediaPaths);
            pathList.addAll(FileHelper.removeDuplicateNames(paths));
            // Only type 10 starts a combine; events of other types still refresh pathList.
            if (type == 10) {
                // With no paths, the user gets the not_found_pbb_path message instead of an empty
                // list.
                if (pathList == null || pathList.isEmpty()) {
                    view.hideLoading();
                    view.onError2(view.getActivity().getString(R.string.not_found_pbb_path));
                    return;
                }
                model
                    .combinePbbSz(new ArrayList<>(pathList))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(disposable -> showLoadingForPathList(disposable))
                    .doFinally(() -> hideLoadingForPathList())
                    .subscribe(new Observer<List<PbbSzCombineBean>>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {

                        }

                        @Override
                        public void onNext(List<PbbSzCombineBean> pbbSzCombineBeans) {
                            view.showCombined(connected, pbbSzCombineBeans);

                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // Combine failures are only logged; the spinner still closes through
                            // doFinally.
                            Logger.log("getInitEncFile Throwable is " + throwable);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void hideLoadingForSources() throws Exception {
        view.hideLoading();
    }

    private void showLoadingForPathList(Disposable disposable) throws Exception {
        view.showLoading();
    }

    private void hideLoadingForPathList() throws Exception {
        view.hideLoading();
    }

    /**
     * An empty or null name clears curSearchName on every bean and shows a prompt for input; any
     * other name is set on every bean. Both paths call onEmpty. The bean list must not be null.
     * Example: "abc" with three beans sets "abc" on all three.
     */
    public void applySearchName(String name, List<PbbSzCombineBean> pbbSzCombineBeans) {
        if (TextUtils.isEmpty(name)) {
            for (int i = 0; i < pbbSzCombineBeans.size(); i++) {
                pbbSzCombineBeans.get(i).setCurSearchName("");
            }
            view.onEmpty();
            view.onError2(view.getActivity().getString(R.string.please_enter_what_you_want_to_search));
            return;
        }
        for (int i = 0; i < pbbSzCombineBeans.size(); i++) {
            pbbSzCombineBeans.get(i).setCurSearchName(name);
        }
        view.onEmpty();
    }

    private void showLoadingForProductList(Disposable disposable) throws Exception {
        view.showLoading();
    }

    private void hideLoadingForProductList() throws Exception {
        view.hideLoading();
    }
}

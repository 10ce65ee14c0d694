/*
 * Searches the user's products and feeds the results to the view. Offline, searchLocalProducts
 * filters the locally loaded products by title. Online, searchProducts combines the server's
 * bought, search and recommended groups into one list. The connection flag is read once in the
 * constructor and decides whether a local search runs at all. A "returnKey" event clears the
 * displayed results.
 */
package cn.com.valderia.mvp.presenter;

import app.mvp.contract.ProductSearchModel;
import app.mvp.contract.SZProductView;
import app.util.PrefsHelper;

import app.event.EventMessage;

import lib.log.core.Logger;

import cn.com.valderia.bean.SZProductBean;
import cn.com.valderia.bean.SZSearchBean;

import com.genialsir.projectplanner.mvp.presenter.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class SZSearchPresenter extends BasePresenter<ProductSearchModel, SZProductView> {

    /**
     * Read only in the constructor, so a later change to the "isConnect" preference does not
     * affect this presenter.
     */
    private boolean isConnected;

    public SZSearchPresenter(ProductSearchModel model, SZProductView rootView) {
        super(model, rootView);
        isConnected = PrefsHelper.getBoolean2("isConnect");
    }

    private void hideSearchLoading() throws Exception {
        view.hideLoading();
    }

    private void showSearchLoading(Disposable disposable) throws Exception {
        view.showLoading();
    }

    private void hideProductSearchLoading() throws Exception {
        view.hideLoading();
    }

    /**
     * Only "returnKey" is acted on; any other event name is ignored.
     */
    @Subscribe
    public void eventBusPost(EventMessage event) {
        if ("returnKey".equals(event.getEventName())) {
            view.clearProducts();
        }
    }

    /**
     * Returns immediately when connected, so it only runs offline. It has no doOnSubscribe, so the
     * indicator is hidden first and again in doFinally instead of being shown.
     */
    public void searchLocalProducts(String title) {
        if (isConnected) {
            return;
        }
        view.hideLoading();
        model.loadProducts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideSearchLoading())
                .subscribe(new Observer<List<SZProductBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<SZProductBean> response) {
                        List<SZProductBean> list = new ArrayList<>();
                        for (int i = 0; i < response.size(); i++) {
                            // The match is a case-sensitive substring test: "Java" matches "Java
                            // Basics" but not "java basics". An empty title matches every product.
                            // Each match is marked bought, because local products are the user's
                            // own.
                            if (response.get(i).getProductName().contains(title)) {
                                response.get(i).setBought(true);
                                list.add(response.get(i));
                            }
                        }
                        view.showProducts(list);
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
     * The displayed list is built in this order: bought items, then a marker bean, then search
     * results. If there are no search results, the recommended items are used instead.
     */
    public void searchProducts(String title) {
        model.searchProducts(title)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showSearchLoading(disposable))
                .doFinally(() -> hideProductSearchLoading())
                .subscribe(new Observer<SZSearchBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(SZSearchBean response) {
                        ArrayList<SZProductBean> matchedList = new ArrayList<>();
                        SZSearchBean.SearchInfo data = response.getData();
                        SZSearchBean.MyProduct myProductBean = data.getMyProducts();
                        SZSearchBean.SearchProduct searchBean = data.getSearchProducts();
                        SZSearchBean.RecommendProduct recommendProductsBean = data.getRecommendProducts();

                        // Only the bought group passes through getShowSearchResult first, and each
                        // of its items is then flagged as bought.
                        List<SZProductBean> boughtList = SZSearchBean.getShowSearchResult(myProductBean.getItems());
                        List<SZProductBean> searchList = searchBean.getItems();
                        List<SZProductBean> recommendList = recommendProductsBean.getItems();

                        for (int i = 0; i < boughtList.size(); i++) {
                            boughtList.get(i).setBought(true);
                        }

                        Logger.debug("boughtList is " + boughtList);
                        Logger.debug("searchList is " + searchList);
                        Logger.debug("recommendList is " + recommendList);

                        matchedList.addAll(boughtList);
                        // The marker entry is a blank bean whose authors field is "mayAlsoLike".
                        // It separates the user's own items from the others. Example: 2 bought, 0
                        // search and 3 recommended items give 6 entries, with the marker at index
                        // 2.
                        SZProductBean bean = new SZProductBean();
                        bean.setAuthors("mayAlsoLike");
                        matchedList.add(bean);
                        // A null or empty search list falls back to recommendations, so the part
                        // after the marker is never empty when recommendations exist.
                        if (searchList != null && searchList.size() > 0) {
                            matchedList.addAll(searchList);
                        } else {
                            matchedList.addAll(recommendList);
                        }
                        view.showProducts(matchedList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors only hide the indicator, and the products already shown are left
                        // unchanged.
                        view.hideLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public boolean usesEventBus() {
        return true;
    }
}

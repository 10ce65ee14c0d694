/*
 * Adds list handling to the base screen through its hooks. After the views are bound it finds the
 * list, the refresh layout and a loading spinner; after initData it builds the adapter and wires
 * paging; at the end it loads the first page. Subclasses fetch in refreshData or loadMoreData and
 * pass the results to setListData.
 */
package com.genialsir.projectplanner.mvp.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.genialsir.projectplanner.annotation.LoadViewInject;
import com.genialsir.projectplanner.mvp.presenter.BasePresenter;

import java.util.List;

/**
 * A list screen: the list and refresh layout named by @LoadViewInject, a loading view of its own
 * over the content, the adapter from createAdapter() once the data is read, page counting, pull to
 * refresh (page 1) and load more (next page); refreshData() runs once when the screen is up.
 */
public abstract class LoadHelperActivity<P extends BasePresenter, T> extends BaseMvpActivity<P> {
    protected RecyclerView recyclerView;
    protected SwipeRefreshLayout refreshLayout;
    protected BaseQuickAdapter<T, BaseViewHolder> adapter;
    protected View loadingView;
    private final ListPages pages = new ListPages();

    protected abstract BaseQuickAdapter<T, BaseViewHolder> createAdapter();

    protected abstract void refreshData();

    protected void loadMoreData() {
    }

    @Override
    void onContentBound() {
        // The class must carry @LoadViewInject; without it inject is null and the screen cannot
        // start.
        LoadViewInject inject = getClass().getAnnotation(LoadViewInject.class);
        recyclerView = findViewById(inject.recyclerViewID());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        if (inject.refreshViewID() != 0) {
            refreshLayout = findViewById(inject.refreshViewID());
        }
        // The spinner is added over the screen's content root, centered and hidden; subclasses
        // show it with showLoadingView.
        loadingView = new ProgressBar(this);
        loadingView.setVisibility(View.GONE);
        ((ViewGroup) findViewById(android.R.id.content)).addView(loadingView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    void onDataReady() {
        // createAdapter runs after initData, so it can use data read there.
        adapter = createAdapter();
        pages.attach(adapter, recyclerView, refreshLayout, this::loadMoreData, () -> {
            // This callback exists only when a refresh layout was found. It stops the pull spinner
            // at once and then loads page 1.
            refreshLayout.setRefreshing(false);
            refreshData();
        });
    }

    @Override
    void onStarted() {
        refreshData();
    }

    public int getPageNum() {
        return pages.pageNum;
    }

    public void setPageNum(int pageNum) {
        pages.pageNum = pageNum;
    }

    protected void setListData(List<T> list) {
        pages.setListData(adapter, list);
    }

    /**
     * Works on any view passed in, not only loadingView.
     */
    protected void showLoadingView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    protected void hideLoadingView(View view) {
        view.setVisibility(View.GONE);
    }
}

/*
 * Fragment counterpart of LoadHelperActivity. It keeps the same page counting through ListPages
 * but performs all of its setup itself. Views are found in onCreateView and wired in
 * onViewCreated, which runs again each time the view is recreated. The presenter is kept across
 * those rebuilds while the adapter is rebuilt, and bindings are released with the view but the
 * presenter only when the fragment itself is destroyed.
 */
package com.genialsir.projectplanner.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.genialsir.projectplanner.annotation.ContentViewInject;
import com.genialsir.projectplanner.annotation.LoadViewInject;
import com.genialsir.projectplanner.mvp.presenter.BasePresenter;

import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A list fragment: the layout named by @ContentViewInject, its views bound, the list and refresh
 * layout named by @LoadViewInject, then the presenter, the adapter, the views, the listeners and the
 * data; refreshData() runs once the fragment is up, again on pull to refresh (page 1), and
 * loadMoreData() on load more (next page). The refresh layout's spinner is its loading view.
 */
public abstract class LoadHelperFragment<P extends BasePresenter, T> extends Fragment implements View.OnClickListener {
    protected P presenter;
    protected BaseQuickAdapter<T, BaseViewHolder> adapter;
    protected Activity activity;
    protected RecyclerView recyclerView;
    protected SwipeRefreshLayout refreshLayout;
    private Unbinder unbinder;
    private final ListPages pages = new ListPages();

    protected abstract BaseQuickAdapter<T, BaseViewHolder> createAdapter();

    protected abstract void createPresenter();

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void initViews();

    protected abstract void initListeners();

    protected abstract void refreshData();

    protected void loadMoreData() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must be an Activity; it is kept for layout managers and toasts.
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both annotations are required here, because the layout id and the list ids are read
        // without a null check.
        View view = inflater.inflate(getClass().getAnnotation(ContentViewInject.class).contentViewID(), container, false);
        unbinder = ButterKnife.bind(this, view);
        LoadViewInject inject = getClass().getAnnotation(LoadViewInject.class);
        recyclerView = view.findViewById(inject.recyclerViewID());
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        if (inject.refreshViewID() != 0) {
            refreshLayout = view.findViewById(inject.refreshViewID());
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created only the first time, so the presenter survives when the view is rebuilt, for
        // example after returning from the back stack.
        if (presenter == null) {
            createPresenter();
        }
        adapter = createAdapter();
        // Unlike in the activity, the refresh callback does not stop the spinner; it stays on
        // until hideLoading or hideRefreshing is called.
        pages.attach(adapter, recyclerView, refreshLayout, this::loadMoreData, this::refreshData);
        initViews();
        initListeners();
        // initData runs after the views and listeners are set, whereas in the activity it comes
        // before them.
        initData(savedInstanceState);
        // Reset after initData, so any page number set there is overwritten and every new view
        // starts from page 1.
        pages.pageNum = 1;
        refreshData();
    }

    public Activity getHostActivity() {
        return activity;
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
     * Accepts null so screens without a refresh layout can call the loading methods freely.
     */
    protected void showRefreshing(SwipeRefreshLayout layout) {
        if (layout != null) {
            layout.setRefreshing(true);
        }
    }

    protected void hideRefreshing(SwipeRefreshLayout layout) {
        if (layout != null) {
            layout.setRefreshing(false);
        }
    }

    /**
     * The pull spinner serves as the loading indicator; without a refresh layout nothing is shown.
     */
    public void showLoading() {
        showRefreshing(refreshLayout);
    }

    public void hideLoading() {
        hideRefreshing(refreshLayout);
    }

    public void onError2(@NonNull String error) {
        Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released with the view because the bound views belong to it; the fragment may get a new
        // view later.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.finish2();
        }
    }
}

/*
 * Keeps one page counter for a list. The load-more callback advances it and pull to refresh resets
 * it before the caller's loader runs, so each loader can read the page it must fetch.
 */
package com.genialsir.projectplanner.mvp.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The page counting LoadHelperActivity and LoadHelperFragment share: load more asks the next page,
 * pull to refresh page 1; page 1 replaces the list, a later page is added to it.
 */
final class ListPages {
    int pageNum = 1;

    <T> void attach(BaseQuickAdapter<T, BaseViewHolder> adapter, RecyclerView recyclerView,
                    SwipeRefreshLayout refreshLayout, Runnable loadMore, Runnable refresh) {
        adapter.setOnLoadMoreListener(() -> {
            // Incremented before loadMore runs, so starting from 1 the first load more asks for
            // page 2.
            pageNum++;
            loadMore.run();
        }, recyclerView);
        recyclerView.setAdapter(adapter);
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(() -> {
                pageNum = 1;
                refresh.run();
            });
        }
    }

    <T> void setListData(BaseQuickAdapter<T, BaseViewHolder> adapter, List<T> list) {
        // Any value up to 1, including one set through setPageNum, replaces the data, while page
        // 3, for example, appends. loadMoreComplete runs in both cases so the adapter can trigger
        // the next load.
        if (pageNum <= 1) {
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }
        adapter.loadMoreComplete();
    }
}

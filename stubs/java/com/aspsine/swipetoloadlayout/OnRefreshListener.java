package com.aspsine.swipetoloadlayout;

/** Stands in for SwipeToLoadLayout's OnRefreshListener: told when the user pulls to refresh. */
public interface OnRefreshListener {
    void onRefresh();
}

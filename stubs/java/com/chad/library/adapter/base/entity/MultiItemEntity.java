package com.chad.library.adapter.base.entity;

/** Stands in for BaseRecyclerViewAdapterHelper 2.x's MultiItemEntity: a row that names its view type. */
public interface MultiItemEntity {
    int getItemType();
}

package com.zendaren.commonlib.adapter;

/**
 * Type values returned by getItemViewType are the keys later passed to getLayoutID.
 */
public interface MultiItemTypeSupport<T> {
    int getItemViewType(int position, T t);

    int getLayoutID(int itemType);
}

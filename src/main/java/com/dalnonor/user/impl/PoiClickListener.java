package com.dalnonor.user.impl;

import android.support.v7.widget.RecyclerView;

/**
 * The adapter is passed so one listener can serve several lists.
 */
public interface PoiClickListener {
    /**
     * do when a poi item is clicked
     *
     * @param poiItem position of the clicked poi item
     */
    void onPoiClick(RecyclerView.Adapter adapter, int poiItem);
}

/*
 * Keeps its own copy of the entries and lets its VerticalBannerView read them by count and
 * position. The banner calls getView once to create the item view, then setItem to bind each entry
 * into it. setData replaces the entries and, once a banner is attached, makes it rebind from the
 * first entry.
 */
package com.example.tanwanmaoproject.view.verticalbannerview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Feeds a {@link VerticalBannerView}: one item view, rebound for each entry in turn. */
public abstract class BaseBannerAdapter<T> {
    /**
     * Copied from the caller's list, so later changes to that list are not seen; a null list
     * counts as no entries.
     */
    private final List<T> mDatas = new ArrayList<>();
    private VerticalBannerView mBanner;

    public BaseBannerAdapter(List<T> datas) {
        if (datas != null) mDatas.addAll(datas);
    }

    public void setData(List<T> datas) {
        mDatas.clear();
        if (datas != null) mDatas.addAll(datas);
        if (mBanner != null) mBanner.notifyDataChanged();
    }

    public int getCount() {
        return mDatas.size();
    }

    public T getItem(int position) {
        return mDatas.get(position);
    }

    /**
     * Called by VerticalBannerView.setAdapter; until then setData changes only the copy.
     */
    void setBanner(VerticalBannerView banner) {
        mBanner = banner;
    }

    public abstract View getView(VerticalBannerView parent);

    public abstract void setItem(View view, T data);
}

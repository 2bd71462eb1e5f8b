/*
 * setAdapter links the adapter both ways, replaces all children with the adapter's single item
 * view and binds entry 0. A main-thread Runnable then advances the position and rebinds every 4000
 * ms. start posts it once; detaching from the window removes it and clears the started flag, so
 * start must be called again after reattaching. Data changes made through the adapter reset the
 * position to 0.
 */
package com.example.tanwanmaoproject.view.verticalbannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** A vertical ticker: shows one entry of its adapter and moves to the next every few seconds once started. */
public class VerticalBannerView extends FrameLayout {
    private static final long GAP = 4000;
    private BaseBannerAdapter mAdapter;
    private View mItemView;
    private int mPosition;
    private boolean mStarted;
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mAdapter != null && mAdapter.getCount() > 0) {
                // Wraps to the start: with 3 entries the position runs 0, 1, 2, 0.
                mPosition = (mPosition + 1) % mAdapter.getCount();
                bind();
            }
            // Reposts even with no entries, so the loop survives an empty adapter and picks up
            // data set later.
            postDelayed(this, GAP);
        }
    };

    public VerticalBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseBannerAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(BaseBannerAdapter adapter) {
        mAdapter = adapter;
        adapter.setBanner(this);
        removeAllViews();
        mItemView = adapter.getView(this);
        addView(mItemView);
        notifyDataChanged();
    }

    void notifyDataChanged() {
        mPosition = 0;
        bind();
    }

    @SuppressWarnings("unchecked")
    private void bind() {
        boolean any = mAdapter.getCount() > 0;
        // INVISIBLE, unlike GONE, keeps the item's space in the layout while there is nothing to
        // show.
        mItemView.setVisibility(any ? VISIBLE : INVISIBLE);
        if (any) mAdapter.setItem(mItemView, mAdapter.getItem(mPosition));
    }

    public void start() {
        // Guards against a second posting; two queued ticks would advance the banner twice per
        // period.
        if (mStarted) return;
        mStarted = true;
        postDelayed(mTick, GAP);
    }

    private void stop() {
        mStarted = false;
        removeCallbacks(mTick);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the tick here stops bind from running on a view that is no longer in a window.
        stop();
        super.onDetachedFromWindow();
    }
}

/*
 * Scroll callbacks start loads one at a time, guarded by three flags. loading is set when the
 * listener is called and cleared by setLoadMoreFailed or setLoadMoreComplete. failed blocks new
 * loads until the footer is tapped. noMore blocks them after the last page. The caller must report
 * each load's outcome through one of those two methods, or no further load starts.
 */
package com.elrara.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.elrara.android.R;

/**
 * A list that asks its listener for the next page when its end shows; its footer tells loading,
 * failure or the end.
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener, View.OnClickListener {
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private final TextView footer;
    private OnLoadMoreListener listener;
    private boolean loading;
    private boolean failed;
    private boolean noMore;

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, 24, 0, 24);
        footer.setText(R.string.hotel_loading);
        footer.setOnClickListener(this);
        // The footer is added as not selectable, so it never counts as a list item click; its own
        // click listener handles retry.
        addFooterView(footer, null, false);
        setOnScrollListener(this);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.listener = listener;
    }

    public void setLoadMoreFailed(boolean failed) {
        this.failed = failed;
        loading = false;
        footer.setText(failed ? R.string.hotel_load_failed : R.string.hotel_loading);
    }

    /** A page arrived; hasMore false shows the end and stops asking. */
    public void setLoadMoreComplete(boolean hasMore) {
        setLoadMoreFailed(false);
        noMore = !hasMore;
        // Replaces the loading text set by setLoadMoreFailed(false) when no pages remain.
        footer.setText(noMore ? R.string.hotel_no_more : R.string.hotel_loading);
    }

    /** A tap on a failed footer tries again. */
    @Override
    public void onClick(View view) {
        if (failed) {
            setLoadMoreFailed(false);
            // Simulates a scroll where the single visible item is the last one, so the load check
            // runs now without waiting for the user to scroll.
            onScroll(this, 0, 1, 1);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // totalItemCount includes the footer, so the end counts as reached when the footer shows.
        // An empty list whose footer is visible (0 + 1 >= 1) also starts a load.
        if (visibleItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                && !loading && !failed && !noMore && listener != null) {
            loading = true;
            listener.onLoadMore();
        }
    }
}

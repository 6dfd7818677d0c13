/*
 * Scroll listener for a RecyclerView laid out by a LinearLayoutManager. It calls onLoadMore with
 * the next page number once the user scrolls within 5 items of the end. A loading flag blocks
 * further calls until the item count grows past the last recorded total, which stops one load from
 * being requested more than once.
 */
package com.telralor.mentimunpay.helpers;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    private int previousTotal = 0;
    /**
     * Starts true, so the first scroll only records the initial item count.
     */
    private boolean loading = true;
    private int visibleThreshold = 5;
    int firstVisiblePosition;

    /**
     * Page 1 counts as already loaded, so the first onLoadMore receives 2.
     */
    private int currentPage = 1;

    private LinearLayoutManager layoutManager;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    int visibleItemCount, totalItemCount;

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        super.onScrolled(view, dx, dy);

        visibleItemCount = view.getChildCount();
        totalItemCount = layoutManager.getItemCount();
        firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();

        if (loading) {
            // Only growth in the item count clears the flag. A load that adds no items leaves it
            // set, and onLoadMore is not called again.
            if (totalItemCount > previousTotal) {
                loading = false;
                previousTotal = totalItemCount;
            }
        }
        // With 20 items, 6 visible and the first visible at position 10, 20 - 6 = 14 and 10 + 5 =
        // 15. Since 14 <= 15, page 2 is requested.
        if (!loading && (totalItemCount - visibleItemCount) <= (firstVisiblePosition + visibleThreshold)) {
            currentPage++;

            onLoadMore(currentPage);

            loading = true;
        }
    }

    /**
     * Receives the page number to fetch. The caller must append the items to the adapter, since
     * growth in the item count is what re-enables loading.
     */
    public abstract void onLoadMore(int currentPage);
}

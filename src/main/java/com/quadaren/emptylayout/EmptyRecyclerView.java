/*
 * A RecyclerView that shows an external view while its adapter has no items and hides it
 * otherwise. A single observer is moved from the old adapter to the new one on each setAdapter
 * call. The observer re-checks the item count on full changes, range inserts and range removals;
 * other adapter events leave the empty view unchanged.
 */
package com.quadaren.emptylayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class EmptyRecyclerView extends RecyclerView {
    View emptyView;
    /**
     * A single observer instance is shared by whichever adapter is current.
     */
    final AdapterDataObserver dataObserver = new AdapterDataObserver() {

        @Override
        public void onChanged() {
            super.onChanged();
            // Full changes as well as item range inserts and removals update the empty view.
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            updateEmptyView();
        }
    };

    public EmptyRecyclerView(Context context) {
        super(context);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Takes the count from the adapter. For example, 0 items shows the view and 3 items hides it.
     */
    void updateEmptyView() {
        Adapter adapter = getAdapter();
        if (null != emptyView && null != adapter) {
            // Nothing is applied until an adapter is set.
            emptyView.setVisibility(adapter.getItemCount() > 0 ? GONE : VISIBLE);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The old adapter is unregistered first so its later changes no longer toggle the empty
        // view.
        Adapter old = getAdapter();
        if (null != old) {
            old.unregisterAdapterDataObserver(dataObserver);
        }
        super.setAdapter(adapter);
        if (null != adapter) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
        // Re-checks at once so the empty view matches the new adapter's count. With a null adapter
        // the view keeps its current visibility.
        updateEmptyView();
    }

    /**
     * Can be called before an adapter is set; the visibility then stays unchanged until setAdapter
     * runs.
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyView();
    }
}

/*
 * RecyclerView that shows a separate empty view while its adapter is missing or has no items, and
 * hides it otherwise. An observer attached to the current adapter re-checks after change, insert
 * and remove notifications. setAdapter moves that observer from the old adapter to the new one,
 * and setEmptyView re-checks at once so the view starts in the right state.
 */
package com.renlavel.gps.tracker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class EmptyRecyclerView extends RecyclerView {
    private View emptyView;

    /**
     * Moves are not observed because they leave the item count unchanged.
     */
    private final RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        RecyclerView.Adapter currentAdapter = getAdapter();
        // Detaching from the outgoing adapter stops its later updates from toggling this view's
        // empty state.
        if (currentAdapter != null) {
            currentAdapter.unregisterAdapterDataObserver(adapterDataObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(adapterDataObserver);
        }
        updateEmptyView();
    }

    public final void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyView();
    }

    public final void updateEmptyView() {
        if (emptyView != null) {
            RecyclerView.Adapter adapter = getAdapter();
            // Example: zero items or no adapter shows the empty view; three items set it to GONE.
            emptyView.setVisibility((adapter != null ? adapter.getItemCount() : 0) > 0 ? GONE : View.VISIBLE);
        }
    }
}

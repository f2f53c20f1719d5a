/*
 * Forwards an adapter's whole-dataset change notice to its EmptyRecyclerView by calling
 * updateEmptyView; range-level notices are not overridden and do not trigger it.
 */
package com.renlavel.gps.tracker.view;

import androidx.recyclerview.widget.RecyclerView;

public final class EmptyRecyclerViewObserver extends RecyclerView.AdapterDataObserver {

    final EmptyRecyclerView emptyRecyclerView;

    @Override
    public void onChanged() {
        super.onChanged();
        this.emptyRecyclerView.updateEmptyView();
    }

    EmptyRecyclerViewObserver(EmptyRecyclerView emptyRecyclerView) {
        super();
        this.emptyRecyclerView = emptyRecyclerView;
    }
}

/*
 * Wraps one TextView row of a single-choice list. It shows the value of its current SelectionData
 * and reports a tap on that item to the SelectionAdapter that was set. The item and adapter are
 * set after inflation, and taps do nothing until both are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evuegpstracking.gps.R;
import com.renlavel.gps.tracker.model.SelectionData;

import app.selection.SelectionAdapter;

/**
 * Row of a single-pick list (single_selection_item_layout): the item's text; a tap picks it
 * through the adapter.
 */
public final class SingleSelectionBinding {
    private final TextView root;
    private SelectionData item;
    private String query;
    private SelectionAdapter adapter;

    private SingleSelectionBinding(TextView root) {
        this.root = root;
        // The listener is attached once at construction and reads item and adapter when a tap
        // happens, so later setItem or setAdapter calls take effect without re-registering.
        root.setOnClickListener(v -> {
            if (adapter != null && item != null) {
                adapter.notifySelection(item);
            }
        });
    }

    public static SingleSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new SingleSelectionBinding((TextView) inflater.inflate(R.layout.single_selection_item_layout, parent, attachToParent));
    }

    public TextView getRoot() { return root; }
    public SelectionData getItem() { return item; }
    /**
     * Passing null clears the item and the shown text. Otherwise the row displays item.getValue().
     */
    public void setItem(SelectionData item) { this.item = item; root.setText(item == null ? null : item.getValue()); }
    public String getQuery() { return query; }
    public void setQuery(String query) { this.query = query; }
    public SelectionAdapter getAdapter() { return adapter; }
    public void setAdapter(SelectionAdapter adapter) { this.adapter = adapter; }
}

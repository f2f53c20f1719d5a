/*
 * Wraps a row of multi_selection_item_layout whose root is itself a CheckBox, so root and checkbox
 * are the same view. setItem stores the SelectionData and copies its value into the checkbox text,
 * clearing the text when the item is null. query is only stored and returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.evuegpstracking.gps.R;
import com.renlavel.gps.tracker.model.SelectionData;

/**
 * Row of a multi-pick list (multi_selection_item_layout): a checkbox with the item's text.
 */
public final class MultiSelectionBinding {
    private final CheckBox root;
    public final CheckBox checkbox;
    private SelectionData item;
    private String query;

    private MultiSelectionBinding(CheckBox root) {
        this.root = root;
        this.checkbox = root;
    }

    public static MultiSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new MultiSelectionBinding((CheckBox) inflater.inflate(R.layout.multi_selection_item_layout, parent, attachToParent));
    }

    public CheckBox getRoot() { return root; }
    public SelectionData getItem() { return item; }
    /**
     * Only the text changes here; the checked state is left as it was, so a reused row keeps its
     * previous check until the caller sets it.
     */
    public void setItem(SelectionData item) { this.item = item; root.setText(item == null ? null : item.getValue()); }
    public String getQuery() { return query; }
    public void setQuery(String query) { this.query = query; }
}

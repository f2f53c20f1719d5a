/*
 * Listener for selection events. Each default method forwards to a static helper in
 * ListenerDefaults, so an implementer overrides only the events it needs. The helpers do nothing
 * except reject a null selected item, so events that are not overridden are simply ignored.
 */
package app.selection2;

import com.renlavel.gps.tracker.model.SelectionData;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public interface SelectionListener {

    default void onItemSelected(SelectionData selectedItem) {
        ListenerDefaults.onItemSelected(this, selectedItem);
    }

    default void onListChanged(List<SelectionData> items) {
        ListenerDefaults.onListChanged(this, items);
    }

    default void onSelectionApplied(boolean fromSearch, List selectedItems, SelectionData query) {
        ListenerDefaults.onSelectionApplied(this, fromSearch, selectedItems, query);
    }

    public abstract class ListenerDefaults {
        public static void onItemSelected(SelectionListener $this, SelectionData selectedItem) {
            // Throws a NullPointerException for a null selectedItem, so even the default
            // onItemSelected refuses null.
            Intrinsics.checkNotNullParameter(selectedItem, "selectedItem");
        }

        public static void onListChanged(SelectionListener $this, List items) {
        }

        public static void onSelectionApplied(SelectionListener $this, boolean fromSearch, List selectedItems, SelectionData query) {
        }

    }
}

package app.selection2;

import com.renlavel.gps.tracker.model.SelectionData;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public interface SelectionListener {

    void onItemSelected(SelectionData selectedItem);

    void onListChanged(List items);

    void onSelectionApplied(boolean fromSearch, List selectedItems, SelectionData query);

    public abstract class ListenerDefaults {
        public static void onItemSelected(SelectionListener $this, SelectionData selectedItem) {
            Intrinsics.checkNotNullParameter(selectedItem, "selectedItem");
        }

        public static void onListChanged(SelectionListener $this, List items) {
        }

        public static void onSelectionApplied(SelectionListener $this, boolean fromSearch, List selectedItems, SelectionData query) {
        }

    }
}

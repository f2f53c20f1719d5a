package app.lannolix;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

abstract public class BaseListAdapter extends RecyclerView.Adapter {

    public static final Companion Companion = new Companion(null);

    private ArrayList items;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {}
    }

    public BaseListAdapter(ArrayList items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Replaces the contents in place and keeps the same backing list. A null argument just empties
     * it. With no backing list nothing is stored, but notifyDataSetChanged() still runs.
     */
    public final void setItems(List items) {
        ArrayList items1 = this.items;
        if (items != null && items == items1) {
            items = new ArrayList(items);
        }
        if (items1 != null) {
            items1.clear();
        }
        if (items != null) {
            ArrayList items2 = this.items;
            if (items2 != null) {
                items2.addAll(items);
            }
        }
        notifyDataSetChanged();
    }

    public final ArrayList getItems() {
        return items;
    }
    }

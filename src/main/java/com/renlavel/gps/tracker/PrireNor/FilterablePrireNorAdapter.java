/*
 * Holds a full record list and a filtered view of it for a RecyclerView, and narrows that view by
 * vehicle number through Android's Filter. Item count and binding read filteredItems. replaceItems
 * swaps the full list and, while filtering is active, re-applies the last filter text.
 * publishResults replaces filteredItems with the filter's result and refreshes the list.
 * filterText is shared by the filter run and replaceItems, so the last search is kept when the
 * data is reloaded.
 */
package com.renlavel.gps.tracker.PrireNor;

import android.content.Context;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import com.renlavel.gps.tracker.model.PrireNorRecord;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public abstract class FilterablePrireNorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    private Context context;
    /**
     * Full data set. The constructor keeps the caller's list itself rather than a copy, and
     * replaceItems clears and refills it in place.
     */
    private ArrayList items;
    /**
     * What the list actually shows. publishResults may set it to null, and getItemCount repairs
     * that.
     */
    private ArrayList filteredItems;
    private boolean filterActive;
    private Listener listener;
    private String filterText;
    /**
     * Filtered items are first reset to the whole new list, so every record shows when no filter
     * is active. With a filter active, the filter runs and narrows them later.
     */
    public final void replaceItems(List list) {
        this.items.clear();
        if (list != null) {
            this.items.addAll(list);
        }
        ArrayList arrayList = this.filteredItems;
        if (arrayList != null) {
            arrayList.clear();
        }
        if (list != null) {
            ArrayList arrayList2 = this.filteredItems;
            if (arrayList2 != null) {
                arrayList2.addAll(list);
            }
        }
        if (this.filterActive) {
            Filter filter = getFilter();
            if (filter != null) {
                filter.filter(this.filterText);
            }
        } else {
            notifyDataSetChanged();
        }
        notifyDataSetChanged();
    }

    public interface Listener {
        void onTravelRecordSelected(PrireNorRecord record);

        void onStoppagesSelected(PrireNorRecord record);
    }

    public final Listener getListener() {
        return this.listener;
    }

    public final Context getContext() {
        return this.context;
    }

    public final ArrayList getItems() {
        return this.items;
    }

    public final ArrayList getFilteredItems() {
        return this.filteredItems;
    }

    public final void setFilteredItems(ArrayList arrayList) {
        this.filteredItems = arrayList;
    }

    public final void setListener(Listener listener) {
        this.listener = listener;
    }

    public final void setFilterActive(boolean z) {
        this.filterActive = z;
    }

    @Override
    public int getItemCount() {
        // Recreates the list when a null filter result has cleared it, so the count is 0 instead
        // of failing.
        if (this.filteredItems == null) {
            this.filteredItems = new ArrayList();
        }
        ArrayList arrayList = this.filteredItems;
        return arrayList != null ? arrayList.size() : 0;
    }

    public FilterablePrireNorAdapter(Context context, ArrayList mDataset) {
        Intrinsics.checkNotNullParameter(mDataset, "mDataset");
        this.context = context;
        this.items = mDataset;
        this.filteredItems = new ArrayList();
    }


    @Override
    public Filter getFilter() {
        // Each call returns a new Filter, so the query and results live in the adapter's fields,
        // not in the Filter.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                ArrayList arrayList = new ArrayList();
                ArrayList shown = new ArrayList();
                // Stores the query so that replaceItems can filter again with it.
                FilterablePrireNorAdapter.this.filterText = String.valueOf(charSequence);
                // An empty query shows every record.
                if (Intrinsics.areEqual(FilterablePrireNorAdapter.this.filterText, "")) {
                    shown.addAll(FilterablePrireNorAdapter.this.getItems());
                } else {
                    Iterator<PrireNorRecord> it = FilterablePrireNorAdapter.this.getItems().iterator();
                    while (it.hasNext()) {

                        PrireNorRecord next = it.next();
                        Boolean bool = null;
                        String vehicleNo = next != null ? next.getVehicleNo() : null;

                        if (vehicleNo != null) {
                            Locale locale = Locale.getDefault();
                            Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                            String lowerCase = vehicleNo.toLowerCase(locale);
                            Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
                            if (lowerCase != null) {
                                // Case-insensitive substring match in the default locale. For
                                // example, the query "ab" matches vehicle "MH12AB34" because
                                // "mh12ab34" contains "ab".
                                bool = Boolean.valueOf(lowerCase.contains(FilterablePrireNorAdapter.this.filterText.toLowerCase(locale)));
                            }
                        }
                        // A null record or null vehicle number leaves bool null, and the record
                        // is skipped.
                        if (bool == null) continue;
                        if (bool.booleanValue()) {
                            // Matching records keep their order from items.
                            arrayList.add(next);
                        }
                    }
                    shown.addAll(arrayList);
                }
                FilterResults filterResults = new FilterResults();
                // The result value is a new list, which publishResults sets as filteredItems
                // on the UI thread.
                filterResults.values = shown;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // A null results object sets filteredItems to null.
                FilterablePrireNorAdapter.this.setFilteredItems(filterResults != null ? (ArrayList) filterResults.values : null);
                FilterablePrireNorAdapter.this.notifyDataSetChanged();
            }
        };
    }
}

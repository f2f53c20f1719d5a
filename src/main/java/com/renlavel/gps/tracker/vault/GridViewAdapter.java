/*
 * Shows vault items in a RecyclerView grid with two kinds of cell. View type 1 is a document tile
 * whose image Picasso loads from the storage prefix plus the item's path, and view type 2 is a
 * plus tile. Items arrive through setItems, which swaps the list and redraws every cell. The
 * item's getViewType decides both the layout onCreateViewHolder inflates and the branch
 * onBindViewHolder takes. User actions and load failures leave through one optional
 * GridItemListener: tile taps call onItemSelected, plus taps call onAddRequested, and
 * ImageLoadCallback reports image failures through onLoadError. With no listener set, these events
 * are dropped.
 */
package com.renlavel.gps.tracker.vault;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.GridItemBinding;
import app.binding.PlusItemBinding;

import com.evuegpstracking.gps.R;
import com.squareup.picasso.Picasso;
import com.renlavel.gps.tracker.model.GridViewItem;
import com.renlavel.gps.tracker.util.AppLogger;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class GridViewAdapter extends RecyclerView.Adapter {

    /** Names the documents' storage in place of the one the code names. */
    public static final String STORAGE_URL_PROPERTY = "tracker.docsUrl";

    /** The documents' storage, under which an item's imageUrl (its path) is loaded. */
    public static String storageUrl() {
        // The property is read on every call, so changing it affects the next bind. While the
        // property is unset, the built-in default is returned.
        return System.getProperty(STORAGE_URL_PROPERTY, "https://docs-storage.example/");
    }

    /**
     * Comes from the constructor. onCreateViewHolder inflates with it rather than with the
     * parent's context.
     */
    private Context context;

    /**
     * A raw list expected to hold GridViewItem entries. setItems may set it to null, which
     * getItemCount treats as empty, and null entries map to view type 0.
     */
    private List items;

    private GridItemListener listener;

    /**
     * Click handler for the plus tile, which just forwards to notifyPlusClicked.
     */
    private static final void onPlusButtonClick(GridViewAdapter adapter, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        adapter.notifyPlusClicked();
    }

    private final void bindGridItem(GridItemViewHolder holder, GridViewItem item) {

        // The URL is the storage prefix followed by the item's path. A null item appends the text
        // "null".
        String imageUrl = new StringBuilder().append(storageUrl())
                .append(item != null ? item.getImageUrl() : null).toString();
        // This is logged at error level on every bind, so each rebind while scrolling writes one
        // line.
        AppLogger.INSTANCE.logError("====imagePath-========"+imageUrl);
        // The callback sets the tile title only once the image has loaded. On failure it hands the
        // item's title to the listener instead.
        Picasso.get().load(imageUrl).into(holder.getBinding().gridItemImage, new ImageLoadCallback(holder, item, this));
        GridViewAdapter adapter = this;

        // The lambda captures the item bound now. Each bind replaces the previous click listener
        // rather than adding another.
        holder.getBinding().gridItemLayout.setOnClickListener(view -> onGridItemClick(adapter, item, view));
    }

    /**
     * Ignored when no listener is set at the time of the tap.
     */
    private static final void onGridItemClick(GridViewAdapter adapter, GridViewItem item, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        GridItemListener listener = adapter.listener;
        if (listener != null) {
            listener.onItemSelected(item);
        }
    }

    private final void notifyPlusClicked() {
        GridItemListener listener = this.listener;
        if (listener != null) {
            listener.onAddRequested();
        }
    }

    public final GridItemListener getListener() {
        return listener;
    }

    /**
     * Keeps the caller's list reference without copying it, then redraws every cell. Later changes
     * to that list show only after the next notify.
     */
    public final void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public final void setListener(GridItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        List items = this.items;
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int i) {
        // This is an unchecked cast, so entries must be GridViewItem or null, and the index must
        // be in range. A null list or a null entry gives type 0.
        List items = this.items;
        if (items != null) {
            GridViewItem item = (GridViewItem) items.get(i);
            if (item != null) {
                return item.getViewType();
            }
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        List items = this.items;
        Integer integer = null;
        GridViewItem item;
        if (items != null) {
            item = (GridViewItem) items.get(i);
        } else {
            item = null;
        }

        if (item != null) {
            integer = item.getViewType();
        }

        // Type 1 binds a document tile through bindGridItem, and type 2 wires the plus button. A
        // null item or any other type leaves the holder untouched.
        if (integer == null || integer.intValue() != 1) {
            if (integer != null && integer.intValue() == 2) {
                // The cast relies on onCreateViewHolder having built a PlusViewHolder for view
                // type 2.
                PlusItemBinding plusBinding = ((PlusViewHolder) holder).getBinding();
                if (plusBinding != null) {
                    View plusButton = plusBinding.plusButton;
                    if (plusButton != null) {
                        GridViewAdapter adapter = this;
                        // This is set on every bind. setOnClickListener replaces the earlier
                        // listener, so rebinding does not stack handlers.
                        plusButton.setOnClickListener(view -> onPlusButtonClick(adapter, view));
                    }
                }
            }
        } else {
            bindGridItem((GridItemViewHolder) holder, item);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        // Type 1 inflates grid_item_layout into a GridItemViewHolder, and type 2 inflates
        // plus_layout into a PlusViewHolder. attachToRoot is false because RecyclerView adds the
        // view itself.
        if(i != 1){
            if (i != 2) {
                // unknown view types fail on the null check
                Intrinsics.checkNotNull(null);
                return new GridItemViewHolder(null);
            } else {
                View view = LayoutInflater.from(context).inflate(R.layout.plus_layout, viewGroup, false);
                return new PlusViewHolder(view);
            }
        }else{
            View view = LayoutInflater.from(context).inflate(R.layout.grid_item_layout, viewGroup, false);
            return new GridItemViewHolder(view);
        }


    }

    /**
     * Starts with an empty list, so the grid shows no cells until setItems is called.
     */
    public GridViewAdapter(Context mContext) {
        super();
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        this.context = mContext;
        this.items = new ArrayList();
    }

    /**
     * Callbacks from the grid to its host. onLoadError receives the item's title, which may be
     * null.
     */
    public interface GridItemListener {

        void onAddRequested();

        void onItemSelected(GridViewItem item);

        void onLoadError(String title);
    }

    /**
     * Holds the generated binding for a document tile. The constructor rejects a null view by
     * throwing.
     */
    public static final class GridItemViewHolder extends RecyclerView.ViewHolder {

        private GridItemBinding binding;

        public final GridItemBinding getBinding() {
            return binding;
        }

        public GridItemViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            GridItemBinding binding = GridItemBinding.bind(view);
            Intrinsics.checkNotNullExpressionValue(binding, "bind(itemView)");
            this.binding = binding;
        }
    }

    public static final class PlusViewHolder extends RecyclerView.ViewHolder {

        private PlusItemBinding binding;

        public final PlusItemBinding getBinding() {
            return binding;
        }

        public PlusViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            PlusItemBinding binding = PlusItemBinding.bind(view);
            this.binding = binding;
        }
    }
}

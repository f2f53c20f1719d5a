/*
 * Receives Picasso's result for one grid tile's image. On success it shows the item's title on
 * that tile, and on failure it passes the title to the adapter's listener instead. The adapter's
 * listener is read when the callback fires, so whichever listener is set then receives the error.
 */
package com.renlavel.gps.tracker.vault;

import com.squareup.picasso.Callback;
import com.renlavel.gps.tracker.model.GridViewItem;

public final class ImageLoadCallback implements Callback {
    final GridViewAdapter.GridItemViewHolder holder;
    final GridViewItem item;
    final GridViewAdapter adapter;

    ImageLoadCallback(GridViewAdapter.GridItemViewHolder holder, GridViewItem item, GridViewAdapter adapter) {

        this.holder = holder;
        this.item = item;
        this.adapter = adapter;
    }

    @Override
    public void onError(Exception e) {
        GridViewAdapter.GridItemListener listener = adapter.getListener();
        if (listener != null) {
            GridViewItem item = this.item;
            // A null item reports a null title, and no listener means the failure is ignored.
            listener.onLoadError(item != null?  item.getTitle():null);
        }
    }

    @Override
    public void onSuccess() {
        holder.getBinding().gridItemTitle.setText(item!=null? item.getTitle():null);
    }
}

/*
 * Binds table cells for TableViewAdapter. The base class calls bindCellView for each cell, and
 * that forwards to bindCell. bindCell sizes the label by column, centers the label and value text,
 * and writes the cell's data as text.
 */
package app.branoza;

import android.content.Context;
import android.view.ViewGroup;

import com.renlavel.gps.tracker.model.Cell;

import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;

import kotlin.jvm.internal.Intrinsics;

import app.fuel.TableViewAdapter;

public final class CellAdapter extends TableViewAdapter {
    public CellAdapter(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * The holder must be a TableViewAdapter.CellViewHolder or the cast throws; i is the column
     * index that picks the width.
     */
    public void bindCell(AbstractViewHolder holder, Cell cell, int i, int i2) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        TableViewAdapter.CellViewHolder cellViewHolder = (TableViewAdapter.CellViewHolder) holder;
        ViewGroup.LayoutParams layoutParams = cellViewHolder.getBinding().label.getLayoutParams();
        // Columns 2 and 6 wrap their content, the others get a fixed width
        layoutParams.width = (i == 2 || i == 6) ? -2 : 280;
        // Gravity 17 is Gravity.CENTER, so the label and value are centered both horizontally and
        // vertically.
        cellViewHolder.getBinding().label.setGravity(17);
        cellViewHolder.getBinding().value.setGravity(17);
        cellViewHolder.getBinding().label.setLayoutParams(layoutParams);
        // A null cell shows the text "null", because the null is concatenated with an empty
        // string.
        cellViewHolder.getBinding().value.setText((cell != null ? cell.getmData() : null) + "");
    }

    @Override
    protected void bindCellView(AbstractViewHolder holder, Cell obj, int i, int i2) {
        bindCell(holder, obj, i, i2);
    }
}

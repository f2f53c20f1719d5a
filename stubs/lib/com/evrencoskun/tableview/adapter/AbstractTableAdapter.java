// Stand-in for evrencoskun TableView's AbstractTableAdapter (the library is not served): keeps the
// column headers, row headers and cells given to setAllItems and reads them back by position.
// Like the real view's lists, it creates and binds the corner view and a holder per column
// header, row header and cell in the TableView it is set on: a header line, then a line per row.
// Scrolling and recycling are not rebuilt.
package com.evrencoskun.tableview.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrencoskun.tableview.TableView;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractTableAdapter<CH, RH, C> {
    private List<CH> columnHeaderItems = new ArrayList<>();
    private List<RH> rowHeaderItems = new ArrayList<>();
    private List<List<C>> cellItems = new ArrayList<>();
    private TableView tableView;

    public abstract AbstractViewHolder onCreateCellViewHolder(@NonNull ViewGroup parent, int viewType);

    public abstract void onBindCellViewHolder(@NonNull AbstractViewHolder holder, @Nullable C cellItemModel,
                                              int columnPosition, int rowPosition);

    public abstract AbstractViewHolder onCreateColumnHeaderViewHolder(@NonNull ViewGroup parent, int viewType);

    public abstract void onBindColumnHeaderViewHolder(@NonNull AbstractViewHolder holder,
                                                      @Nullable CH columnHeaderItemModel, int columnPosition);

    public abstract AbstractViewHolder onCreateRowHeaderViewHolder(@NonNull ViewGroup parent, int viewType);

    public abstract void onBindRowHeaderViewHolder(@NonNull AbstractViewHolder holder, @Nullable RH rowHeaderItemModel,
                                                   int rowPosition);

    public abstract View onCreateCornerView(@NonNull ViewGroup parent);

    public int getColumnHeaderItemViewType(int position) {
        return 0;
    }

    public int getRowHeaderItemViewType(int position) {
        return 0;
    }

    public int getCellItemViewType(int position) {
        return 0;
    }

    public void setAllItems(@Nullable List<CH> columnHeaderItems, @Nullable List<RH> rowHeaderItems,
                            @Nullable List<List<C>> cellItems) {
        this.columnHeaderItems = columnHeaderItems != null ? columnHeaderItems : new ArrayList<>();
        this.rowHeaderItems = rowHeaderItems != null ? rowHeaderItems : new ArrayList<>();
        this.cellItems = cellItems != null ? cellItems : new ArrayList<>();
        showItems();
    }

    public void setTableView(TableView tableView) {
        this.tableView = tableView;
        showItems();
    }

    /**
     * Every holder is created and bound at once, and all of them are rebuilt each time items or
     * the view are set, whereas the library's RecyclerView lists bind only the visible positions
     * and recycle their holders.
     */
    private void showItems() {
        if (tableView == null) return;
        tableView.removeAllViews();
        LinearLayout table = new LinearLayout(tableView.getContext());
        table.setOrientation(LinearLayout.VERTICAL);
        LinearLayout header = new LinearLayout(tableView.getContext());
        if (!columnHeaderItems.isEmpty() && !rowHeaderItems.isEmpty()) {
            header.addView(onCreateCornerView(header));
        }
        for (int column = 0; column < columnHeaderItems.size(); column++) {
            AbstractViewHolder holder = onCreateColumnHeaderViewHolder(header, getColumnHeaderItemViewType(column));
            onBindColumnHeaderViewHolder(holder, columnHeaderItems.get(column), column);
            header.addView(holder.itemView);
        }
        table.addView(header);
        for (int row = 0; row < Math.max(rowHeaderItems.size(), cellItems.size()); row++) {
            LinearLayout line = new LinearLayout(tableView.getContext());
            if (row < rowHeaderItems.size()) {
                AbstractViewHolder holder = onCreateRowHeaderViewHolder(line, getRowHeaderItemViewType(row));
                onBindRowHeaderViewHolder(holder, rowHeaderItems.get(row), row);
                line.addView(holder.itemView);
            }
            List<C> cells = row < cellItems.size() && cellItems.get(row) != null ? cellItems.get(row) : new ArrayList<>();
            for (int column = 0; column < cells.size(); column++) {
                AbstractViewHolder holder = onCreateCellViewHolder(line, getCellItemViewType(column));
                onBindCellViewHolder(holder, cells.get(column), column, row);
                line.addView(holder.itemView);
            }
            table.addView(line);
        }
        tableView.addView(table);
    }

    @Nullable
    public CH getColumnHeaderItem(int position) {
        return position >= 0 && position < columnHeaderItems.size() ? columnHeaderItems.get(position) : null;
    }

    @Nullable
    public RH getRowHeaderItem(int position) {
        return position >= 0 && position < rowHeaderItems.size() ? rowHeaderItems.get(position) : null;
    }

    @Nullable
    public C getCellItem(int columnPosition, int rowPosition) {
        if (rowPosition < 0 || rowPosition >= cellItems.size()) return null;
        List<C> row = cellItems.get(rowPosition);
        return row != null && columnPosition >= 0 && columnPosition < row.size() ? row.get(columnPosition) : null;
    }
}

// Stand-in for evrencoskun TableView's view (the library is not served): a FrameLayout that keeps
// the adapter set on it, so screens and tests read the table's cells through getAdapter(), and
// holds the header, row-header and cell views the adapter creates and binds for its items.
package com.evrencoskun.tableview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.evrencoskun.tableview.adapter.AbstractTableAdapter;

public class TableView extends FrameLayout {
    private AbstractTableAdapter<?, ?, ?> adapter;

    public TableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(AbstractTableAdapter<?, ?, ?> adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            adapter.setTableView(this);
        }
    }

    public AbstractTableAdapter<?, ?, ?> getAdapter() {
        return adapter;
    }
}

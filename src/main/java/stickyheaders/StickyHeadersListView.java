/*
 * Inserts header rows by wrapping a StickyHeadersAdapter in a private SectionAdapter.
 * SectionAdapter maps each list row to either an adapter position or a header, and clicks are
 * remapped through the same table. The table is rebuilt whenever the wrapped adapter reports a
 * change, before the list is told, so list rows and adapter positions stay in step.
 */
package stickyheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A ListView that puts a header row above each run of rows sharing a header id of a
 * StickyHeadersAdapter. Item clicks report the adapter's own position, so callers index the
 * adapter they set; header rows are not clickable.
 */
public class StickyHeadersListView extends ListView {
    private SectionAdapter sections;

    public StickyHeadersListView(Context context) {
        super(context);
    }

    public StickyHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // A plain ListAdapter leaves sections null, so clicks keep their row and isHeaderRow
        // always answers false.
        sections = adapter instanceof StickyHeadersAdapter ? new SectionAdapter((StickyHeadersAdapter) adapter) : null;
        super.setAdapter(sections != null ? sections : adapter);
    }

    /** True when the list row at this index is a header. */
    public boolean isHeaderRow(int row) {
        return sections != null && sections.rows.get(row) < 0;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        if (listener == null) {
            super.setOnItemClickListener(null);
            return;
        }
        // sections is read at click time, so a listener set before setAdapter still maps rows.
        // With the table [-1, 0, 1, -3, 2], a click on row 4 reports position 2.
        super.setOnItemClickListener((AdapterView<?> parent, View view, int row, long id) ->
                listener.onItemClick(parent, view, sections != null ? sections.rows.get(row) : row, id));
    }

    /** The adapter's rows with a header row (stored as -(position + 1)) before each section. */
    private static final class SectionAdapter extends BaseAdapter {
        private final StickyHeadersAdapter adapter;
        private final List<Integer> rows = new ArrayList<>();

        SectionAdapter(StickyHeadersAdapter adapter) {
            this.adapter = adapter;
            index();
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    // The table is rebuilt before notifying, so the list never asks for rows
                    // beyond its new size.
                    index();
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    index();
                    notifyDataSetInvalidated();
                }
            });
        }

        /**
         * Rebuilds the row table from scratch. Header ids A, A, B give [-1, 0, 1, -3, 2], with a
         * header before positions 0 and 2. The -(position + 1) encoding keeps position 0's header
         * distinct from item 0, and an empty adapter gives an empty table.
         */
        private void index() {
            rows.clear();
            for (int i = 0; i < adapter.getCount(); i++) {
                if (i == 0 || adapter.getHeaderId(i) != adapter.getHeaderId(i - 1)) {
                    rows.add(-(i + 1));
                }
                rows.add(i);
            }
        }

        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public Object getItem(int row) {
            int position = rows.get(row);
            return position < 0 ? null : adapter.getItem(position);
        }

        @Override
        public long getItemId(int row) {
            int position = rows.get(row);
            // A header reports the header id of its run's first item, decoding -3 back to position
            // 2.
            return position < 0 ? adapter.getHeaderId(-position - 1) : adapter.getItemId(position);
        }

        @Override
        public int getViewTypeCount() {
            // One extra view type is reserved for headers, numbered after the adapter's own types.
            // With one item type, items are type 0 and headers type 1, so recycled header views
            // only come back to getHeaderView.
            return adapter.getViewTypeCount() + 1;
        }

        @Override
        public int getItemViewType(int row) {
            int position = rows.get(row);
            return position < 0 ? adapter.getViewTypeCount() : adapter.getItemViewType(position);
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Returning false makes the list ask isEnabled per row, which keeps headers from being
            // clicked or selected.
            return false;
        }

        @Override
        public boolean isEnabled(int row) {
            int position = rows.get(row);
            return position >= 0 && adapter.isEnabled(position);
        }

        @Override
        public View getView(int row, View convertView, ViewGroup parent) {
            int position = rows.get(row);
            return position < 0
                    ? adapter.getHeaderView(-position - 1, convertView, parent)
                    : adapter.getView(position, convertView, parent);
        }
    }
}

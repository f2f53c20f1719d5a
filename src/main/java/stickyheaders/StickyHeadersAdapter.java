/*
 * Only neighbouring rows' header ids are compared, so an id that recurs after a different one gets
 * a second header. getHeaderView receives the first position of its run.
 */
package stickyheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * A list adapter whose rows fall into sections: rows with the same header id in a run share one
 * header, which StickyHeadersListView shows above the run.
 */
public interface StickyHeadersAdapter extends ListAdapter {

    View getHeaderView(int position, View convertView, ViewGroup parent);

    long getHeaderId(int position);
}

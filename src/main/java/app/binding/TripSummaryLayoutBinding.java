/*
 * Binds the trip summary screen, a relative layout root with an included toolbar layout and a
 * recycler view. The inflate overloads build the view tree and pass it to bind. bind exits a
 * labeled block when a lookup fails, storing the failing id so that one exception path can name
 * it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.evuegpstracking.gps.R;

public final class TripSummaryLayoutBinding {
    private final RelativeLayout root;

    public final IncludedLayoutBinding toolbar;

    public final RecyclerView tripSummaryRecycler;

    private TripSummaryLayoutBinding(RelativeLayout root,
                                     IncludedLayoutBinding toolbar, RecyclerView tripSummaryRecycler) {
        this.root = root;
        this.toolbar = toolbar;
        this.tripSummaryRecycler = tripSummaryRecycler;
    }

    /**
     * Any break out of the missingId block leaves the failing id in id. Falling through without a
     * break is impossible, because the block's last statement returns.
     */
    public static TripSummaryLayoutBinding bind(View rootView) {
        int id;
        missingId:         {
            View tl;
            tl = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tl);
            if (tl == null) {
                id = R.id.tl;
                break missingId;
            }
            // The nested bind runs before the recycler lookup, so a failure inside the included
            // layout is reported ahead of a missing recycler view.
            IncludedLayoutBinding toolbar = IncludedLayoutBinding.bind(tl);
            RecyclerView tripSummaryRecycler = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.trip_summary_recyclerview);
            if (tripSummaryRecycler == null) {
                id = R.id.trip_summary_recyclerview;
                break missingId;
            }
            // Casts the root only at this point, so a root of the wrong type fails after both
            // children are found.
            return new TripSummaryLayoutBinding((RelativeLayout) rootView, toolbar,
                    tripSummaryRecycler);
        }
        // The same message format as the failures in the nested bindings.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static TripSummaryLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates unattached and adds the view by hand only when attachToParent is true. A null
     * parent with true throws a NullPointerException.
     */
    public static TripSummaryLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                   boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_trip_summary_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the root cast in bind.
     */
    public RelativeLayout getRoot() {
        return root;
    }
}

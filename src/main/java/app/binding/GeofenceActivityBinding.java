/*
 * Collects the geofence screen's views under a coordinator layout root: a search button and field,
 * a map fragment container, a radius seek bar, and two included layouts that are bound through
 * their own binding classes. The inflate overloads build the view tree and pass it to bind. bind
 * fails with a NullPointerException that names the first view it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.evuegpstracking.gps.R;

/**
 * Gives public access to the child views and nested bindings, and keeps the root private behind
 * getRoot.
 */
public final class GeofenceActivityBinding {
    public final TextView searchButton;

    public final EditText searchField;

    public final InfoLayoutBinding infoLayout;

    public final FragmentContainerView mapView;

    public final SeekBar radiusSeekBar;

    private final CoordinatorLayout root;

    public final IncludedLayoutBinding toolbar;

    private GeofenceActivityBinding(CoordinatorLayout root,
            TextView searchButton, EditText searchField,
            InfoLayoutBinding infoLayout, FragmentContainerView mapView, SeekBar radiusSeekBar,
            IncludedLayoutBinding toolbar) {
        this.root = root;
        this.searchButton = searchButton;
        this.searchField = searchField;
        this.infoLayout = infoLayout;
        this.mapView = mapView;
        this.radiusSeekBar = radiusSeekBar;
        this.toolbar = toolbar;
    }

    /**
     * Looks up the children in a fixed order, and i keeps the id of the current lookup so the
     * failure path can name it.
     */
    public static GeofenceActivityBinding bind(android.view.View rootView) {
        int i = R.id.btn_search;
        TextView searchButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
        if (searchButton != null) {
            i = R.id.et_search;
            EditText searchEditText = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (searchEditText != null) {
                i = R.id.info_layout;
                // The included layouts are found as plain views and then wrapped with their own
                // bind methods. A missing child inside them fails in that nested bind, not here.
                View infoLayoutBinding = androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                if (infoLayoutBinding != null) {
                    InfoLayoutBinding infoLayout = InfoLayoutBinding.bind(infoLayoutBinding);
                    i = R.id.myMap;
                    FragmentContainerView mapFragment = (FragmentContainerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                    if (mapFragment != null) {
                        i = R.id.radius_seekbar_view;
                        SeekBar radiusSeekBar = (SeekBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                        if (radiusSeekBar != null) {
                            i = R.id.tl;
                            View toolbarBinding = androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                            if (toolbarBinding != null) {
                                IncludedLayoutBinding toolbar = IncludedLayoutBinding.bind(toolbarBinding);
                                return new GeofenceActivityBinding((CoordinatorLayout) rootView, searchButton, searchEditText, infoLayout, mapFragment, radiusSeekBar, toolbar);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null. The id is reported by its resource name rather
        // than its number.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent and no attachment, which leaves layout parameters to whoever adds
     * the view later.
     */
    public static GeofenceActivityBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GeofenceActivityBinding inflate(android.view.LayoutInflater inflater,
            android.view.ViewGroup parent, boolean attachToRoot) {
        // Always inflates unattached and adds the view by hand only when asked to. If attachToRoot
        // is true and parent is null, addView throws a NullPointerException.
        android.view.View view = inflater.inflate(R.layout.activity_geofence, parent, false);
        if (attachToRoot) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Returns the same coordinator layout that bind cast from its argument.
     */
    public CoordinatorLayout getRoot() {
        return root;
    }
}

/*
 * Binds the maintenance alert screen: a coordinator layout root, a progress icon and its layout, a
 * recycler view for alerts, a floating action button and an included toolbar binding. The inflate
 * overloads build the view tree and pass it to bind, which checks each required child in turn and
 * names the first missing one in a NullPointerException.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evuegpstracking.gps.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class MaintenanceAlertActivityBinding {
    /**
     * Refers to the same object as root, because bind passes the cast root view for both.
     */
    public final CoordinatorLayout coordinatorLayout;

    public final ImageView progressIcon;

    public final RecyclerView maintenanceAlertRecyclerView;

    public final FloatingActionButton maintenanceFab;

    public final RelativeLayout progressLayout;

    private final androidx.coordinatorlayout.widget.CoordinatorLayout root;

    public final IncludedLayoutBinding toolbar;

    private MaintenanceAlertActivityBinding(androidx.coordinatorlayout.widget.CoordinatorLayout root,
            androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout, ImageView progressIcon,
            RecyclerView maintenanceAlertRecyclerView, FloatingActionButton maintenanceFab,
            RelativeLayout progressLayout, IncludedLayoutBinding toolbar) {
        this.root = root;
        this.coordinatorLayout = coordinatorLayout;
        this.progressIcon = progressIcon;
        this.maintenanceAlertRecyclerView = maintenanceAlertRecyclerView;
        this.maintenanceFab = maintenanceFab;
        this.progressLayout = progressLayout;
        this.toolbar = toolbar;
    }

    /**
     * Casts the root before any lookup, so a root that is not a CoordinatorLayout throws a
     * ClassCastException before any missing-view check.
     */
    public static MaintenanceAlertActivityBinding bind(android.view.View rootView) {
        int i = R.id.iv_progress_icon;
        androidx.coordinatorlayout.widget.CoordinatorLayout coordinator = (androidx.coordinatorlayout.widget.CoordinatorLayout) rootView;
        // The lookups run in the order icon, recycler, button, progress layout and then the
        // included view. Only the first missing one is reported.
        android.widget.ImageView ivProgressIcon = (android.widget.ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
        if (ivProgressIcon != null) {
            i = R.id.maintenance_alert_recycler_view;
            RecyclerView maintenanceAlertRecyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (maintenanceAlertRecyclerView != null) {
                i = R.id.maintenance_fab;
                FloatingActionButton maintenanceFab = (FloatingActionButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                if (maintenanceFab != null) {
                    i = R.id.rl_progress_layout;
                    RelativeLayout rlProgressLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                    if (rlProgressLayout != null) {
                        i = R.id.tl;
                        android.view.View tlBinding = androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                        if (tlBinding != null) {
                            // The nested bind checks the included layout's own children and can
                            // throw its own missing-view exception.
                            IncludedLayoutBinding includedLayoutBinding = IncludedLayoutBinding.bind(tlBinding);
                            return new MaintenanceAlertActivityBinding((androidx.coordinatorlayout.widget.CoordinatorLayout) rootView, coordinator, ivProgressIcon, maintenanceAlertRecyclerView, maintenanceFab, rlProgressLayout, includedLayoutBinding);
                        }
                    }
                }
            }
        }
        // i still holds the id whose lookup returned null, because it is reassigned before each
        // lookup.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static MaintenanceAlertActivityBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching and attaches afterwards when asked, so bind always receives the
     * inflated layout's own root.
     */
    public static MaintenanceAlertActivityBinding inflate(android.view.LayoutInflater inflater,
            android.view.ViewGroup parent, boolean attachToRoot) {
        // A true attachToRoot with a null parent makes addView throw a NullPointerException.
        android.view.View view = inflater.inflate(R.layout.maintenance_alert_activity, parent, false);
        if (attachToRoot) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Returns the cast root view, which is the same object as the public coordinatorLayout field.
     */
    public androidx.coordinatorlayout.widget.CoordinatorLayout getRoot() {
        return root;
    }
}

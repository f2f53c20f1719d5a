/*
 * Binds a route info panel with a relative layout root: two row layouts, an icon and five text
 * views for address, distance, duration, speed and time. bind checks all eight children in a fixed
 * order and throws a NullPointerException that names the first missing one. The class has no
 * inflate method, so callers pass a view that is already inflated.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evuegpstracking.gps.R;

/**
 * Exposes the root twice, once as the public rootView field and once through getRoot.
 */
public final class RouteInfoBinding {
    /**
     * Set to the same object as root, because bind passes rlRoot for both constructor arguments.
     */
    public final RelativeLayout rootView;

    public final LinearLayout line2;

    public final LinearLayout line3;

    public final ImageView locationIcon;

    public final TextView routeInfoAddress;

    public final TextView routeInfoDistance;

    public final TextView routeInfoDuration;

    public final TextView routeInfoSpeed;

    public final TextView routeInfoTime;

    private final RelativeLayout root;

    private RouteInfoBinding(RelativeLayout root, RelativeLayout rootView,
            LinearLayout line2, LinearLayout line3, ImageView locationIcon, TextView routeInfoAddress,
            TextView routeInfoDistance, TextView routeInfoDuration, TextView routeInfoSpeed, TextView routeInfoTime) {
        this.root = root;
        this.rootView = rootView;
        this.line2 = line2;
        this.line3 = line3;
        this.locationIcon = locationIcon;
        this.routeInfoAddress = routeInfoAddress;
        this.routeInfoDistance = routeInfoDistance;
        this.routeInfoDuration = routeInfoDuration;
        this.routeInfoSpeed = routeInfoSpeed;
        this.routeInfoTime = routeInfoTime;
    }

    /**
     * Casts the root before any lookup, so a root of the wrong type fails with a
     * ClassCastException before any missing-view check.
     */
    public static RouteInfoBinding bind(android.view.View rootView) {
        int i = R.id.line_2;
        RelativeLayout rlRoot = (RelativeLayout) rootView;
        // Each success leads into the next lookup, and any null jumps to the shared failure path
        // with i set to that view's id.
        LinearLayout line2 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
        if (line2 != null) {
            i = R.id.line_3;
            LinearLayout line3 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (line3 != null) {
                // The id is used exactly as the layout declares it.
                i = R.id.loction_icon;
                android.widget.ImageView locationIcon = (android.widget.ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                if (locationIcon != null) {
                    i = R.id.route_info_address;
                    TextView routeInfoAddress = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                    if (routeInfoAddress != null) {
                        i = R.id.route_info_distance;
                        TextView routeInfoDistance = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                        if (routeInfoDistance != null) {
                            i = R.id.route_info_duration;
                            TextView routeInfoDuration = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                            if (routeInfoDuration != null) {
                                i = R.id.route_info_speed;
                                TextView routeInfoSpeed = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                if (routeInfoSpeed != null) {
                                    i = R.id.route_info_time;
                                    TextView routeInfoTime = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                    if (routeInfoTime != null) {
                                        // Builds the binding only after all eight children are
                                        // found, which keeps every public field non-null.
                                        return new RouteInfoBinding(rlRoot, rlRoot, line2, line3, locationIcon, routeInfoAddress, routeInfoDistance, routeInfoDuration, routeInfoSpeed, routeInfoTime);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the numeric id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the same object as the rootView field.
     */
    public RelativeLayout getRoot() {
        return root;
    }
}

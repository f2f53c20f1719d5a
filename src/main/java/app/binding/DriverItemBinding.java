/*
 * Wraps a driver row's views, with a relative layout at the root, in one object whose fields give
 * direct access to the call and remove controls, the row container and the driver name. Instances
 * come only from bind, which needs every one of the four child views to exist.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evuegpstracking.gps.R;

/**
 * Holds the root and four child views found once in bind, so callers avoid repeated view lookups.
 */
public final class DriverItemBinding {

    public final TextView callButton;

    public final ImageView removeButton;

    public final LinearLayout driverLayout;

    public final TextView driverName;

    private final RelativeLayout root;

    private DriverItemBinding(RelativeLayout root,
            TextView callButton, ImageView removeButton,
            LinearLayout driverLayout, TextView driverName) {
        this.root = root;
        this.callButton = callButton;
        this.removeButton = removeButton;
        this.driverLayout = driverLayout;
        this.driverName = driverName;
    }

    /**
     * Looks up the four children in a fixed order and stops at the first one that is missing. The
     * variable i is reassigned before each lookup so that it still holds the failing id when
     * control falls through.
     */
    public static DriverItemBinding bind(View rootView) {
        int i = R.id.btn_call;
        TextView callButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
        if (callButton != null) {
            i = R.id.btn_remove;
            ImageView removeButton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (removeButton != null) {
                i = R.id.lnl_for_driver;
                LinearLayout driverLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                if (driverLayout != null) {
                    i = R.id.tv_driver_name;
                    TextView driverName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                    if (driverName != null) {
                        // The root is cast here, so a root view that is not a RelativeLayout fails
                        // with a ClassCastException only after all four children are found.
                        return new DriverItemBinding((RelativeLayout) rootView, callButton, removeButton, driverLayout, driverName);
                    }
                }
            }
        }
        // Turns the failing id into its resource name so the exception message shows which view is
        // absent.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Inflates one row of an analytics ranking list and fills its name, value and icon. inflate builds
 * the row from analytic_list and the constructor resolves the three children. setData and setColor
 * update those children later, in either order.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.evuegpstracking.gps.R;
import com.renlavel.gps.tracker.model.GraphListData;

/**
 * One row of an analytics top/least list (layout analytic_list): icon, vehicle name, value.
 */
public final class AnalyticsListItemBinding {
    private final LinearLayout root;
    public final ImageView icon;
    public final TextView name;
    public final TextView value;

    private AnalyticsListItemBinding(LinearLayout root) {
        this.root = root;
        icon = ViewBindings.findChildViewById(root, R.id.iv_icon);
        name = ViewBindings.findChildViewById(root, R.id.tv_name);
        value = ViewBindings.findChildViewById(root, R.id.tv_value);
    }

    public static AnalyticsListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and adding by hand keeps the returned view the row
        // itself, because inflating with attach set to true would return the parent instead; the
        // parent still supplies the row's layout parameters.
        View view = inflater.inflate(R.layout.analytic_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new AnalyticsListItemBinding((LinearLayout) view);
    }

    public void setData(GraphListData data) {
        // A null item clears both texts rather than leaving the previous row's values in place.
        name.setText(data == null ? null : data.getName());
        value.setText(data == null ? null : data.getValue());
    }

    /** The row's icon (a drawable resource). */
    public void setColor(int drawable) {
        icon.setImageResource(drawable);
    }

    public LinearLayout getRoot() {
        return root;
    }
}

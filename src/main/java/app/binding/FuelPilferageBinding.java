/*
 * Drives a fuel pilferage card through data binding: setFuelAnalytics stores a model and marks it
 * dirty, and executeBindings later turns the model's numbers into text, a colour and an arrow icon
 * on three text views. The two methods share mDirtyFlags, guarded by synchronized(this). The
 * setter or invalidateAll sets a bit, and executeBindings takes a snapshot of the bits and clears
 * them before it reads the model. The chart and the two inner layouts are handed to the base
 * class, and this class fills only the text views.
 */
package app.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evuegpstracking.gps.R;
import com.github.mikephil.charting.charts.BarChart;
import com.renlavel.gps.tracker.model.FuelAnalyticsDTO;
import com.renlavel.gps.tracker.util.UnitLabels;

public class FuelPilferageBinding extends FuelAnalyticsBindingBase {

    /**
     * Starts with every bit set. The constructor's call to invalidateAll replaces this value with
     * 0x2 before the first bind.
     */
    private long mDirtyFlags = -1;

    private final androidx.cardview.widget.CardView cardView;

    private final TextView currentFuelText;

    private final TextView percentText;

    private final TextView lastFuelText;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the chart and the two layout ids to binding slots 4 to 6. Slots 0 to 3 are left for the
     * views that mapBindings finds by their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.fuel_eject_chart, 4);
        sViewsWithIds.put(R.id.top_layout, 5);
        sViewsWithIds.put(R.id.least_layout, 6);
    }


    public FuelPilferageBinding(DataBindingComponent bindingComponent, View root) {
        // Requests 7 slots, which matches the highest index read in the private constructor, 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    /**
     * Sets bit 0x1 under the same lock that executeBindings uses, so a change made during a bind
     * is kept for the next pass instead of being lost.
     */
    @Override
    public void setFuelAnalytics(FuelAnalyticsDTO fuelAnalytics) {
        this.fuelAnalytics = fuelAnalytics;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Takes the flags and clears them in a single locked step. Any setter call that arrives
        // after this point starts a new pending pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FuelAnalyticsDTO fuelAnalytics = this.fuelAnalytics;
        // Bit 0x1 comes from setFuelAnalytics and bit 0x2 from invalidateAll. Either one means
        // every text view must be rebuilt.
        long fuelAnalyticsDirty = dirtyFlags & 0x3L;
        boolean mComparisonNegative = false;
        java.lang.String lastFuelString;
        int percentColor;
        android.graphics.drawable.Drawable percentDrawable;
        java.lang.String currentFuelString;
        java.lang.String percentString;

        if (fuelAnalyticsDirty != 0) {
            double mLastFuel;
            double comparison;
            double mCurrentFuel;
            double mComparison;
            if (fuelAnalytics != null) {
                // read fuelAnalytics.mLastFuel
                mLastFuel = fuelAnalytics.getMLastFuel();
                // read fuelAnalytics.comparison
                comparison = fuelAnalytics.getComparison();
                // read fuelAnalytics.mCurrentFuel
                mCurrentFuel = fuelAnalytics.getMCurrentFuel();
                // read fuelAnalytics.mComparison
                mComparison = fuelAnalytics.getMComparison();
            } else {
                // A null model is shown as zeros, not as blank text. With zeros, the colour is red
                // and the arrow is the non-downward one.
                mLastFuel = 0.0;
                comparison = 0.0;
                mCurrentFuel = 0.0;
                mComparison = 0.0;
            }

            // read @string/last_fuel_pilferage
            lastFuelString = this.lastFuelText.getResources().getString(R.string.last_fuel_pilferage,
                java.lang.Double.valueOf(mLastFuel), UnitLabels.getVolumeLabel(getRoot().getContext()));

            // read fuelAnalytics.comparison < 0.0
            boolean comparisonNegative = comparison < 0.0;
            java.lang.String currentFuelValue = java.lang.String.valueOf(mCurrentFuel);
            java.lang.String comparisonValue = java.lang.String.valueOf(mComparison);
            // read fuelAnalytics.mComparison < 0.0
            if (mComparison < 0.0) {
                mComparisonNegative = true;
            }
            // Records in the local snapshot which branch was taken, 0x20 or 0x10 for the colour
            // and 0x8 or 0x4 for the arrow. Only the 0x3 mask is tested below.
            if (fuelAnalyticsDirty != 0) {
                if (comparisonNegative) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (mComparisonNegative) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // read (fuelAnalytics.comparison < 0.0) ? @color/n_green_dot : @color/n_red_dot
            percentColor = ViewDataBinding.getColorFromResource(this.percentText, comparisonNegative ? R.color.n_green_dot : R.color.n_red_dot);
            java.lang.String currentFuelPrefix = currentFuelValue + " ";
            java.lang.String comparisonPrefix = comparisonValue + " ";
            // read (fuelAnalytics.mComparison < 0.0) ? @drawable/baseline_arrow_downward_24_fuel_pilferage : @drawable/baseline_arrow_fuelpilferage
            Context context;
            int arrowResId;
            // Because the arrow follows a different getter than the colour, the two can disagree.
            // For example, comparison -1 with mComparison 2 gives a green colour with the
            // non-downward arrow.
            if (mComparisonNegative) {
                context = this.percentText.getContext();
                arrowResId = R.drawable.baseline_arrow_downward_24_fuel_pilferage;
            } else {
                context = this.percentText.getContext();
                arrowResId = R.drawable.baseline_arrow_fuelpilferage;
            }
            percentDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, arrowResId);
            // read ((String.valueOf(fuelAnalytics.mCurrentFuel)) + (" ")) + (UnitLabels.getVolumeLabel(getContext()))
            currentFuelString = currentFuelPrefix + UnitLabels.getVolumeLabel(getRoot().getContext());
            // read ((String.valueOf(fuelAnalytics.mComparison)) + (" ")) + ("%")
            percentString = comparisonPrefix + "%";
        } else {
            // These defaults are never applied, because the setters below run only under the same
            // mask that skipped this branch.
            lastFuelString = null;
            currentFuelString = null;
            percentString = null;
            percentColor = 0;
            percentDrawable = null;
        }

        // The drawable is set before the text and colour of the same view. All five updates are
        // skipped when neither model bit was dirty.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.currentFuelText, currentFuelString);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.percentText, percentDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.percentText, percentString);
            this.percentText.setTextColor(percentColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastFuelText, lastFuelString);
        }
    }
    /**
     * Reports true while any bit is set, which includes the 0x2 left by the constructor before the
     * first bind.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the flags with 0x2 instead of adding to them. This still falls inside the 0x3 mask,
     * so the next pass rebuilds every text view.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Passes slots 4, 6 and 5 to the base class in that order, chart first and then the two
     * layouts. It then takes the root card and three text views from slots 0 to 3.
     */
    private FuelPilferageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (BarChart) bindings[4]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[5]
            );

        this.cardView = ((androidx.cardview.widget.CardView) bindings[0]);
        // Clears the binding tags that layout inflation set, so each tag is consumed once.
        this.cardView.setTag(null);

        this.currentFuelText = ((TextView) bindings[1]);
        this.currentFuelText.setTag(null);

        this.percentText = ((TextView) bindings[2]);
        this.percentText.setTag(null);

        this.lastFuelText = ((TextView) bindings[3]);
        this.lastFuelText.setTag(null);

        setRootTag(root);

        // run pending dirty bits
        invalidateAll();
    }
}

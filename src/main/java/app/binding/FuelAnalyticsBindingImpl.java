/*
 * Binds a fuel analytics model onto a card: the current fuel with a volume unit label, a
 * percentage comparison coloured red or green with a down or up arrow, and the last refill amount.
 * setFuelAnalytics stores the model, sets dirty bit 0x1 and requests a rebind, while invalidateAll
 * sets bit 0x2. executeBindings takes and clears the flags under the object lock, rebuilds every
 * string and writes them to the four tagged views. Views that only need ids are found through a
 * static id-to-slot map and handed to the superclass.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evuegpstracking.gps.R;
import com.renlavel.gps.tracker.model.FuelAnalyticsDTO;
import com.renlavel.gps.tracker.util.UnitLabels;

public class FuelAnalyticsBindingImpl extends FuelAnalyticsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array; slots 4 to 6 go to the superclass
        // constructor, and slots 0 to 3 hold the expression-bound card and text views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fuel_fill_chart, 4);
        sViewsWithIds.put(R.id.top_layout, 5);
        sViewsWithIds.put(R.id.least_layout, 6);
    }
    @NonNull
    private final androidx.cardview.widget.CardView cardView;
    @NonNull
    private final TextView currentFuelText;
    @NonNull
    private final TextView comparisonText;
    @NonNull
    private final TextView lastFuelText;

    // 0x1: fuelAnalytics changed, 0x2: full rebind requested
    private long mDirtyFlags = -1L;
    public FuelAnalyticsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 7 must cover slots 0 through 6; a larger index added to either map
        // needs this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FuelAnalyticsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.github.mikephil.charting.charts.BarChart) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            );
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        // The tags served mapBindings in locating these views, so they are cleared once the views
        // are held in fields.
        this.cardView.setTag(null);
        this.currentFuelText = (TextView) bindings[1];
        this.currentFuelText.setTag(null);
        this.comparisonText = (TextView) bindings[2];
        this.comparisonText.setTag(null);
        this.lastFuelText = (TextView) bindings[3];
        this.lastFuelText.setTag(null);
        setRootTag(root);
        // Forces a first full bind, so the texts are set even before any model arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, so a pending 0x1 is replaced; nothing is lost because
                // executeBindings tests both bits with the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the branch bits that executeBindings sets only on its
            // local copy, would count as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setFuelAnalytics(@Nullable FuelAnalyticsDTO FuelAnalytics) {
        // The field is written outside the lock; executeBindings reads it after taking the flags,
        // so the latest model set before that pass is used.
        this.fuelAnalytics = FuelAnalytics;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot then clear, so a setter call during this pass sets fresh bits and causes
            // another pass, not a lost update.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String lastFuelLabel = null;
        java.lang.String comparisonLabel = null;
        double fuelAnalyticsComparison = 0.0;
        java.lang.String currentFuelLabel = null;
        double fuelAnalyticsMCurrentFuel = 0.0;
        double fuelAnalyticsMComparison = 0.0;
        int comparisonTextColor = 0;
        Drawable comparisonDrawable = null;
        com.renlavel.gps.tracker.model.FuelAnalyticsDTO fuelAnalytics = this.fuelAnalytics;
        double fuelAnalyticsMLastFuel = 0.0;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model every double stays 0.0, giving "0.0 %", "0.0" for current
                // fuel, "Last Fuel Refilled 0.0", a green colour and an up arrow.
                if (fuelAnalytics != null) {
                    // read fuelAnalytics.mLastFuel
                    fuelAnalyticsMLastFuel = fuelAnalytics.getMLastFuel();
                    // read fuelAnalytics.comparison
                    fuelAnalyticsComparison = fuelAnalytics.getComparison();
                    // read fuelAnalytics.mCurrentFuel
                    fuelAnalyticsMCurrentFuel = fuelAnalytics.getMCurrentFuel();
                    // read fuelAnalytics.mComparison
                    fuelAnalyticsMComparison = fuelAnalytics.getMComparison();
                }

                java.lang.String lastFuelValue = "Last Fuel Refilled " + fuelAnalyticsMLastFuel;
                // The colour follows getComparison while the arrow follows getMComparison, so for
                // comparison -2.0 and mComparison 3.0 the text is red with an up arrow.
                boolean comparisonNegative = fuelAnalyticsComparison < 0.0;
                java.lang.String currentFuelValue = String.valueOf(fuelAnalyticsMCurrentFuel);
                java.lang.String comparisonValue = String.valueOf(fuelAnalyticsMComparison);
                boolean mComparisonNegative = fuelAnalyticsMComparison < 0.0;
            if ((dirtyFlags & 0x3L) != 0) {
                // These branch bits change only the local copy; the view writes below test just
                // the 0x3 mask.
                dirtyFlags |= comparisonNegative ? 0x8L : 0x4L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= mComparisonNegative ? 0x20L : 0x10L;
            }
                // fuelAnalytics.comparison < 0.0 ? n_red_dot : n_green_dot
                comparisonTextColor = getColorFromResource(this.comparisonText, comparisonNegative ? R.color.n_red_dot : R.color.n_green_dot);
                // For mComparison 12.5 the label is "12.5 %"; String.valueOf of a double always
                // keeps a decimal point, and a value of 1.0E7 or more is shown in exponent form.
                comparisonLabel = comparisonValue + " %";
                // fuelAnalytics.mComparison < 0.0 ? arrow down : arrow up
                comparisonDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.comparisonText.getContext(),
                        mComparisonNegative ? R.drawable.baseline_arrow_downward_24 : R.drawable.baseline_arrow_upward_24);
                // For a last refill of 40.0 the text is "Last Fuel Refilled 40.0 " followed by the
                // volume label for the root view's context.
                lastFuelLabel = (lastFuelValue + " ") + UnitLabels.getVolumeLabel(getRoot().getContext());
                currentFuelLabel = (currentFuelValue + " ") + UnitLabels.getVolumeLabel(getRoot().getContext());
        }

        // Views are written only when a bit in 0x3 was set, so a pass with no pending change
        // leaves them as they are.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.currentFuelText, currentFuelLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.comparisonText, comparisonDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.comparisonText, comparisonLabel);
            // The colour is set directly on the view, not through a binding adapter, and it is
            // applied in the same pass as the label text.
            this.comparisonText.setTextColor(comparisonTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastFuelText, lastFuelLabel);
        }
    }
}

/*
 * Shows a list of DayWiseKm records in a RecyclerView, one row per day with its date, total
 * distance and duration. onCreateViewHolder inflates the group_km_summary_row layout and wraps it
 * in a DayWiseKmViewHolder, which binds the view once. onBindViewHolder then reads the item at the
 * given position from the base adapter's list and writes its fields into that binding.
 */
package app.listing;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.LannoLixRowBinding;
import app.lannolix.BaseListAdapter;

import com.evuegpstracking.gps.R;
import com.renlavel.gps.tracker.model.DayWiseKm;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class DayWiseKmAdapter extends BaseListAdapter {

    public DayWiseKmAdapter(final ArrayList<DayWiseKm> list) {
        super(list);
    }
    @Override
    public DayWiseKmViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView adds the row view itself; attaching here
        // would add it twice.
        final View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.group_km_summary_row,
                viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new DayWiseKmViewHolder(inflate);
    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        final DayWiseKmViewHolder dayWiseKmViewHolder = (DayWiseKmViewHolder)viewHolder;
        final ArrayList items = this.getItems();
        DayWiseKm dayWiseKm;
        // A null list gives null values for the row instead of an exception; the date and duration
        // views then show no text.
        if (items != null) {
            dayWiseKm = (DayWiseKm)items.get(n);
        }
        else {
            dayWiseKm = null;
        }
        final LannoLixRowBinding binding = dayWiseKmViewHolder.getBinding();
        // Stores the item as the row's tag, so code that holds only the view can read the record
        // back.
        binding.itemLayout.setTag((Object)dayWiseKm);
        binding.tvDate.setText((CharSequence)((dayWiseKm == null) ? null : dayWiseKm.getDate()));
        // The int distance is boxed to Integer so that the null branch of the conditional
        // type-checks, then turned into text; for example, 152 becomes "152".
        binding.tvDistance.setText((CharSequence)String.valueOf((dayWiseKm == null) ? null : Integer.valueOf(dayWiseKm.getTotalDistance())));
        binding.tvDuration.setText((CharSequence)((dayWiseKm == null) ? null : dayWiseKm.getHhmmss()));
    }

    /**
     * Keeps the binding made once per inflated row, so rebinding a recycled row reuses its views
     * instead of looking them up again.
     */
    public static final class DayWiseKmViewHolder extends RecyclerView.ViewHolder {
        private LannoLixRowBinding binding;

        public final LannoLixRowBinding getBinding() {
            return this.binding;
        }
        public DayWiseKmViewHolder(final View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            final LannoLixRowBinding bind = LannoLixRowBinding.bind(itemView);
            Intrinsics.checkNotNullExpressionValue(bind, "bind(itemView)");
            this.binding = bind;
        }
    }
}

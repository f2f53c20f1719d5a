/*
 * Binds each summary record to a row showing its vehicle number, type icon, distance, durations
 * and stop count, and passes taps on to the inherited listener. Positions are read from the base
 * adapter's filtered list, so the rows follow the last filter result.
 */
package com.renlavel.gps.tracker.PrireNor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.PrireNorRowBinding;
import app.vehiclelist.VehicleIconResolver;

import com.evuegpstracking.gps.R;
import com.renlavel.gps.tracker.enums.VehicleType;
import com.renlavel.gps.tracker.model.PrireNorRecord;
import com.renlavel.gps.tracker.util.DateTimeUtils;
import com.renlavel.gps.tracker.util.UnitLabels;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class PrireNorAdapter extends FilterablePrireNorAdapter {
    /**
     * The same context the base adapter holds, used here for the distance unit label.
     */
    private final Context context2;
    private String dateRangeLabel;
    public PrireNorAdapter(Context context, ArrayList myDataset, String dateRangeLabel) {
        super(context, myDataset);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(myDataset, "myDataset");
        this.context2 = context;
        this.dateRangeLabel = dateRangeLabel;

    }

    // Inner class: ViewHolder
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        private PrireNorRowBinding binding;
        /**
         * Binds the row layout once per holder, so onBindViewHolder reuses the bound views.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            PrireNorRowBinding rowBinding = PrireNorRowBinding.bind(itemView);
            Intrinsics.checkNotNullExpressionValue(rowBinding, "bind(itemView)");
            this.binding = rowBinding;
        }

        public final PrireNorRowBinding getBinding() {
            return this.binding;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int i) {
        Intrinsics.checkNotNullParameter(holder1, "holder1");
        // Every holder comes from onCreateViewHolder, so this cast holds.
        ViewHolder holder = (ViewHolder) holder1;
        ArrayList arrayList = getFilteredItems();
        // The position indexes the filtered list, not the full one. A null list or a null record
        // fails the check below.
        PrireNorRecord record = arrayList != null ? (PrireNorRecord) arrayList.get(i) : null;
        Intrinsics.checkNotNull(record);
        holder.getBinding().tvVehicleNo.setText(record.getVehicleNo());
        holder.getBinding().mainLayout.setTag(record);
        // The record's vehicle type code selects a VehicleType, and that type selects the icon
        // drawable.
        VehicleType mapVehicleType = VehicleType.Companion.getByType(record.getVehicleType());
        Context context = getContext();
        Intrinsics.checkNotNull(context);
        Drawable drawable = ContextCompat.getDrawable(context, VehicleIconResolver.INSTANCE.resolveIcon(null, mapVehicleType));
        holder.getBinding().ivVehicleIcon.setImageDrawable(drawable);
        Log.d("Total distance", mapVehicleType+"");
        TextView textView = holder.getBinding().tvTotalDistance;
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        // Always two decimals with a dot separator whatever the device locale, so 7.5 becomes
        // "7.50". The unit label is then appended.
        String distanceText = String.format(Locale.US, "%.2f", Arrays.copyOf(new Object[]{Double.valueOf(record.getTotalDistance())}, 1));
        Intrinsics.checkNotNullExpressionValue(distanceText, "format(locale, format, *args)");
        textView.setText(distanceText+" "+UnitLabels.helper.getDistanceLabel(this.context2));
        TextView textView2 = holder.getBinding().tvRunningDuration;
        // Running, stop and idle durations all go through the same hours-and-minutes formatter.
        textView2.setText(DateTimeUtils.INSTANCE.formatHoursMinutes(record.getRunningDuration()));
        holder.getBinding().tvStopDuration.setText(DateTimeUtils.INSTANCE.formatHoursMinutes(record.getStopDuration()));
        holder.getBinding().tvIdleDuration.setText(DateTimeUtils.INSTANCE.formatHoursMinutes(record.getIdleDuration()));
        // Built as a string so that setText shows the count as text.
        holder.getBinding().tvStopCount.setText("" + record.getStopCount());
        // A row opens that vehicle's day-wise trip summary; its stop count opens the stoppage list.
        holder.getBinding().mainLayout.setOnClickListener(view -> {
            // The listener is read at click time, so one set after binding still receives taps.
            // With no listener, a tap does nothing.
            if (getListener() != null) getListener().onTravelRecordSelected(record);
        });
        holder.getBinding().tvStopCount.setOnClickListener(view -> {
            if (getListener() != null) getListener().onStoppagesSelected(record);
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated without attaching to the parent, because RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.travel_summary_row, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context)\n   \u2026mmary_row, parent, false)");
        return new ViewHolder(inflate);
    }
}

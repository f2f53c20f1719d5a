/*
 * Stoppage adapter that binds one StoppageReport per stoppage_summary_row: arrival and departure
 * times, halt time, time and distance from the previous stop, a 1-based row number and the
 * location text built by the base class. Time text follows the twelve-hour preference; without it,
 * the raw time strings are shown with spaces turned into line breaks. Each row container gets the
 * base class's click listener, which resolves the tapped item at click time.
 */
package com.renlavel.gps.tracker.stoppageSummary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.StoppageRowBinding;

import com.evuegpstracking.gps.R;
import com.renlavel.gps.tracker.model.StoppageReport;
import com.renlavel.gps.tracker.util.AppLogger;
import com.renlavel.gps.tracker.util.DateTimeUtils;
import com.renlavel.gps.tracker.util.PrefUtils;

import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;

public final class StoppageSummaryAdapter extends BaseStoppageAdapter {
    public StoppageSummaryAdapter(Context context) {
        super(context);
    }

    @Override
    public StoppageRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.stoppage_summary_row, viewGroup, false);
        return new StoppageRowHolder(inflate);
    }

    @Override
    public int getItemCount() {
        // Logs the size on every call, and RecyclerView asks for the count often.
        AppLogger.INSTANCE.logError("size===================" + getItems().size());
        return getItems().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        StoppageRowHolder stoppageRowHolder = (StoppageRowHolder) viewHolder;
        // Positions map one to one onto getItems; a null item is tolerated by the checks below.
        StoppageReport stoppageReport = (StoppageReport) getItems().get(i);
        // In detailed format, times go through DateTimeUtils.convertDateTime. A null arrival shows
        // as empty text, and a departure of "--" is shown as it is.
        if (PrefUtils.Companion.isTweleveHourTimeFormat()) {
            if ((stoppageReport != null ? stoppageReport.getArrivalTime() : null) != null) {
                stoppageRowHolder.getBinding().arrivalTime.setText(DateTimeUtils.convertDateTime(stoppageReport.getArrivalTime()));
            } else {
                stoppageRowHolder.getBinding().arrivalTime.setText("");
            }

            if (!Objects.equals(stoppageReport != null ? stoppageReport.getDepartureTime() : null, "--")) {
                // A null report or a null departure is not "--", so in that case null reaches
                // convertDateTime here.
                stoppageRowHolder.getBinding().departureTime.setText(DateTimeUtils.convertDateTime(stoppageReport != null ? stoppageReport.getDepartureTime() : null));
            } else {
                stoppageRowHolder.getBinding().departureTime.setText("--");
            }
        } else {
            TextView textView = stoppageRowHolder.getBinding().arrivalTime;
            String str = "";
            String replace;
            // Each space becomes a line break, so a date and time separated by one space show on
            // two lines. A null report or null arrival shows empty text.
            if (stoppageReport == null || (replace = stoppageReport.getArrivalTime()) == null
                    || (replace = replace.replace(" ", "\n")) == null)
                replace = str;
            textView.setText(replace);

            TextView textView2 = stoppageRowHolder.getBinding().departureTime;
            String replace2;
            // Unlike the arrival branch, a missing departure sets null text rather than an empty
            // string.
            if (stoppageReport == null || (replace2 = stoppageReport.getDepartureTime()) == null)
                replace2 = null;
            else
                replace2 = replace2.replace(" ", "\n");

            textView2.setText(replace2);
        }
        // Halt time and time since the previous stop both go through the short
        // hours-minutes-seconds formatter.
        stoppageRowHolder.getBinding().haltTime.setText(stoppageReport != null ? DateTimeUtils.INSTANCE.formatHoursMinutesSecondsShort(stoppageReport.getStoppageHaltTime()) : null);
        stoppageRowHolder.getBinding().duration.setText(stoppageReport != null ? DateTimeUtils.INSTANCE.formatHoursMinutesSecondsShort(stoppageReport.getDurationFromPrevious()) : null);
        TextView textView3 = stoppageRowHolder.getBinding().distance;
        Locale locale = Locale.US;
        // Locale.US fixes the decimal point, so 12.3456 shows as "12.35" whatever the device
        // locale.
        String format = String.format(locale, "%.2f", Arrays.copyOf(new Object[]{stoppageReport != null ? Double.valueOf(stoppageReport.getDistanceFromPrevious()) : null}, 1));
        textView3.setText(format);
        // Row numbers are 1-based: position 0 shows "1".
        stoppageRowHolder.getBinding().index.setText(String.valueOf(i + 1));
        stoppageRowHolder.getBinding().address.setText(stoppageReport != null ? formatLocation(stoppageReport) : null);
        // A fresh listener on each bind works with recycling, because it looks up the position
        // when tapped and so reports the row's current item.
        stoppageRowHolder.getBinding().rowContainer.setOnClickListener(new StoppageRowClickListener());
    }

    public static final class StoppageRowHolder extends RecyclerView.ViewHolder {
        private StoppageRowBinding binding;

        public final StoppageRowBinding getBinding() {
            return this.binding;
        }

        public StoppageRowHolder(View view) {
            super(view);
            StoppageRowBinding bind = StoppageRowBinding.bind(view);
            this.binding = bind;
        }
    }
}

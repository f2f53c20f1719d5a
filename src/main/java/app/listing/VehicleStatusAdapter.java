package app.listing;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evuegpstracking.gps.R;
import com.renlavel.gps.tracker.enums.VehicleStatus;
import com.renlavel.gps.tracker.model.StatusReportDTO;
import com.renlavel.gps.tracker.report.ReportAdapter;
import com.renlavel.gps.tracker.util.DateTimeUtils;
import com.renlavel.gps.tracker.util.PrefUtils;

import java.util.ArrayList;

import ld.m_2;

/**
 * Binds status-report rows; distance, end address, icon and indicator color depend on the vehicle
 * status.
 */
public final class VehicleStatusAdapter extends ReportAdapter {
    public VehicleStatusAdapter(final Context context, final ArrayList<StatusReportDTO> items) {
        super(context, items);
        m_2.h(context, "context");
    }

    @Override
    public void bindRow(final ReportViewHolder holder, final int position) {
        m_2.h(holder, "holder");
        // Base binding runs first, so the status-specific settings below override it.
        super.bindRow(holder, position);
        // The item may be null; every later read of statusReport is guarded and falls back to
        // null.
        final StatusReportDTO statusReport = (StatusReportDTO)this.getItems().get(position);
        final VehicleStatus.Companion companion = VehicleStatus.Companion;
        // A null report passes null here; switching on a null result throws NullPointerException,
        // so getByUiValue must return a value.
        final VehicleStatus byUiValue = companion.getByUiValue(statusReport != null ? statusReport.getVehicleStatus() : null);
        final String vehicleEndAddress = this.getEndAddressText(statusReport);
        final String vehicleStartAddress = this.getStartAddressText(statusReport);
        // The start address is set for every status; the end address only for RUNNING, OVERSPEED
        // and AC_ON.
        final TextView startAddressView = holder.getStartAddressView();
        if (startAddressView != null) {
            startAddressView.setText(vehicleStartAddress);
        }
        // STOPPED and IDLE hide distance, end address and status icon; RUNNING, OVERSPEED and
        // AC_ON show distance and end address; UNREACHABLE changes only the indicator.
        switch (byUiValue) {
            case RUNNING: {
                final TextView distanceView = holder.getDistanceView();
                if (distanceView != null) {
                    // 0 is View.VISIBLE; 8 in the other cases is View.GONE.
                    distanceView.setVisibility(0);
                    String text;
                    if (statusReport == null) {
                        text = null;
                    }
                    else {
                        // With a null report the text stays null, which clears the view.
                        text = DateTimeUtils.INSTANCE.formatDecimal(statusReport.getDistance());
                    }
                    distanceView.setText(text);
                }
                final View indicator = holder.getStatusIndicator();
                if (indicator != null) {
                    final Drawable background = indicator.getBackground();
                    if (background != null) {
                        // Tints the existing background drawable instead of replacing it.
                        background.setTint(ContextCompat.getColor(this.getContext(), R.color.running));
                    }
                }
                final View endAddress = holder.getEndAddressView();
                if (endAddress != null) {
                    endAddress.setVisibility(0);
                }
                final TextView endAddressView = holder.getEndAddressView();
                if (endAddressView != null) {
                    endAddressView.setText(vehicleEndAddress);
                }
                break;
            }
            case STOPPED: {
                final View distanceView = holder.getDistanceView();
                if (distanceView != null) {
                    distanceView.setVisibility(8);
                }
                final View endAddressView = holder.getEndAddressView();
                if (endAddressView != null) {
                    endAddressView.setVisibility(8);
                }
                final ImageView statusIcon = holder.getStatusIcon();
                if (statusIcon != null) {
                    statusIcon.setVisibility(8);
                }
                final View indicator = holder.getStatusIndicator();
                if (indicator != null) {
                    final Drawable background = indicator.getBackground();
                    if (background != null) {
                        background.setTint(ContextCompat.getColor(this.getContext(), R.color.stop));
                    }
                }
                break;
            }
            case OVERSPEED: {
                final View distance = holder.getDistanceView();
                if (distance != null) {
                    distance.setVisibility(0);
                }
                final View distance2 = holder.getDistanceView();
                if (distance2 != null) {
                    distance2.setVisibility(0);
                }
                final TextView distanceView = holder.getDistanceView();
                if (distanceView != null) {
                    String text2;
                    if (statusReport == null) {
                        text2 = null;
                    }
                    else {
                        text2 = DateTimeUtils.INSTANCE.formatDecimal(statusReport.getDistance());
                    }
                    distanceView.setText(text2);
                }
                final View indicator = holder.getStatusIndicator();
                if (indicator != null) {
                    final Drawable background = indicator.getBackground();
                    if (background != null) {
                        background.setTint(ContextCompat.getColor(this.getContext(), R.color.route_overspeed));
                    }
                }
                final View endAddress = holder.getEndAddressView();
                if (endAddress != null) {
                    endAddress.setVisibility(0);
                }
                final TextView endAddressView = holder.getEndAddressView();
                if (endAddressView != null) {
                    endAddressView.setText(vehicleEndAddress);
                }
                break;
            }
            case IDLE: {
                final View distanceView = holder.getDistanceView();
                if (distanceView != null) {
                    distanceView.setVisibility(8);
                }
                final View endAddressView = holder.getEndAddressView();
                if (endAddressView != null) {
                    endAddressView.setVisibility(8);
                }
                final ImageView statusIcon = holder.getStatusIcon();
                if (statusIcon != null) {
                    statusIcon.setVisibility(8);
                }
                final View indicator = holder.getStatusIndicator();
                if (indicator != null) {
                    final Drawable background = indicator.getBackground();
                    if (background != null) {
                        background.setTint(ContextCompat.getColor(this.getContext(), R.color.idle));
                    }
                }
                break;
            }
            case AC_ON: {
                final View distance = holder.getDistanceView();
                if (distance != null) {
                    distance.setVisibility(0);
                }
                final TextView distanceView = holder.getDistanceView();
                if (distanceView != null) {
                    String text3;
                    if (statusReport == null) {
                        text3 = null;
                    }
                    else {
                        text3 = DateTimeUtils.INSTANCE.formatDecimal(statusReport.getDistance());
                    }
                    distanceView.setText(text3);
                }
                final View indicator = holder.getStatusIndicator();
                if (indicator != null) {
                    final Drawable background = indicator.getBackground();
                    if (background != null) {
                        background.setTint(ContextCompat.getColor(this.getContext(), R.color.on_duty));
                    }
                }
                final View endAddress = holder.getEndAddressView();
                if (endAddress != null) {
                    endAddress.setVisibility(0);
                }
                final TextView endAddressView = holder.getEndAddressView();
                if (endAddressView != null) {
                    endAddressView.setText(vehicleEndAddress);
                }
                break;
            }
            case UNREACHABLE: {
                final View indicator = holder.getStatusIndicator();
                if (indicator != null) {
                    // Sets a solid background color instead of tinting the existing drawable as
                    // the other states do.
                    indicator.setBackgroundColor(ContextCompat.getColor(this.getContext(), R.color.unr));
                }
                break;
            }
            default:
                break;
        }
        // Time, date range and tag are set after the switch, for every status.
        holder.getBinding().vehicleTimeText.setText(statusReport != null ? statusReport.getTime() : null);
        // Twelve-hour setting sends both ends through formatDateTime; otherwise the raw values are
        // joined, so a null report shows "null to null".
        if (PrefUtils.Companion.isTwelveHourTimeFormat()) {
            final String start = DateTimeUtils.formatDateTime(statusReport != null ? statusReport.getStartDateTime() : null);
            final String end = DateTimeUtils.formatDateTime(statusReport != null ? statusReport.getEndDateTime() : null);
            holder.getBinding().vehicleDateText.setText(start + " to " + end);
        }
        else {
            holder.getBinding().vehicleDateText.setText(new StringBuilder()
                    .append(statusReport != null ? statusReport.getStartDateTime() : null)
                    .append(" to ")
                    .append(statusReport != null ? statusReport.getEndDateTime() : null)
                    .toString());
        }
        // Stores the bound report on the row layout; null when the item is null.
        holder.getBinding().itemLayout.setTag(statusReport);
    }

    /**
     * Every holder here must be a ReportViewHolder, or the cast throws ClassCastException.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int n) {
        this.bindRow((ReportViewHolder)holder, n);
    }
}

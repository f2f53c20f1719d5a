/*
 * Binds vehicle status report rows on top of the base report adapter: the base binding runs first,
 * then each row is adjusted for the vehicle's status. The report's status text is mapped to a
 * VehicleStatus, which decides whether the distance and end address are shown, how the status
 * indicator is coloured and whether the status icon is hidden. Every row then gets its time, a
 * start-to-end date range shaped by the twelve-hour preference, and the report as the item view's
 * tag.
 */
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

import kotlin.jvm.internal.Intrinsics;

public final class VehicleStatusAdapter extends ReportAdapter {
    public VehicleStatusAdapter(final Context context, final ArrayList<StatusReportDTO> items) {
        super(context, items);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * Reached through onBindViewHolder. The base binding must run first so that the
     * status-specific changes below can override the shared fields.
     */
    public void bindRow(final ReportViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Calls super rather than this, because this class's onBindViewHolder calls bindRow and
        // would recurse forever.
        super.onBindViewHolder(holder, position);
        // The item may be null; the later reads check for that, but the status lookup then
        // receives null.
        final StatusReportDTO statusReport = (StatusReportDTO)this.getItems().get(position);
        final VehicleStatus.Companion companion = VehicleStatus.Companion;
        // The switch below needs a non-null result here, since switching on a null enum throws
        // NullPointerException.
        final VehicleStatus byUiValue = companion.getByUiValue(statusReport != null ? statusReport.getVehicleStatus() : null);
        // Both addresses are built up front by the base class, even for statuses that end up
        // hiding the end address.
        final String vehicleEndAddress = this.getEndAddressText(statusReport);
        final String vehicleStartAddress = this.getStartAddressText(statusReport);
        // The start address is written for every status; only the distance and the end address
        // vary by case.
        final TextView startAddressView = holder.getBinding().tvStartAddress;
        if (startAddressView != null) {
            startAddressView.setText(vehicleStartAddress);
        }
        switch (byUiValue) {
            // Running: distance shown with the report distance formatted by DateTimeUtils,
            // indicator tinted with the running colour, and end address shown and filled.
            case RUNNING: {
                final TextView distanceView = holder.getBinding().tvDistance;
                if (distanceView != null) {
                    distanceView.setVisibility(View.VISIBLE);
                    String text;
                    if (statusReport == null) {
                        text = null;
                    }
                    else {
                        text = DateTimeUtils.INSTANCE.formatDecimal(statusReport.getDistance());
                    }
                    distanceView.setText(text);
                }
                final View indicator = holder.getBinding().statusIndicator;
                if (indicator != null) {
                    final Drawable background = indicator.getBackground();
                    if (background != null) {
                        background.setTint(ContextCompat.getColor(this.getContext(), R.color.running));
                    }
                }
                final View endAddress = holder.getBinding().tvEndAddress;
                if (endAddress != null) {
                    endAddress.setVisibility(View.VISIBLE);
                }
                // The same view is read a second time as a TextView so that its text can be set
                // after it has been made visible.
                final TextView endAddressView = holder.getBinding().tvEndAddress;
                if (endAddressView != null) {
                    endAddressView.setText(vehicleEndAddress);
                }
                break;
            }
            // Stopped: hides distance, end address and the status icon without clearing their
            // text, and tints the indicator with the stop colour.
            case STOPPED: {
                final View distanceView = holder.getBinding().tvDistance;
                if (distanceView != null) {
                    distanceView.setVisibility(View.GONE);
                }
                final View endAddressView = holder.getBinding().tvEndAddress;
                if (endAddressView != null) {
                    endAddressView.setVisibility(View.GONE);
                }
                final ImageView statusIcon = holder.getStatusIcon();
                if (statusIcon != null) {
                    statusIcon.setVisibility(View.GONE);
                }
                final View indicator = holder.getBinding().statusIndicator;
                if (indicator != null) {
                    final Drawable background = indicator.getBackground();
                    if (background != null) {
                        background.setTint(ContextCompat.getColor(this.getContext(), R.color.stop));
                    }
                }
                break;
            }
            // Overspeed shows the same fields as running, but tints the indicator with the
            // overspeed colour.
            case OVERSPEED: {
                final View distance = holder.getBinding().tvDistance;
                if (distance != null) {
                    distance.setVisibility(View.VISIBLE);
                }
                final View distance2 = holder.getBinding().tvDistance;
                if (distance2 != null) {
                    distance2.setVisibility(View.VISIBLE);
                }
                final TextView distanceView = holder.getBinding().tvDistance;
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
                final View indicator = holder.getBinding().statusIndicator;
                if (indicator != null) {
                    final Drawable background = indicator.getBackground();
                    if (background != null) {
                        background.setTint(ContextCompat.getColor(this.getContext(), R.color.route_overspeed));
                    }
                }
                final View endAddress = holder.getBinding().tvEndAddress;
                if (endAddress != null) {
                    endAddress.setVisibility(View.VISIBLE);
                }
                final TextView endAddressView = holder.getBinding().tvEndAddress;
                if (endAddressView != null) {
                    endAddressView.setText(vehicleEndAddress);
                }
                break;
            }
            // Idle hides the same views as stopped and differs only in using the idle tint.
            case IDLE: {
                final View distanceView = holder.getBinding().tvDistance;
                if (distanceView != null) {
                    distanceView.setVisibility(View.GONE);
                }
                final View endAddressView = holder.getBinding().tvEndAddress;
                if (endAddressView != null) {
                    endAddressView.setVisibility(View.GONE);
                }
                final ImageView statusIcon = holder.getStatusIcon();
                if (statusIcon != null) {
                    statusIcon.setVisibility(View.GONE);
                }
                final View indicator = holder.getBinding().statusIndicator;
                if (indicator != null) {
                    final Drawable background = indicator.getBackground();
                    if (background != null) {
                        background.setTint(ContextCompat.getColor(this.getContext(), R.color.idle));
                    }
                }
                break;
            }
            // AC on shows the distance and the end address like running, with the on-duty colour
            // as the tint.
            case AC_ON: {
                final View distance = holder.getBinding().tvDistance;
                if (distance != null) {
                    distance.setVisibility(View.VISIBLE);
                }
                final TextView distanceView = holder.getBinding().tvDistance;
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
                final View indicator = holder.getBinding().statusIndicator;
                if (indicator != null) {
                    final Drawable background = indicator.getBackground();
                    if (background != null) {
                        background.setTint(ContextCompat.getColor(this.getContext(), R.color.on_duty));
                    }
                }
                final View endAddress = holder.getBinding().tvEndAddress;
                if (endAddress != null) {
                    endAddress.setVisibility(View.VISIBLE);
                }
                final TextView endAddressView = holder.getBinding().tvEndAddress;
                if (endAddressView != null) {
                    endAddressView.setText(vehicleEndAddress);
                }
                break;
            }
            // Unreachable sets a plain background colour instead of tinting the existing drawable,
            // and leaves the visibility of distance, end address and icon as it was.
            case UNREACHABLE: {
                final View indicator = holder.getBinding().statusIndicator;
                if (indicator != null) {
                    indicator.setBackgroundColor(ContextCompat.getColor(this.getContext(), R.color.unr));
                }
                break;
            }
            // Any other status keeps the base binding and only receives the common fields set
            // after the switch.
            default:
                break;
        }
        // The time, date range and tag below are set for every status, after the switch.
        holder.getBinding().tvTime.setText(statusReport != null ? statusReport.getTime() : null);
        // In twelve-hour mode each end goes through DateTimeUtils.convertDateTime before joining.
        // Otherwise the raw strings are joined, so start S and end E give "S to E".
        if (PrefUtils.Companion.isTweleveHourTimeFormat()) {
            final String start = DateTimeUtils.convertDateTime(statusReport != null ? statusReport.getStartDateTime() : null);
            final String end = DateTimeUtils.convertDateTime(statusReport != null ? statusReport.getEndDateTime() : null);
            holder.getBinding().tvDateRange.setText(start + " to " + end);
        }
        else {
            holder.getBinding().tvDateRange.setText(new StringBuilder()
                    .append(statusReport != null ? statusReport.getStartDateTime() : null)
                    .append(" to ")
                    .append(statusReport != null ? statusReport.getEndDateTime() : null)
                    .toString());
        }
        // Lets code that holds only the row view read back the report it shows.
        holder.itemView.setTag(statusReport);
    }

    /**
     * Hands each row to bindRow, which adds the status-specific settings to the base binding.
     */
    @Override
    public void onBindViewHolder(final ReportViewHolder holder, final int n) {
        this.bindRow(holder, n);
    }
}

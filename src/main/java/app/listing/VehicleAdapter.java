/*
 * Renders a row for each VehicleData from the visible list, building on VehicleListAdapter for the
 * filtered list, click wiring, text highlighting and address binding. onCreateViewHolder inflates
 * the row and the holder binds its views once. onBindViewHolder then reads a VehicleData and
 * writes icon, number, alias, address, timestamps, speed, distance, battery, signal, satellites
 * and ignition, along with the lock, parked, panic and inactive indicators and the fuel figure.
 * Each optional text and indicator set here gets an explicit value or visibility on every branch,
 * so a recycled row does not keep another vehicle's state in those views.
 */
package app.listing;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evuegpstracking.gps.R;
import com.renlavel.gps.tracker.enums.VehicleStatus;
import com.renlavel.gps.tracker.model.VehicleData;
import com.renlavel.gps.tracker.util.BatteryViewHelper;
import com.renlavel.gps.tracker.util.DateTimeUtils;
import com.renlavel.gps.tracker.util.PrefUtils;

import java.util.Arrays;

import app.binding.VehicleItemBinding;
import app.vehiclelist.VehicleIconResolver;
import app.vehiclelist.VehicleListAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class VehicleAdapter extends VehicleListAdapter {
    public VehicleAdapter(FragmentActivity mContext, boolean isDashboardActivity) {
        super(mContext, isDashboardActivity);
        Intrinsics.checkNotNull(mContext);
    }

    @Override
    public VehicleViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.vehicle_list_item, viewGroup, false);
        return new VehicleViewHolder(v);
    }

    /**
     * Holds the VehicleItemBinding created once per inflated row, so binds reuse view references
     * instead of looking them up each time.
     */
    public static final class VehicleViewHolder extends RecyclerView.ViewHolder {
        private VehicleItemBinding binding;

        public VehicleViewHolder(View v) {
            super(v);
            Intrinsics.checkNotNull(v);
            VehicleItemBinding bind = VehicleItemBinding.bind(v);
            Intrinsics.checkNotNullExpressionValue(bind, "bind(v!!)");
            binding = bind;
        }

        public final VehicleItemBinding getBinding() {
            return binding;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        VehicleViewHolder vehileViewHolder = (VehicleViewHolder) holder;
        // Position i indexes the list from getVisibleVehicles; the cast below assumes every
        // element is a VehicleData.
        Object vehicle = getVisibleVehicles().get(i);
        Intrinsics.checkNotNullExpressionValue(vehicle, "mFilteredList[i]");
        VehicleData vehicleData = (VehicleData) vehicle;
        VehicleItemBinding binding = vehileViewHolder.getBinding();
        // Stores the row's VehicleData on itemLayout, the same view later handed to
        // attachClickListener.
        binding.itemLayout.setTag(vehicleData);
        // The icon depends on both status and vehicle type, so one vehicle type shows different
        // drawables as its status changes.
        int drawable = VehicleIconResolver.INSTANCE.resolveIcon(vehicleData.getVehicleStatusEnum(), vehicleData.getVehicleTypeEnum());
        binding.ivVehicle.setImageResource(drawable);
        TextView tvVehicleNumber = binding.tvVehicleNumber;
        Intrinsics.checkNotNullExpressionValue(tvVehicleNumber, "tvVehicleNumber");
        String vehicleNo = vehicleData.getVehicleNo();
        // A null vehicle number throws here, so every bound vehicle must carry one.
        Intrinsics.checkNotNull(vehicleNo);
        highlightText(tvVehicleNumber, vehicleNo);
        // Alias example: "Truck 7" is shown as " (Truck 7)" after the number, while a null or
        // empty alias clears the field.
        boolean hasAlias = false;
        if (vehicleData.getAlias() != null) {
            CharSequence alias = vehicleData.getAlias();
            Intrinsics.checkNotNull(alias);
            if (alias.length() > 0) {
                hasAlias = true;
            }
            if (hasAlias) {
                binding.tvVehicleAlias.setText(" (" + ((Object) vehicleData.getAlias()) + ')');
            } else {
                binding.tvVehicleAlias.setText("");
            }
        } else {
            binding.tvVehicleAlias.setText("");
        }
        ImageView ivVehicleAc = vehileViewHolder.getBinding().ivVehicleAc;
        Intrinsics.checkNotNullExpressionValue(ivVehicleAc, "vehileViewHolder.binding.ivVehicleAc");
        vehicleData.getACDrawable(ivVehicleAc);
        TextView tvVehicleAddress = binding.tvVehicleAddress;
        Intrinsics.checkNotNullExpressionValue(tvVehicleAddress, "tvVehicleAddress");
        bindAddress(vehicleData, tvVehicleAddress);
        // With the twelve-hour preference on, the stored timestamp goes through
        // DateTimeUtils.convertDateTime; otherwise it is shown exactly as received.
        if (PrefUtils.Companion.isTweleveHourTimeFormat()) {
            String convertDateTime = DateTimeUtils.convertDateTime(vehicleData.getLastUpdated());
            binding.tvLastUpdated.setText(convertDateTime);
        } else {
            binding.tvLastUpdated.setText(vehicleData.getLastUpdated());
        }
        binding.tvSince.setText(vehicleData.getSinceText());
        // POI views are shown when getPoi() is non-null and hidden otherwise.
        if (vehicleData.getPoi() != null) {
            binding.tvPoi.setVisibility(View.VISIBLE);
            binding.poiIndicator.setVisibility(View.VISIBLE);
            binding.tvPoi.setText(vehicleData.getPoi());
        } else {
            binding.tvPoi.setVisibility(View.GONE);
            binding.poiIndicator.setVisibility(View.GONE);
        }
        VehicleStatus.Companion.getByUiValue(vehicleData.getState());
        // Speed and today's distance are the raw values plus a localized unit; for example, a
        // speed of 42 becomes "42 " followed by the km_per_hour string.
        binding.tvSpeed.setText(vehicleData.getSpeed() + " " + getContext().getResources().getText(R.string.km_per_hour));
        binding.tvTodayKm.setText(vehicleData.getTodayKm() + " " + getContext().getResources().getText(R.string.km));
        BatteryViewHelper batteryViewHelper = BatteryViewHelper.INSTANCE;
        ImageView ivBtry = binding.ivBtry;
        Intrinsics.checkNotNullExpressionValue(ivBtry, "ivBtry");
        TextView tvBtry = binding.tvBtry;
        Intrinsics.checkNotNullExpressionValue(tvBtry, "tvBtry");
        // Battery icon and text are both set by BatteryViewHelper from the whole VehicleData.
        batteryViewHelper.updateBatteryView(ivBtry, tvBtry, vehicleData);
        binding.ivGsmSignal.setImageResource(vehicleData.getGSMSignalIcon());
        binding.tvSatellite.setText(vehicleData.getSatelliteText());
        // Ignition picks between two fixed drawables on every bind.
        if (vehicleData.isIgnition()) {
            binding.ivIgnition.setImageResource(R.drawable.ignition_on);
        } else {
            binding.ivIgnition.setImageResource(R.drawable.ignition_off);
        }
        binding.tvVehicleNumber.setSelected(true);
        attachClickListener(binding.itemLayout);
        VehicleData.TerminalPacketMeta terminalPacketMeta = vehicleData.getTerminalPacketMeta();
        // isLock alone decides lockIndicator; it does not depend on the packet meta.
        boolean isLock = vehicleData.isLock();
        ImageView imageView = vehileViewHolder.getBinding().lockIndicator;
        if (isLock) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        // When the packet meta is null, the parked and panic indicators are hidden.
        if (terminalPacketMeta != null && terminalPacketMeta.isParked()) {
            binding.parkedIndicator.setVisibility(View.VISIBLE);
        } else {
            binding.parkedIndicator.setVisibility(View.GONE);
        }
        if (terminalPacketMeta != null && terminalPacketMeta.isPanic()) {
            binding.panicIndicator.setVisibility(View.VISIBLE);
        } else {
            binding.panicIndicator.setVisibility(View.GONE);
        }
        if (!vehicleData.isActive()) {
            binding.inactiveIndicator.setVisibility(View.VISIBLE);
        } else {
            binding.inactiveIndicator.setVisibility(View.GONE);
        }
        // extraIndicator is hidden unconditionally on each bind.
        binding.extraIndicator.setVisibility(View.GONE);
        // Fuel is written only when mileage exceeds 1.1. Otherwise tvFuel is cleared.
        // Formatting uses the device locale, so 3.456 shows as "3.46L" or "3,46L".
        if (vehicleData.getMileage() > 1.1d) {
            TextView textView = binding.tvFuel;
            StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
            String format = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(vehicleData.getTodayFuelConsumed())}, 1));
            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
            textView.setText(((Object) format) + "L");
        } else {
            binding.tvFuel.setText("");
        }
    }
}

/*
 * Fills each vehicle row of the list with live tracking details for the vehicle at that position
 * in the superclass's visible list. The rows include status icon, number and alias, address, last
 * update time, speed, battery, GSM signal, satellites, distance today and fuel. onCreateViewHolder
 * inflates the row layout into a VehicleViewHolder. onBindViewHolder reads the vehicle, writes
 * every field, and sets indicator visibility from the vehicle's lock, e-lock, parked, panic and
 * active state. Row clicks are wired through the superclass's attachClickListener on each bind.
 */
package app.vehiclelist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evuegpstracking.gps.R;
import com.renlavel.gps.tracker.model.VehicleData;
import com.renlavel.gps.tracker.util.BatteryViewHelper;
import com.renlavel.gps.tracker.util.DateTimeUtils;
import com.renlavel.gps.tracker.util.PrefUtils;
import com.renlavel.gps.tracker.util.UnitLabels;

import java.util.Arrays;
import java.util.Locale;

import app.binding.VehicleItemBinding;

import kotlin.jvm.internal.StringCompanionObject;
import kotlin.jvm.internal.Intrinsics;

public final class VehicleListAdapter2 extends VehicleListAdapter {
	/**
	 * Host activity, checked non-null and kept alongside the reference passed to the superclass.
	 */
	private final FragmentActivity activity;

	public static final class VehicleViewHolder extends RecyclerView.ViewHolder {
		private VehicleItemBinding binding;

		public VehicleViewHolder(View view) {
			super(view);
			Intrinsics.checkNotNullParameter(view, "v");
			VehicleItemBinding a2 = VehicleItemBinding.bind(view);
			Intrinsics.checkNotNullExpressionValue(a2, "bind(v)");
			this.binding = a2;
		}

		public final VehicleItemBinding getBinding() {
			return this.binding;
		}
	}

	/**
	 * The activity and the flag go to the superclass constructor. The TextView must be non-null.
	 */
	public VehicleListAdapter2(FragmentActivity activity, boolean z, TextView textView) {
		super(activity, z);
		Intrinsics.checkNotNullParameter(activity, "activity");
		Intrinsics.checkNotNullParameter(textView, "root");
		this.activity = activity;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i2) {
		Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
		LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
		View inflate = from.inflate(R.layout.vehicle_list_item, viewGroup, false);
		Intrinsics.checkNotNullExpressionValue(inflate, "from(viewGroup.context)\n\u2026t_item, viewGroup, false)");
		return new VehicleViewHolder(inflate);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder e0Var, int i2) {
		Intrinsics.checkNotNullParameter(e0Var, "holder");
		VehicleViewHolder vehileViewHolder = (VehicleViewHolder) e0Var;
		Object obj = getVisibleVehicles().get(i2);
		Intrinsics.checkNotNullExpressionValue(obj, "mFilteredList[i]");
		VehicleData vehicleData = (VehicleData) obj;
		// Stores the VehicleData on the row view, where getTag can read it back.
		vehileViewHolder.getBinding().itemLayout.setTag(vehicleData);
		// The icon depends on both the vehicle's status and its type.
		int statusIcon = VehicleIconResolver.INSTANCE.resolveIcon(vehicleData.getVehicleStatusEnum(), vehicleData.getVehicleTypeEnum());
		vehileViewHolder.getBinding().ivVehicle.setImageResource(statusIcon);
		TextView textView = vehileViewHolder.getBinding().tvVehicleNumber;
		Intrinsics.checkNotNullExpressionValue(textView, "vehileViewHolder.binding.tvVehicleNumber");
		highlightText(textView, String.valueOf(vehicleData.getVehicleNo()));
		// A non-empty alias "Truck A" is shown as " (Truck A)". A null or empty alias sets an
		// empty string, which clears text left over from a recycled row.
		String str = "";
		if (vehicleData.getAlias() != null) {
			CharSequence alias = vehicleData.getAlias();
			if (alias != null && alias.length() > 0) {
				StringBuilder sb = new StringBuilder();
				sb.append(" (");
				sb.append(vehicleData.getAlias());
				sb.append(")");
				vehileViewHolder.getBinding().tvVehicleAlias.setText(sb.toString());
			} else {
				vehileViewHolder.getBinding().tvVehicleAlias.setText(str);
			}
		} else {
			vehileViewHolder.getBinding().tvVehicleAlias.setText(str);
		}
		ImageView imageView = vehileViewHolder.getBinding().ivVehicleAc;
		Intrinsics.checkNotNullExpressionValue(imageView, "vehileViewHolder.binding.ivVehicleAc");
		vehicleData.getACDrawable(imageView);
		TextView textView2 = vehileViewHolder.getBinding().tvVehicleAddress;
		Intrinsics.checkNotNullExpressionValue(textView2, "vehileViewHolder.binding.tvVehicleAddress");
		bindAddress(vehicleData, textView2);
		// With the twelve-hour preference on, the raw lastUpdated string goes through
		// DateTimeUtils.convertDateTime. Otherwise it is shown unchanged.
		if (PrefUtils.Companion.isTweleveHourTimeFormat()) {
			String lastUpdated = DateTimeUtils.convertDateTime(vehicleData.getLastUpdated());
			vehileViewHolder.getBinding().tvLastUpdated.setText(lastUpdated);
		} else {
			vehileViewHolder.getBinding().tvLastUpdated.setText(vehicleData.getLastUpdated());
		}
		vehileViewHolder.getBinding().tvSince.setText(vehicleData.getSinceText());
		TextView textView3 = vehileViewHolder.getBinding().tvSpeed;
		// Speed text is the value, a space, then the unit label. A speed of 42 gives "42 "
		// followed by the speed label.
		StringBuilder sb2 = new StringBuilder();
		sb2.append(String.valueOf(vehicleData.getSpeed()));
		sb2.append(" ");
		UnitLabels.UnitLabelsHelper unitLabelsHelper = UnitLabels.helper;
		sb2.append(unitLabelsHelper.getSpeedLabel(getContext()));
		textView3.setText(sb2.toString());
		BatteryViewHelper instance = BatteryViewHelper.INSTANCE;
		ImageView imageView2 = vehileViewHolder.getBinding().ivBtry;
		Intrinsics.checkNotNullExpressionValue(imageView2, "vehileViewHolder.binding.ivBtry");
		TextView textView4 = vehileViewHolder.getBinding().tvBtry;
		Intrinsics.checkNotNullExpressionValue(textView4, "vehileViewHolder.binding.tvBtry");
		instance.updateBatteryView(imageView2, textView4, vehicleData);
		vehileViewHolder.getBinding().ivGsmSignal.setImageResource(vehicleData.getGSMSignalIcon());
		vehileViewHolder.getBinding().tvSatellite.setText(vehicleData.getSatelliteText());
		// Today's distance is joined to the distance label with two spaces.
		vehileViewHolder.getBinding().tvTodayKm.setText(vehicleData.getTodayKm() + "  " + unitLabelsHelper.getDistanceLabel(getContext()));
		// A TextView only runs a marquee while selected, so setting selection lets a marquee
		// ellipsize scroll long numbers if the layout uses one.
		vehileViewHolder.getBinding().tvVehicleNumber.setSelected(true);
		attachClickListener(vehileViewHolder.getBinding().itemLayout);
		VehicleData.TerminalPacketMeta terminalPacketMeta = vehicleData.getTerminalPacketMeta();
		// Each indicator is explicitly set to VISIBLE or GONE because a recycled row may still
		// show the previous vehicle's state.
		if (vehicleData.isLock()) {
			vehileViewHolder.getBinding().lockIndicator.setVisibility(View.VISIBLE);
		} else {
			vehileViewHolder.getBinding().lockIndicator.setVisibility(View.GONE);
		}
		// The e-lock badge needs non-null terminal meta that reports an e-lock.
		if (terminalPacketMeta != null && terminalPacketMeta.isELock()) {
			vehileViewHolder.getBinding().eLockIndicator.setVisibility(View.VISIBLE);
		} else {
			vehileViewHolder.getBinding().eLockIndicator.setVisibility(View.GONE);
		}
		// With null terminal meta, the parked and panic indicators are hidden.
		if (terminalPacketMeta != null && terminalPacketMeta.isParked()) {
			vehileViewHolder.getBinding().parkedIndicator.setVisibility(View.VISIBLE);
		} else {
			vehileViewHolder.getBinding().parkedIndicator.setVisibility(View.GONE);
		}
		if (terminalPacketMeta != null && terminalPacketMeta.isPanic()) {
			vehileViewHolder.getBinding().panicIndicator.setVisibility(View.VISIBLE);
		} else {
			vehileViewHolder.getBinding().panicIndicator.setVisibility(View.GONE);
		}
		// The badge is shown when the vehicle is not active.
		if (!vehicleData.isActive()) {
			vehileViewHolder.getBinding().inactiveIndicator.setVisibility(View.VISIBLE);
		} else {
			vehileViewHolder.getBinding().inactiveIndicator.setVisibility(View.GONE);
		}
		// The fuel row appears only for mileage strictly above 1.1, so 1.1 hides it and 1.2 shows
		// it.
		if (vehicleData.getMileage() > 1.100000) {
			vehileViewHolder.getBinding().fuelLayout.setVisibility(View.VISIBLE);
			TextView textView5 = vehileViewHolder.getBinding().tvFuel;
			StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
			// Locale.US keeps a dot separator whatever the device locale, so 3.456 becomes "3.46".
			String format = String.format(Locale.US, "%.2f", Arrays.copyOf(new Object[]{Double.valueOf(vehicleData.getTodayFuelConsumed())}, 1));
			Intrinsics.checkNotNullExpressionValue(format, "format(locale, format, *args)");
			textView5.setText(format + " " + unitLabelsHelper.getVolumeLabel(getContext()));
		} else {
			vehileViewHolder.getBinding().fuelLayout.setVisibility(View.GONE);
		}
	}
}

/*
 * Shows a numbered list in a RecyclerView in which each row displays its one-based position as a
 * serial number. onCreateViewHolder inflates the row layout and wraps it in a holder that binds
 * its views once. onBindViewHolder casts that holder and hands it to bindItem, which formats the
 * number. The row count is the size of the list passed to the constructor.
 */
package app.geofence;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evuegpstracking.gps.R;
import com.renlavel.gps.tracker.model.GeoDetailData;

import java.util.Arrays;
import java.util.List;

import app.binding.GeofenceNameItemBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class GeofenceNameAdapter2 extends RecyclerView.Adapter {
	private final Context context;
	private List filteredData;

	public final class GeofenceNameViewHolder extends RecyclerView.ViewHolder {
		private final GeofenceNameItemBinding binding;

		public GeofenceNameViewHolder(View view) {
			super(view);
			Intrinsics.checkNotNullParameter(view, "view");
			GeofenceNameItemBinding a2 = GeofenceNameItemBinding.bind(view);
			Intrinsics.checkNotNullExpressionValue(a2, "bind(view)");
			this.binding = a2;
		}

		public final GeofenceNameItemBinding getBinding() {
			return this.binding;
		}
	}

	public GeofenceNameAdapter2(Context context, List list) {
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(list, "filteredData");
		this.context = context;
		this.filteredData = list;
	}

	@Override
	public int getItemCount() {
		return this.filteredData.size();
	}

	/**
	 * The position is shifted to one-based before formatting. The list element at i2 is read, so
	 * i2 must lie within the list.
	 */
	public void bindItem(GeofenceNameViewHolder holder, int i2) {
		Intrinsics.checkNotNullParameter(holder, "holder");
		GeoDetailData geoDetailData = (GeoDetailData) this.filteredData.get(i2);
		String str;
		// Numbers below ten get a leading zero from %02d. Position 0 gives 1, shown as "01".
		// Position 9 gives 10, shown as "10" by plain conversion.
		int i3=i2 + 1;
		if (i3 < 10) {
			StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
			String format = String.format("%02d", Arrays.copyOf(new Object[]{Integer.valueOf(i3)}, 1));
			Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
			str = format;
		} else {
			str = String.valueOf(i3);
		}
		holder.getBinding().tvSerialNumber.setText(str);
	}

	@Override
	public GeofenceNameViewHolder onCreateViewHolder(ViewGroup viewGroup, int i2) {
		Intrinsics.checkNotNullParameter(viewGroup, "parent");
		View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.geofence_name_item, viewGroup, false);
		Intrinsics.checkNotNullExpressionValue(inflate, "view");
		return new GeofenceNameViewHolder(inflate);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder e0Var, int i2) {
		// RecyclerView passes the base holder type. The cast holds because onCreateViewHolder only
		// ever creates GeofenceNameViewHolder.
		bindItem((GeofenceNameViewHolder) e0Var, i2);
	}
}

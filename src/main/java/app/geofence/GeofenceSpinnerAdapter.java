/*
 * Backs a spinner whose rows pair a text label with an icon chosen by row position. getView and
 * getDropDownView each inflate a new row layout on every call and ignore convertView. Each then
 * sets the label from String.valueOf of the list item. The icon comes from the PlaceType enum or
 * from GeoJsonTypes, depending on the flag passed to the constructor.
 */
package app.geofence;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evuegpstracking.gps.R;
import com.renlavel.gps.tracker.enums.GeoJsonTypes;
import com.renlavel.gps.tracker.enums.PlaceType;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class GeofenceSpinnerAdapter extends ArrayAdapter {
	private List items;
	/**
	 * When true, the icon is read from PlaceType.values() at the row's position. When false,
	 * GeoJsonTypes is asked for the icon at that position.
	 */
	private final boolean usePlaceType;

	public GeofenceSpinnerAdapter(Context context_, List list, boolean z) {
		super(context_, 0, list);
		Intrinsics.checkNotNullParameter(context_, "context_");
		Intrinsics.checkNotNullParameter(list, "list");
		this.items = list;
		this.usePlaceType = z;
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public View getDropDownView(int i2, View convertView, ViewGroup parent) {
		Intrinsics.checkNotNullParameter(parent, "parent");
		LayoutInflater from = LayoutInflater.from(getContext());
		View view = from.inflate(R.layout.geofence_item, parent, false);
		View findViewById = view.findViewById(R.id.geofence_item_view);
		View findViewById2 = view.findViewById(R.id.spinner_item_iv);
		// The icon depends on the position, not on the item, so the list order must match the
		// chosen icon source. With usePlaceType set, a position past the last PlaceType constant
		// throws ArrayIndexOutOfBoundsException.
		TextView textView = (TextView) findViewById;
		((ImageView) findViewById2).setImageResource(this.usePlaceType ? PlaceType.values()[i2].getIcon() : GeoJsonTypes.Companion.getIcon(i2));
		textView.setText(String.valueOf(this.items.get(i2)));
		Intrinsics.checkNotNullExpressionValue(view, "view");
		return view;
	}

	@Override
	public View getView(int i2, View convertView, ViewGroup parent) {
		Intrinsics.checkNotNullParameter(parent, "parent");
		LayoutInflater from = LayoutInflater.from(getContext());
		View view = from.inflate(R.layout.geofence_item, parent, false);
		TextView textView = (TextView) view.findViewById(R.id.geofence_item_view);
		ImageView imageView = (ImageView) view.findViewById(R.id.spinner_item_iv);
		textView.setText(String.valueOf(this.items.get(i2)));
		// The selected-row view uses the same position-based icon rule as the drop-down row.
		imageView.setImageResource(this.usePlaceType ? PlaceType.values()[i2].getIcon() : GeoJsonTypes.Companion.getIcon(i2));
		Intrinsics.checkNotNullExpressionValue(view, "view");
		return view;
	}
}

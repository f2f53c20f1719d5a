/*
 * Lists the actions a user can take on one selected vehicle, each row showing a MapMenuItem's icon
 * and title. The holder's bindData draws each row. The lock entry is recognised by its title and
 * is either hidden, relabelled as unlock, or drawn as is, depending on the vehicle's lock support
 * and current lock state. A tap on a row passes that row's MapMenuItem to the ActionClickListener
 * given to the constructor. The constructor also parses the stored client-detail JSON into a
 * UserClientData with Gson.
 */
package app.vehiclelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evuegpstracking.gps.R;
import com.google.gson.Gson;
import com.renlavel.gps.tracker.enums.DeviceTypes;
import com.renlavel.gps.tracker.map.MapMenuItem;
import com.renlavel.gps.tracker.model.UserClientData;
import com.renlavel.gps.tracker.model.VehicleData;
import com.renlavel.gps.tracker.util.PrefUtils;

import java.util.List;

import app.binding.BottomSheetItemBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class VehicleActionAdapter extends RecyclerView.Adapter {
	private Context context;
	private List items;
	/**
	 * Receives the tapped row's MapMenuItem. The constructor rejects a null listener.
	 */
	private ActionClickListener listener;
	private final VehicleData selectedVehicle;
	/**
	 * Parsed once in the constructor from the PrefUtils client-detail JSON.
	 */
	private UserClientData userClientData;

	public interface ActionClickListener {
		void onActionClick(MapMenuItem mapMenuItem);
	}

	public final class ActionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		private BottomSheetItemBinding binding;
		/**
		 * Set by bindData and read by onClick. It stays null until the first bind.
		 */
		private MapMenuItem item;

		public ActionViewHolder(final View itemView) {
			super(itemView);
			Intrinsics.checkNotNullParameter(itemView, "itemView");
			itemView.setOnClickListener(this);
			BottomSheetItemBinding itemBinding = BottomSheetItemBinding.bind(itemView);
			Intrinsics.checkNotNullExpressionValue(itemBinding, "bind(itemView)");
			this.binding = itemBinding;
		}

		/**
		 * The row is made visible first because holders are reused. A row hidden earlier for a
		 * vehicle without lock support would otherwise stay GONE when it is rebound to another
		 * item.
		 */
		public final void bindData(MapMenuItem item, int i2) {
			Intrinsics.checkNotNullParameter(item, "item");
			this.item = item;
			this.binding.itemLayout.setVisibility(View.VISIBLE);
			String title = item.getTitle();
			String lockTitle = VehicleActionAdapter.this.getContext().getResources().getString(R.string.lock_device);
			// Lock state, defaulting to true. With API lock data on an e-lock device, it stays
			// true only when terminal meta exists and reports an e-lock. On other API-locked
			// devices it follows isLock. Without API lock data, it is read from a PrefUtils flag
			// keyed by the vehicle id.
			boolean locked = true;
			// Only the entry whose title equals the lock_device string (ignoring case) gets the lock
			// handling below.
			if (StringsKt.equals(title, lockTitle, true)) {
				// Vehicles without lock support hide this row and skip binding
				// the icon and title.
				if (!VehicleActionAdapter.this.getSelectedVehicle().isLockEnable()) {
					this.binding.itemLayout.setVisibility(View.GONE);
					return;
				}
				if (VehicleActionAdapter.this.getSelectedVehicle().isLockFromApi()) {
					// For e-lock devices, a missing TerminalPacketMeta counts as unlocked.
					if (DeviceTypes.Companion.isELockType(VehicleActionAdapter.this.getSelectedVehicle().getDeviceType())) {
						VehicleData.TerminalPacketMeta terminalPacketMeta = VehicleActionAdapter.this.getSelectedVehicle().getTerminalPacketMeta();
						if (terminalPacketMeta == null || !terminalPacketMeta.isELock()) {
							locked = false;
						}
					} else {
						locked = VehicleActionAdapter.this.getSelectedVehicle().isLock();
					}
				} else {
					locked = PrefUtils.Companion.isLockEnable(String.valueOf(VehicleActionAdapter.this.getSelectedVehicle().getVehicleId()));
				}
				// A locked vehicle shows the unlock icon and title and returns early, so the
				// item's own icon and title are not applied over them.
				if (locked) {
					this.binding.ivIcon.setImageResource(R.drawable.unlock_btn);
					this.binding.tvTitle.setText(VehicleActionAdapter.this.getContext().getResources().getString(R.string.unlock_device));
					return;
				}
			}
			// Reached by every entry other than the lock entry, and by the lock entry when the
			// vehicle is not locked.
			this.binding.ivIcon.setImageResource(item.getIcon());
			this.binding.tvTitle.setText(item.getTitle());
		}

		@Override
		public void onClick(View view) {
			// The listener is fetched through the static accessor and checked for null before it
			// is called.
			if (VehicleActionAdapter.getActionListener(VehicleActionAdapter.this) != null) {
				VehicleActionAdapter.getActionListener(VehicleActionAdapter.this).onActionClick(this.item);
			}
		}
	}

	/**
	 * All four arguments must be non-null. The client data is read from preferences every time an
	 * adapter is built.
	 */
	public VehicleActionAdapter(VehicleData vehicleData, List list, Context context, ActionClickListener actionListener) {
		Intrinsics.checkNotNullParameter(vehicleData, "mSelectedVehicle");
		Intrinsics.checkNotNullParameter(list, "mItems");
		Intrinsics.checkNotNullParameter(context, "mContext");
		Intrinsics.checkNotNullParameter(actionListener, "mListener");
		this.selectedVehicle = vehicleData;
		this.items = list;
		this.context = context;
		this.listener = actionListener;
		String userClientJson = PrefUtils.Companion.getClientDetail();
		Gson gson = new Gson();
		this.userClientData = (UserClientData) gson.fromJson(userClientJson, UserClientData.class);
	}

	/**
	 * Static accessor that the inner holder uses to reach the outer adapter's listener.
	 */
	public static final ActionClickListener getActionListener(VehicleActionAdapter vehicleActionAdapter) {
		return vehicleActionAdapter.listener;
	}

	public final Context getContext() {
		return this.context;
	}

	public final VehicleData getSelectedVehicle() {
		return this.selectedVehicle;
	}

	@Override
	public int getItemCount() {
		return this.items.size();
	}

	/**
	 * Hands the MapMenuItem at position i2 to the holder. The index must lie within the list.
	 */
	public void bindItem(ActionViewHolder actionViewHolder, int i2) {
		Intrinsics.checkNotNullParameter(actionViewHolder, "holder");
		actionViewHolder.bindData((MapMenuItem) this.items.get(i2), i2);
	}

	@Override
	public ActionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i2) {
		Intrinsics.checkNotNullParameter(viewGroup, "parent");
		LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
		// The row is inflated with its parent for layout parameters but not attached, because
		// RecyclerView attaches it itself.
		View view = from.inflate(R.layout.bottom_sheet_adapter, viewGroup, false);
		Intrinsics.checkNotNullExpressionValue(view, "from(parent.context)\n   \u2026t_adapter, parent, false)");
		return new ActionViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder e0Var, int i2) {
		// The cast holds because onCreateViewHolder only ever creates ActionViewHolder.
		bindItem((ActionViewHolder) e0Var, i2);
	}
}

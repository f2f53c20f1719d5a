/*
 * Shows a vehicle's map menu items as RecyclerView rows and highlights the row the user taps.
 * onCreateViewHolder inflates each row, and onBindViewHolder hands it to bindItem, which fills the
 * holder through bind and resets the row's container tint to the plain background. Binding and
 * clicking share one pair of fields, imgCurrentView and ivContainerView: both bindItem and onClick
 * overwrite them, and onClick reads them first to undo the previous highlight. A tap tints the row
 * by its item id, whitens its icon and reports the item to the BottomSheetListener given to the
 * constructor.
 */
package com.lantetro.gps.tracker;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evuegpstracking.gps.R;
import com.google.gson.Gson;
import com.renlavel.gps.tracker.map.MapMenuItem;
import com.renlavel.gps.tracker.model.UserClientData;
import com.renlavel.gps.tracker.model.VehicleData;
import com.renlavel.gps.tracker.util.PrefUtils;

import java.util.List;

import app.binding.BottomSheetItemBinding;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class BottomSheetAdapter extends RecyclerView.Adapter {
    /**
     * Icon of the row treated as current. onClick clears this icon's colour filter before it
     * highlights a new row, then replaces the field with the tapped row's icon.
     */
    public ImageView imgCurrentView;
    /**
     * Container of the row treated as current. bindItem sets it for each row it binds, so before
     * the first tap it points at the row bound last.
     */
    public View ivContainerView;
    /**
     * Vehicle whose lock flags decide how the lock row is shown and which colour a tapped lock
     * item gets.
     */
    private final VehicleData selectedVehicle;
    private Context context;
    private BottomSheetListener listener;
    /**
     * Menu entries read as MapMenuItem. A null list is allowed and counts as empty in
     * getItemCount.
     */
    private final List items;
    /**
     * Client details parsed from preferences when the adapter is built.
     */
    private UserClientData clientData;

    /**
     * Throws Kotlin's UninitializedPropertyAccessException if neither bindItem nor onClick has
     * stored an icon yet.
     */
    public final ImageView getImgCurrentView() {
        ImageView imageView = this.imgCurrentView;
        if (imageView != null) {
            return imageView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("imgCurrentView");
        return null;
    }

    public final void setImgCurrentView(ImageView imageView) {
        this.imgCurrentView = imageView;
    }

    /**
     * Same rule as getImgCurrentView: throws until a container has been stored.
     */
    public final View getIvContainerView() {
        View containerView = this.ivContainerView;
        if (containerView != null) {
            return containerView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("ivContainerView");
        return null;
    }

    public final void setIvContainerView(View containerView) {
        this.ivContainerView = containerView;
    }

    public final Context getContext() {
        return this.context;
    }

    @Override
    public BottomSheetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bottom_sheet_adapter, parent, false);
        return new BottomSheetViewHolder(view);
    }

    /**
     * Binds the item at position, then records this row's icon and container as current and tints
     * the container with bg_color, so every freshly bound row starts unhighlighted.
     */
    public void bindItem(BottomSheetViewHolder holder, int position) {
        List itemList = this.items;
        // A null list binds the holder to a null item, although getItemCount returns 0 then, so
        // RecyclerView has no position to bind.
        holder.bind(itemList != null ? (MapMenuItem) itemList.get(position) : null, position);
        ImageView imageView = holder.getBinding().bottomsheetImageView;
        this.setImgCurrentView(imageView);
        FrameLayout container = holder.getBinding().ivContainer;
        this.setIvContainerView(container);
        // getIvContainerView cannot throw here because the container was stored on the line
        // before.
        this.getIvContainerView().getBackground().setTint(ContextCompat.getColor(this.context, R.color.bg_color));
    }

    @Override
    public int getItemCount() {
        List itemList = this.items;
        return itemList != null ? itemList.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindItem((BottomSheetViewHolder) holder, position);
    }

    /**
     * Reads the client detail JSON saved in PrefUtils and parses it with Gson into UserClientData.
     * The other arguments are kept as given.
     */
    public BottomSheetAdapter(VehicleData mSelectedVehicle, List items, Context mContext, BottomSheetListener mListener) {
        this.selectedVehicle = mSelectedVehicle;
        this.items = items;
        this.context = mContext;
        this.listener = mListener;
        String clientDetail = PrefUtils.Companion.getClientDetail();
        Object parsed = new Gson().fromJson(clientDetail, UserClientData.class);
        this.clientData = (UserClientData) parsed;
    }

    /**
     * Receives the menu item of the tapped row. The item is null if the row was bound without one.
     */
    public interface BottomSheetListener {
        void onItemSelected(MapMenuItem item);
    }

    /**
     * Holds one row's view binding and the item last bound to it, and handles taps on the whole
     * row.
     */
    public final class BottomSheetViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MapMenuItem item;
        private BottomSheetItemBinding binding;

        public final BottomSheetItemBinding getBinding() {
            return this.binding;
        }

        /**
         * Fills the icon and text from the item. The lock item is the exception: it is found by
         * comparing its title with the lock_device string, ignoring case, and gets the special
         * handling below.
         */
        public final void bind(MapMenuItem item, int position) {
            this.item = item;
            String title;
            if (StringsKt.equals(item != null ? item.getTitle() : null, BottomSheetAdapter.this.getContext().getResources().getString(R.string.lock_device), true)) {
                // If locking is not enabled for the vehicle, the lock row is hidden and neither
                // icon nor text is set.
                if (!selectedVehicle.isLockEnable()) {
                    binding.llLock.setVisibility(View.GONE);
                    return;
                }

                // Lock state comes from the API or from the locally stored preference
                boolean locked;
                // Example: with isLockFromApi true, the vehicle's isLock value decides. Otherwise
                // the flag stored in PrefUtils for this vehicle id decides.
                if (selectedVehicle.isLockFromApi()) {
                    locked = selectedVehicle.isLock();
                } else {
                    String vehicleId = selectedVehicle.getVehicleId();
                    locked = PrefUtils.Companion.isLockEnable(vehicleId);
                }

                // A locked vehicle shows the unlock icon and the unlock_device text in place of
                // the item's own icon and title.
                if (locked) {
                    binding.bottomsheetImageView.setImageResource(R.drawable.unlock_btn);
                    binding.bottomsheetText.setText(BottomSheetAdapter.this.getContext().getResources().getString(R.string.unlock_device));
                    return;
                }

                if (item != null) {
                    int iconRes = item.getIcon();
                    binding.bottomsheetImageView.setImageResource(iconRes);
                }

                TextView textView = binding.bottomsheetText;
                if (item != null) {
                    title = item.getTitle();
                } else {
                    title = null;
                }

                textView.setText(title);
            } else {
                // Every other item shows its own icon and title. With a null item the icon stays
                // as it was and the text is set to null.
                if (item != null) {
                    int iconRes = item.getIcon();
                    binding.bottomsheetImageView.setImageResource(iconRes);
                }

                TextView textView = binding.bottomsheetText;
                if (item != null) {
                    title = item.getTitle();
                } else {
                    title = null;
                }

                textView.setText(title);
            }
        }

        /**
         * Moves the highlight from the current row to the tapped one. It resets the old container
         * to bg_color, tints the tapped container by item id, whitens the tapped icon, stores the
         * tapped views as current and then notifies the listener.
         */
        @Override
        public void onClick(View v) {
            // The previous container must be read before the fields are reassigned below.
            // Reversing the order would reset the tapped row instead of the old one.
            Drawable previousBackground = BottomSheetAdapter.this.getIvContainerView().getBackground();
            if (previousBackground != null) {
                previousBackground.setTint(ContextCompat.getColor(BottomSheetAdapter.this.getContext(), R.color.bg_color));
            }

            // The item id selects the highlight colour. A null item leaves type null, so no tint
            // is applied.
            MapMenuItem currentItem = this.item;
            Integer type;
            if (currentItem != null) {
                type = currentItem.getId();
            } else {
                type = null;
            }

            // Tint the selected container with the colour of its menu type
            colorBlock:
            {
                Drawable background;
                Context tintContext;
                int colorRes;
                // Each matched id clears the colour filter of the previous icon and picks a
                // colour. For example, id 2 tints the tapped container with history_btm_color.
                if (type != null && type == 1) {
                    BottomSheetAdapter.this.getImgCurrentView().setColorFilter(null);
                    background = this.binding.ivContainer.getBackground();
                    tintContext = BottomSheetAdapter.this.getContext();
                    colorRes = R.color.live_map_btm_color;
                } else if (type != null && type == 2) {
                    BottomSheetAdapter.this.getImgCurrentView().setColorFilter(null);
                    background = this.binding.ivContainer.getBackground();
                    tintContext = BottomSheetAdapter.this.getContext();
                    colorRes = R.color.history_btm_color;
                } else if (type != null && type == 3) {
                    BottomSheetAdapter.this.getImgCurrentView().setColorFilter(null);
                    background = this.binding.ivContainer.getBackground();
                    tintContext = BottomSheetAdapter.this.getContext();
                    colorRes = R.color.report_btm_color;
                } else if (type != null && type == 5) {
                    BottomSheetAdapter.this.getImgCurrentView().setColorFilter(null);
                    background = this.binding.ivContainer.getBackground();
                    tintContext = BottomSheetAdapter.this.getContext();
                    colorRes = R.color.share_btm_color;
                } else if (type != null && type == 6) {
                    BottomSheetAdapter.this.getImgCurrentView().setColorFilter(null);
                    background = this.binding.ivContainer.getBackground();
                    tintContext = BottomSheetAdapter.this.getContext();
                    colorRes = R.color.notification_btm_color;
                } else if (type != null && type == 7) {
                    BottomSheetAdapter.this.getImgCurrentView().setColorFilter(null);
                    background = this.binding.ivContainer.getBackground();
                    tintContext = BottomSheetAdapter.this.getContext();
                    colorRes = R.color.service_alert_btm_color;
                } else if (type != null && type == 8) {
                    // For id 8 only selectedVehicle.isLock() is read. A false value gives
                    // lock_btm_color and a true value gives unlock_btm_color.
                    BottomSheetAdapter.this.getImgCurrentView().setColorFilter(null);
                    if (!selectedVehicle.isLock()) {
                        background = this.binding.ivContainer.getBackground();
                        tintContext = BottomSheetAdapter.this.getContext();
                        colorRes = R.color.lock_btm_color;
                    } else {
                        background = this.binding.ivContainer.getBackground();
                        tintContext = BottomSheetAdapter.this.getContext();
                        colorRes = R.color.unlock_btm_color;
                    }
                } else if (type != null && type == 9) {
                    BottomSheetAdapter.this.getImgCurrentView().setColorFilter(null);
                    background = this.binding.ivContainer.getBackground();
                    tintContext = BottomSheetAdapter.this.getContext();
                    colorRes = R.color.parking_btm_color;
                } else if (type != null && type == 10) {
                    BottomSheetAdapter.this.getImgCurrentView().setColorFilter(null);
                    background = this.binding.ivContainer.getBackground();
                    tintContext = BottomSheetAdapter.this.getContext();
                    colorRes = R.color.nearby_btm_color;
                } else if (type != null && type == 11) {
                    BottomSheetAdapter.this.getImgCurrentView().setColorFilter(null);
                    background = this.binding.ivContainer.getBackground();
                    tintContext = BottomSheetAdapter.this.getContext();
                    colorRes = R.color.unlock_btm_color;
                } else if (type != null && type == 14) {
                    BottomSheetAdapter.this.getImgCurrentView().setColorFilter(null);
                    background = this.binding.ivContainer.getBackground();
                    tintContext = BottomSheetAdapter.this.getContext();
                    colorRes = R.color.driver_btm_color;
                } else {
                    break colorBlock;
                }

                background.setTint(ContextCompat.getColor(tintContext, colorRes));
            }

            // v is the row's itemView, because the constructor registers this holder on it. This
            // binding therefore reaches the same views as this.binding.
            BottomSheetItemBinding clickedBinding = BottomSheetItemBinding.bind(v);
            clickedBinding.bottomsheetImageView.setColorFilter(BottomSheetAdapter.this.getContext().getColor(R.color.white_color));
            BottomSheetAdapter adapter = BottomSheetAdapter.this;
            ImageView clickedImageView = clickedBinding.bottomsheetImageView;
            adapter.setImgCurrentView(clickedImageView);
            adapter = BottomSheetAdapter.this;
            FrameLayout clickedContainer = clickedBinding.ivContainer;
            adapter.setIvContainerView(clickedContainer);
            // The listener runs after the current-row fields are updated, so it sees the tapped
            // row as current.
            listener.onItemSelected(this.item);
        }

        /**
         * Each row registers its own holder as the click listener, so a tap anywhere on the row
         * reaches onClick.
         */
        public BottomSheetViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            this.binding = BottomSheetItemBinding.bind(itemView);
        }
    }
}

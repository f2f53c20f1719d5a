/*
 * Item touch callback that allows only left swipes on vehicle rows and turns a released left swipe
 * into a SwipeLeftListener call with that row's vehicle. While a swipe is drawn, onChildDraw
 * reinstalls a touch listener on the RecyclerView that captures the current horizontal offset.
 * When the finger lifts, or the gesture is cancelled, with a leftward offset, the listener sets
 * swiped and keeps the holder. The next convertToAbsoluteDirection call consumes that flag, looks
 * the row up in the adapter's visible list and reports it.
 */
package app.ui;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.vehiclelist.VehicleListAdapter;

import com.renlavel.gps.tracker.model.VehicleData;

import kotlin.jvm.internal.Intrinsics;

public final class VehicleSwipeCallback extends ItemTouchHelper.Callback {
    private final SwipeLeftListener swipeLeftListener;
    private final VehicleListAdapter vehicleListAdapter;
    /**
     * Set by the touch listener on a released left swipe and cleared by the next direction query;
     * read together with swipedViewHolder.
     */
    private boolean swiped;
    private RecyclerView.ViewHolder swipedViewHolder;

    public VehicleSwipeCallback(SwipeLeftListener swipeLeftListener, VehicleListAdapter vehicleListAdapter) {
        Intrinsics.checkNotNullParameter(swipeLeftListener, "swipeLeftListener");
        Intrinsics.checkNotNullParameter(vehicleListAdapter, "vehicleListAdapter");

        this.swipeLeftListener = swipeLeftListener;
        this.vehicleListAdapter = vehicleListAdapter;
    }

    private final void attachTouchListener(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        final VehicleSwipeCallback callback = this;
        // Remembers the row when a leftward swipe is released
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                float dXf = dX;
                boolean released = false;
                if (dXf < 0) {
                    int action = ev.getAction();
                    if (action == MotionEvent.ACTION_CANCEL || ev.getAction() == MotionEvent.ACTION_UP) {
                        released = true;
                    }
                }

                // Any touch that is not a release with a leftward offset resets swiped to false.
                callback.swiped = released;
                if (callback.swiped) {
                    callback.swipedViewHolder = viewHolder;
                }

                // Returning false leaves the event unconsumed, so RecyclerView and the touch
                // helper still handle it.
                return false;
            }
        });
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Left empty; swipe handling happens in convertToAbsoluteDirection.
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    }

    // A released left swipe is reported to the listener and the row is not swiped away
    @Override
    public int convertToAbsoluteDirection(int actionState, int direction) {
        if (swiped) {
            swiped = false;
            if (swipedViewHolder != null) {
                int position = 0;
                RecyclerView.ViewHolder holder = swipedViewHolder;
                if (holder != null) {
                    // getAdapterPosition returns -1 when the row has no current position. The
                    // range check below then skips the callback, as it does for a position past
                    // the item count.
                    position = holder.getAdapterPosition();
                }

                int pos = position;
                if (position >= 0 && pos < vehicleListAdapter.getItemCount()) {
                    SwipeLeftListener listener = swipeLeftListener;
                    VehicleData vehicle = (VehicleData) vehicleListAdapter.getVisibleVehicles().get(pos);
                    listener.onVehicleSwiped(vehicle);
                }
            }

            // Zero applies to this one query only; the flag is already cleared, so the next query
            // gets the normal flags.
            return 0;
        } else {
            return super.convertToAbsoluteDirection(actionState, direction);
        }
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        int dragFlags = 0;
        // 4 is ItemTouchHelper.LEFT; with no drag flags, rows can only be swiped left.
        int swpLeftFlag = 4;
        return makeMovementFlags(dragFlags, swpLeftFlag);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        Intrinsics.checkNotNullParameter(c, "c");
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // Action state 1 is ItemTouchHelper.ACTION_STATE_SWIPE, so the listener is refreshed only
        // on swipe frames, not idle or drag ones.
        if (actionState == 1) {
            attachTouchListener(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }

        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(target, "target");
        // Drag is never enabled, so moves are always refused.
        return false;
    }

    public interface SwipeLeftListener {
        void onVehicleSwiped(VehicleData vehicle);
    }

}

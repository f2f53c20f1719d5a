/*
 * A scroll listener on the geofence names list that copies every scroll onto the details list. Two
 * shared boolean holders, shared with SecondaryScrollSyncListener, stop a mirrored scroll from
 * being sent back.
 */
package com.renlavel.gps.tracker.geofence;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class PrimaryScrollSyncListener extends RecyclerView.OnScrollListener {
    /**
     * Raised by the details-list listener while it is scrolling this list.
     */
    final Ref.BooleanRef ownFlag;
    final Ref.BooleanRef otherFlag;
    final GeofenceNameListActivity activity;

    PrimaryScrollSyncListener(Ref.BooleanRef ownFlag, Ref.BooleanRef otherFlag, GeofenceNameListActivity activity) {
        this.ownFlag = ownFlag;
        this.otherFlag = otherFlag;
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        super.onScrolled(recyclerView, dx, dy);
        // Mirror the scroll onto the other list unless this scroll was itself mirrored.
        if (!ownFlag.element) {
            // For example, a drag of dy=30 on the names list scrolls the details list by 30 while
            // its flag is raised. The details listener sees that flag and does not send the scroll
            // back.
            otherFlag.element = true;
            activity.getBinding().rvGeofenceDetails.scrollBy(dx, dy);
            otherFlag.element = false;
        }

    }
}

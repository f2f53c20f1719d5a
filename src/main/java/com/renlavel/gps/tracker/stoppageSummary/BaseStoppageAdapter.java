/*
 * Base RecyclerView adapter for stoppage reports. It owns the row list, which setItems refills and
 * getItems exposes to subclasses for binding. It forwards row taps to an optional
 * StoppageRowListener and builds each row's location text. Subclasses supply the view holders and
 * the binding.
 */
package com.renlavel.gps.tracker.stoppageSummary;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renlavel.gps.tracker.model.StoppageReport;
import com.renlavel.gps.tracker.util.AppLogger;

import java.util.ArrayList;

public abstract class BaseStoppageAdapter extends RecyclerView.Adapter {
    private StoppageRowListener listener;
    private Context context;
    /**
     * Created once and never replaced; setItems copies into it, so getItems always returns the
     * same list instance.
     */
    private ArrayList<StoppageReport> items;

    public interface StoppageRowListener {
        void onStoppageSelected(StoppageReport stoppageReport);
    }

    /**
     * Row tap: the tapped row's stoppage goes to the listener. The row view is the list's child,
     * so its adapter position is asked of the list.
     */
    public class StoppageRowClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // NO_POSITION comes back when the row has no settled adapter position. Such taps are
            // dropped, as are all taps while no listener is set.
            int position = ((RecyclerView) view.getParent()).getChildAdapterPosition(view);
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onStoppageSelected(items.get(position));
            }
        }
    }

    public BaseStoppageAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    public final void setItems(ArrayList<StoppageReport> arrayList) {
        AppLogger.INSTANCE.logError("response2==========" + arrayList);
        // Clearing first means a null argument leaves the list empty.
        this.items.clear();
        if (arrayList != null) {
            this.items.addAll(arrayList);
        }
        notifyDataSetChanged();
    }

    public final ArrayList<StoppageReport> getItems() {
        return this.items;
    }

    public final void setListener(StoppageRowListener stoppageRowListener) {
        this.listener = stoppageRowListener;
    }

    /**
     * Example: poi "Depot" with address "Main Rd" gives "Depot\nMain Rd". A poi alone gives
     * "Depot\n" with a trailing line break, and neither field gives "Not found".
     */
    public final String formatLocation(StoppageReport stoppageReport) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(stoppageReport.getAddress()) || !TextUtils.isEmpty(stoppageReport.getPoi())) {
            if (!TextUtils.isEmpty(stoppageReport.getPoi())) {
                sb.append(stoppageReport.getPoi());
                sb.append("\n");
            }
            if (!TextUtils.isEmpty(stoppageReport.getAddress())) {
                sb.append(stoppageReport.getAddress());
            }
            return sb.toString();
        }
        return "Not found";
    }
}

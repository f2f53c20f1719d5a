/*
 * Shows trip summary rows, one per PrireNorModel, in a RecyclerView. The owning screen replaces
 * the whole list through setItems and then has to notify the adapter itself. bindPrireNor reads
 * the model at a position and writes date, duration, distance, speeds and the start and end
 * addresses into the trip_summary_item binding. Units come from UnitLabels for the adapter's
 * context, and the text fields are filled without throwing when the list or the model is missing.
 */
package app.tripsummary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evuegpstracking.gps.R;
import com.renlavel.gps.tracker.model.PrireNorModel;
import com.renlavel.gps.tracker.util.DurationFormatter;
import com.renlavel.gps.tracker.util.UnitLabels;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.binding.TripSummaryItemBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.jvm.internal.TypeIntrinsics;

public final class PrireNorAdapter extends RecyclerView.Adapter {
    /**
     * Context used both for inflating rows and for resolving distance and speed unit labels.
     */
    private final Context context;
    /**
     * Starts as an empty list so getItemCount reports 0 before setItems; it may later become null.
     */
    private List<? extends PrireNorModel> items;

    public PrireNorAdapter(Context mContext) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        this.context = mContext;
        this.items = new ArrayList();
    }

    /**
     * Stores TypeIntrinsics.asMutableList(list), not list itself. The activity can pass null, in which case getItemCount
     * reports 0.
     */
    public final void setItems(List<PrireNorModel> list) {
        this.items = TypeIntrinsics.asMutableList(list);
    }

    @Override
    public int getItemCount() {
        List<? extends PrireNorModel> list = this.items;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates PrireNorViewHolder.
        bindPrireNor((PrireNorViewHolder) holder, position);
    }

    public void bindPrireNor(PrireNorViewHolder holder, int position) {
        String endAddress;
        Intrinsics.checkNotNullParameter(holder, "holder");
        List<? extends PrireNorModel> items = this.items;
        // With a null list the model stays null, and the address, date and duration views below
        // are set to null rather than throwing.
        PrireNorModel prireNorModel = items == null ? null : items.get(position);
        holder.getBinding().tvReportDate.setText(prireNorModel == null ? null : prireNorModel.getReportDate());
        TextView textView = holder.getBinding().tvTotalDuration;
        String str = null;
        // Duration is formatted by DurationFormatter.formatHoursMinutes only when a model exists.
        String formatHoursMinutes = prireNorModel == null ? null : DurationFormatter.INSTANCE.formatHoursMinutes(prireNorModel.getTotalDuration());
        textView.setText(formatHoursMinutes);
        TextView textView2 = holder.getBinding().tvTotalDistance;
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        // Locale.US fixes the decimal separator, so a distance of 12.5 always renders as "12.50 "
        // plus the distance label, whatever the device locale.
        Locale locale = Locale.US;
        UnitLabels.UnitLabelsHelper unitLabels = UnitLabels.helper;
        String distanceLabel = unitLabels.getDistanceLabel(this.context);
        Object[] objArr = new Object[1];
        objArr[0] = prireNorModel == null ? null : Double.valueOf(prireNorModel.getTotalDistance());
        String format = String.format(locale, "%.2f " + distanceLabel, Arrays.copyOf(objArr, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(locale, format, *args)");
        textView2.setText(format);
        // Speeds are whole numbers with the unit appended; for example, 80 becomes "80 " followed
        // by the speed label.
        holder.getBinding().tvMaxSpeed.setText((prireNorModel == null ? null : Integer.valueOf(prireNorModel.getMaxSpeed())) + " " + unitLabels.getSpeedLabel(this.context));
        holder.getBinding().tvAvgSpeed.setText((prireNorModel == null ? null : Integer.valueOf(prireNorModel.getAvgSpeed())) + " " + unitLabels.getSpeedLabel(this.context));
        holder.getBinding().tvStartAddress.setText(prireNorModel == null ? null : prireNorModel.getStartAddress());
        TextView textView3 = holder.getBinding().tvEndAddress;
        if (prireNorModel != null) {
            endAddress = prireNorModel.getEndAddress();
            str = endAddress;
        }
        textView3.setText(str);
    }

    @Override
    public PrireNorViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        // Inflates with the adapter's stored context, not the parent's, and leaves attaching the
        // row to RecyclerView.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.trip_summary_item, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(mContext).inflate(R…y_item, viewGroup, false)");
        return new PrireNorViewHolder(inflate);
    }

    /**
     * Inner class bound once per inflated row so each bind reuses the same TripSummaryItemBinding.
     */
    public final class PrireNorViewHolder extends RecyclerView.ViewHolder {
        private TripSummaryItemBinding binding;

        public PrireNorViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            TripSummaryItemBinding bind = TripSummaryItemBinding.bind(itemView);
            Intrinsics.checkNotNullExpressionValue(bind, "bind(itemView)");
            this.binding = bind;
        }

        public final TripSummaryItemBinding getBinding() {
            return this.binding;
        }
    }
}

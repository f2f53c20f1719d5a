/*
 * Backs the summary list shown next to a report. setSummaries swaps the list and refreshes, and
 * each row displays only its two-digit, 1-based position. ReportBaseActivity feeds it the same
 * rows it gives the main table, filtered or full.
 */
package app.branoza;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.StringCompanionObject;
import kotlin.jvm.internal.Intrinsics;

import binding.SummaryItemBinding;

public final class SummaryAdapter extends RecyclerView.Adapter {
    private Context context;
    private List summaries;

    public SummaryAdapter(Context mContext) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        this.context = mContext;
        // The list starts empty and is never replaced by null, so getItemCount can call size
        // directly.
        this.summaries = new ArrayList();
    }

    /**
     * A null argument keeps the current rows but still triggers a full refresh.
     */
    public final void setSummaries(List newSummaries) {
        if (newSummaries != null) {
            this.summaries = newSummaries;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.summaries.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindSummary((SummaryViewHolder) viewHolder, i);
    }

    public void bindSummary(SummaryViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.bind(this.summaries.get(position), position);
    }

    @Override
    public SummaryViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflates from the parent's context without attaching, so RecyclerView adds the row
        // itself.
        SummaryItemBinding inflate = SummaryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, parent, false)");
        return new SummaryViewHolder(inflate);
    }

    public final class SummaryViewHolder extends RecyclerView.ViewHolder {
        private final SummaryItemBinding binding;

        public SummaryViewHolder(SummaryItemBinding summaryItemBinding) {
            super(summaryItemBinding.getRoot());
            Intrinsics.checkNotNullParameter(summaryItemBinding, "binding");
            this.binding = summaryItemBinding;
        }

        /**
         * Only the position is displayed, and obj must be non-null or checkNotNullParameter
         * throws. Position 0 shows "01" and 9 shows "10"; 99 shows "100", because %02d only pads
         * and never cuts.
         */
        public final void bind(Object obj, int i) {
            Intrinsics.checkNotNullParameter(obj, "data");
            StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
            String format = String.format("%02d", Arrays.copyOf(new Object[]{Integer.valueOf(i + 1)}, 1));
            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
            this.binding.positionText.setText(format);
        }
    }
}

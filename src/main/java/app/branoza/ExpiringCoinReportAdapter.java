/*
 * Shows expiring-coin report rows in a RecyclerView through data binding. setReports swaps the
 * list and refreshes, and onCreateViewHolder inflates ExpiringCoinItemBinding. onBindViewHolder
 * hands each DTO and a 1-based row number to the holder, whose layout renders them. A null list
 * counts as zero rows.
 */
package app.branoza;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renlavel.gps.tracker.model.ExpiringCoinReportDto;

import binding.ExpiringCoinItemBinding;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ExpiringCoinReportAdapter extends RecyclerView.Adapter {
    private Context context;
    private String reportType;
    private List<ExpiringCoinReportDto> reports;

    public ExpiringCoinReportAdapter(Context context, String reportType) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.reportType = reportType;
    }

    /**
     * Replaces the whole list and redraws every row; passing null empties the view.
     */
    public final void setReports(List<ExpiringCoinReportDto> reportList) {
        this.reports = reportList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        List<ExpiringCoinReportDto> list = this.reports;
        return list != null ? list.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindReport((ExpiringCoinViewHolder) viewHolder, i);
    }

    /**
     * The holder gets position + 1, so the first row is numbered "1". get is only reached with a
     * non-null list, because getItemCount returns 0 otherwise.
     */
    public void bindReport(ExpiringCoinViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        List<ExpiringCoinReportDto> list = this.reports;
        holder.bind(list != null ? list.get(position) : null, position + 1);
    }

    @Override
    public ExpiringCoinViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated against the parent without attaching, so RecyclerView adds the row itself.
        ExpiringCoinItemBinding inflate = ExpiringCoinItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, parent, false)");
        return new ExpiringCoinViewHolder(inflate);
    }

    public final class ExpiringCoinViewHolder extends RecyclerView.ViewHolder {
        private final ExpiringCoinItemBinding binding;

        public ExpiringCoinViewHolder(ExpiringCoinItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        /**
         * Both values go into binding variables, and the layout's binding expressions display
         * them.
         */
        public final void bind(ExpiringCoinReportDto expiringCoinReportDto, int i) {
            this.binding.setPosition(String.valueOf(i));
            this.binding.setReport(expiringCoinReportDto);
        }
    }
}

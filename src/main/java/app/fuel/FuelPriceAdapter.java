/*
 * Shows a list of fuel price records in a RecyclerView, one row per record. The list is held by
 * reference and replaced through setFuelPrices. onCreateViewHolder inflates a row and binds its
 * views through the generated layout binding. bindItem fills the diesel and petrol price and
 * change fields as two-decimal text, and sets the date as given.
 */
package app.fuel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evuegpstracking.gps.R;
import com.renlavel.gps.tracker.model.FuelPriceDetailData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.binding.FuelPriceItemLayoutBinding;

public final class FuelPriceAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Starts empty, so getItemCount returns 0 before any data is set. Elements are read as
     * FuelPriceDetailData in bindItem.
     */
    private List fuelPrices;

    public final class FuelPriceViewHolder extends RecyclerView.ViewHolder {

        private FuelPriceItemLayoutBinding binding;

        public FuelPriceViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            FuelPriceItemLayoutBinding viewBinding = FuelPriceItemLayoutBinding.bind(itemView);
            Intrinsics.checkNotNullExpressionValue(viewBinding, "bind(itemView)");
            this.binding = viewBinding;
        }

        public final FuelPriceItemLayoutBinding getBinding() {
            return this.binding;
        }
    }

    public FuelPriceAdapter(Context context) {
        this.context = context;
        this.fuelPrices = new ArrayList();
    }

    /**
     * Stores the caller's list itself, not a copy, and sends no change notification, so the caller
     * refreshes the adapter after calling it.
     */
    public final void setFuelPrices(List list) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.fuelPrices = list;
    }

    @Override
    public int getItemCount() {
        return this.fuelPrices.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((FuelPriceViewHolder) viewHolder, position);
    }

    public void bindItem(FuelPriceViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // A position outside the list makes get throw.
        FuelPriceDetailData fuelPriceDetailData = (FuelPriceDetailData) this.fuelPrices.get(position);
        TextView textView = holder.getBinding().dieselPriceText;
        // All four numbers use "%.2f" with the default locale, so a price string "94.5" becomes
        // "94.50", or "94,50" where the locale uses a comma.
        String str = "%.2f";
        String dieselPrice = fuelPriceDetailData.getDieselPrice();
        // A non-numeric price string makes Double.parseDouble throw NumberFormatException. A null
        // price is passed as a null argument, which the formatter prints as "null".
        String format = String.format(str,
                Arrays.copyOf(new Object[]{dieselPrice != null ? Double.valueOf(Double.parseDouble(dieselPrice)) : null}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        textView.setText(format);
        TextView textView2 = holder.getBinding().dieselChangeText;
        // Change values are already doubles, so they are formatted directly: 1.234 gives "1.23".
        String format2 = String.format(str, Arrays.copyOf(new Object[]{Double.valueOf(fuelPriceDetailData.getDieselChange())}, 1));
        Intrinsics.checkNotNullExpressionValue(format2, "format(format, *args)");
        textView2.setText(format2);
        TextView textView3 = holder.getBinding().petrolPriceText;
        String petrolPrice = fuelPriceDetailData.getPetrolPrice();
        String format3 = String.format(str,
                Arrays.copyOf(new Object[]{petrolPrice != null ? Double.valueOf(Double.parseDouble(petrolPrice)) : null}, 1));
        Intrinsics.checkNotNullExpressionValue(format3, "format(format, *args)");
        textView3.setText(format3);
        TextView textView4 = holder.getBinding().petrolChangeText;
        String format4 = String.format(str, Arrays.copyOf(new Object[]{Double.valueOf(fuelPriceDetailData.getPetrolChange())}, 1));
        Intrinsics.checkNotNullExpressionValue(format4, "format(format, *args)");
        textView4.setText(format4);
        // The date string is shown without formatting.
        holder.getBinding().priceDateText.setText(fuelPriceDetailData.getPriceDate());
    }

    @Override
    public FuelPriceViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        // Inflates with the adapter's own context and attachToRoot false, because RecyclerView
        // adds the row to its parent itself.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.fuel_price_item_layout, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new FuelPriceViewHolder(inflate);
    }
}

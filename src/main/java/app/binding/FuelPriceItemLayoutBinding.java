/*
 * Gives typed access to the five text views of one fuel-price row: diesel price and change, petrol
 * price and change, and the price date. bind checks them in declaration order and throws on the
 * first one missing. An instance therefore always carries five non-null views and a LinearLayout
 * root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.evuegpstracking.gps.R;

/**
 * Typed references to the views of layout fuel_price_item_layout that the code uses.
 */
public final class FuelPriceItemLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dieselPriceText;

  @NonNull
  public final TextView dieselChangeText;

  @NonNull
  public final TextView petrolPriceText;

  @NonNull
  public final TextView petrolChangeText;

  @NonNull
  public final TextView priceDateText;

  /**
   * Reachable only from bind, which has already null-checked every argument.
   */
  private FuelPriceItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView dieselPriceText, @NonNull TextView dieselChangeText, @NonNull TextView petrolPriceText, @NonNull TextView petrolChangeText, @NonNull TextView priceDateText) {
    this.rootView = rootView;
    this.dieselPriceText = dieselPriceText;
    this.dieselChangeText = dieselChangeText;
    this.petrolPriceText = petrolPriceText;
    this.petrolChangeText = petrolChangeText;
    this.priceDateText = priceDateText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuelPriceItemLayoutBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so the failure branch can report the id that came back null.
    int id;
    missingId: {
      id = R.id.diesel_price_text;
      TextView dieselPriceText = ViewBindings.findChildViewById(rootView, id);
      if (dieselPriceText == null) {
        break missingId;
      }

      id = R.id.diesel_change_text;
      TextView dieselChangeText = ViewBindings.findChildViewById(rootView, id);
      if (dieselChangeText == null) {
        break missingId;
      }

      id = R.id.petrol_price_text;
      TextView petrolPriceText = ViewBindings.findChildViewById(rootView, id);
      if (petrolPriceText == null) {
        break missingId;
      }

      id = R.id.petrol_change_text;
      TextView petrolChangeText = ViewBindings.findChildViewById(rootView, id);
      if (petrolChangeText == null) {
        break missingId;
      }

      id = R.id.price_date_text;
      TextView priceDateText = ViewBindings.findChildViewById(rootView, id);
      if (priceDateText == null) {
        break missingId;
      }

      // The cast to LinearLayout happens last, so a root of another type throws ClassCastException
      // even when all five children exist.
      return new FuelPriceItemLayoutBinding((LinearLayout) rootView, dieselPriceText, dieselChangeText, petrolPriceText, petrolChangeText, priceDateText);
    }
    // With diesel_price_text present but diesel_change_text absent, the checks stop at the second
    // lookup and the message names diesel_change_text; the ids after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

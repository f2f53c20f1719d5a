/*
 * Binds the activity_subscription_expired screen: an included tl layout, client and transporter
 * spinners, a RecyclerView and an included no-data panel, all under a FrameLayout root. inflate
 * creates the tree and passes it to bind. bind looks up each child in turn and stops at the first
 * missing one with a NullPointerException carrying its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.evuegpstracking.gps.R;

/**
 * Typed references to the views of layout activity_subscription_expired that the code uses.
 */
public final class ReportBinding3 {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TableLayoutBinding tl;

  @NonNull
  public final Spinner clientSpinner;

  @NonNull
  public final Spinner transporterSpinner;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Nested binding over the no_data_layout include, built only after every other lookup has
   * passed.
   */
  @NonNull
  public final NoDataLayoutBinding noDataLayout;

  private ReportBinding3(@NonNull FrameLayout rootView, @NonNull TableLayoutBinding tl, @NonNull Spinner clientSpinner,
      @NonNull Spinner transporterSpinner, @NonNull RecyclerView recyclerView, @NonNull NoDataLayoutBinding noDataLayout) {
    this.rootView = rootView;
    this.tl = tl;
    this.clientSpinner = clientSpinner;
    this.transporterSpinner = transporterSpinner;
    this.recyclerView = recyclerView;
    this.noDataLayout = noDataLayout;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so attachToParent true needs a non-null parent.
    // When false, the tree comes back detached but still carries layout parameters from a given
    // parent.
    View root = inflater.inflate(R.layout.activity_subscription_expired, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportBinding3 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tl;
      View tl = ViewBindings.findChildViewById(rootView, id);
      if (tl == null) {
        break missingId;
      }

      // Both spinners are required. If client_spinner is present but transporter_spinner is
      // absent, bind throws and returns no binding, even though the other views exist.
      id = R.id.client_spinner;
      Spinner clientSpinner = ViewBindings.findChildViewById(rootView, id);
      if (clientSpinner == null) {
        break missingId;
      }

      id = R.id.transporter_spinner;
      Spinner transporterSpinner = ViewBindings.findChildViewById(rootView, id);
      if (transporterSpinner == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.no_data_layout;
      View noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, unlike the LinearLayout roots of the other report
      // bindings, so this class only fits a layout whose top element is a FrameLayout.
      return new ReportBinding3((FrameLayout) rootView, TableLayoutBinding.bind(tl), clientSpinner, transporterSpinner,
          recyclerView, NoDataLayoutBinding.bind(noDataLayout));
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

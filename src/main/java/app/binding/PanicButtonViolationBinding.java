/*
 * Holds direct references to the toolbar, its title text and the dismiss button of the
 * panic_button_violation layout, so callers avoid repeated view lookups. Callers either call
 * inflate, which builds the view tree and hands it to bind, or pass an existing tree straight to
 * bind. bind looks up each required child and fails fast with a NullPointerException that names
 * the first absent ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.evuegpstracking.gps.R;

/**
 * Typed references to the views of layout panic_button_violation that the code uses.
 */
public final class PanicButtonViolationBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar myToolbar;

  @NonNull
  public final TextView appToolbarTitle;

  @NonNull
  public final Button dismissBtn;

  private PanicButtonViolationBinding(@NonNull LinearLayout rootView, @NonNull Toolbar myToolbar, @NonNull TextView appToolbarTitle, @NonNull Button dismissBtn) {
    this.rootView = rootView;
    this.myToolbar = myToolbar;
    this.appToolbarTitle = appToolbarTitle;
    this.dismissBtn = dismissBtn;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanicButtonViolationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanicButtonViolationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets a non-null parent supply layout parameters.
    // Attaching is then done by hand in the next step, so passing true needs a non-null parent.
    View root = inflater.inflate(R.layout.panic_button_violation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanicButtonViolationBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is the failure path: any break skips the constructor call and falls
    // through to the exception below, with id still holding the lookup that failed.
    missingId: {
      id = R.id.my_toolbar;
      Toolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.app_toolbar_title;
      TextView appToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (appToolbarTitle == null) {
        break missingId;
      }

      id = R.id.dismiss_btn;
      Button dismissBtn = ViewBindings.findChildViewById(rootView, id);
      if (dismissBtn == null) {
        break missingId;
      }

      return new PanicButtonViolationBinding((LinearLayout) rootView, myToolbar, appToolbarTitle, dismissBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

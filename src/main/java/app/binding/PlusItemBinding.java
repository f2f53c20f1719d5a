/*
 * Wraps the root FrameLayout of the plus_layout item and its plus_button image. There is no
 * inflate method here, so the caller inflates the tree and passes it to bind.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.evuegpstracking.gps.R;

/**
 * Typed references to the views of layout plus_layout that the code uses.
 */
public final class PlusItemBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView plusButton;

  private PlusItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView plusButton) {
    this.rootView = rootView;
    this.plusButton = plusButton;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlusItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.plus_button;
      ImageView plusButton = ViewBindings.findChildViewById(rootView, id);
      if (plusButton == null) {
        break missingId;
      }

      // The root itself is cast, not searched for. A view that is not a FrameLayout throws
      // ClassCastException here, even though its child was found.
      return new PlusItemBinding((FrameLayout) rootView, plusButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates and binds layout my_toolbar, whose root is an AppBarLayout holding one Toolbar. inflate
 * inflates without attaching, adds the root to the parent by hand if asked, and then passes the
 * root to bind. bind requires the my_toolbar child and throws a NullPointerException naming it if
 * it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.evuegpstracking.gps.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Typed references to the views of layout my_toolbar that the code uses.
 */
public final class TableLayoutBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final Toolbar myToolbar;

  private TableLayoutBinding(@NonNull AppBarLayout rootView, @NonNull Toolbar myToolbar) {
    this.rootView = rootView;
    this.myToolbar = myToolbar;
  }

  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is created without parent layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; with false the inflater never attaches, so the
    // root cannot be added twice.
    View root = inflater.inflate(R.layout.my_toolbar, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.my_toolbar;
      Toolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      // ClassCastException if the inflated or given root is not an AppBarLayout.
      return new TableLayoutBinding((AppBarLayout) rootView, myToolbar);
    }
    // The message carries the resource name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

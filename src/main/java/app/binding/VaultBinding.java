/*
 * Holds typed references to a screen with a grid RecyclerView and a toolbar under a RelativeLayout
 * root. inflate builds the tree unattached, adds it to the parent on request, and bind finds both
 * children by id, throwing NullPointerException that names the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.evuegpstracking.gps.R;

public final class VaultBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView gridRecyclerview;

  @NonNull
  public final Toolbar toolbar;

  private VaultBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView gridRecyclerview,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.gridRecyclerview = gridRecyclerview;
    this.toolbar = toolbar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VaultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached and then added by hand, so bind always gets the inflated root;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_vault_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VaultBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id still holds the lookup that failed, which the message below resolves to a
    // resource name.
    missingId: {
      id = R.id.grid_recyclerview;
      RecyclerView gridRecyclerview = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (gridRecyclerview == null) {
        break missingId;
      }

      id = R.id.my_toolbar;
      // The view is found under the my_toolbar id and must be an androidx Toolbar, or the cast
      // throws ClassCastException.
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is used as given and must be a RelativeLayout; it is not looked up by id.
      return new VaultBinding((RelativeLayout) rootView, gridRecyclerview, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

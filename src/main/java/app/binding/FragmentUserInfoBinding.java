/*
 * Binds the user info fragment: the all-selected CheckBox, its TextView and a RecyclerView, under
 * a LinearLayout root. inflate builds fragment_user_info and defers to bind, and bind can also
 * wrap a view inflated by other code. bind searches each id in turn and builds the binding only
 * once all three are found. Otherwise it throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.evuegpstracking.gps.R;

/**
 * Typed references to the views of layout fragment_user_info that the code uses.
 */
public final class FragmentUserInfoBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbAllSelectedView;

  @NonNull
  public final TextView tvAllSelectedView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentUserInfoBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbAllSelectedView, @NonNull TextView tvAllSelectedView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.cbAllSelectedView = cbAllSelectedView;
    this.tvAllSelectedView = tvAllSelectedView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below lets the parent supply layout parameters while
    // attaching only on request. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so leaving the block on a null result reports that id.
    // For example, a layout lacking both the check box and the list reports cb_all_selected_view.
    missingId: {
      id = R.id.cb_all_selected_view;
      CheckBox cbAllSelectedView = ViewBindings.findChildViewById(rootView, id);
      if (cbAllSelectedView == null) {
        break missingId;
      }

      id = R.id.tv_all_selected_view;
      TextView tvAllSelectedView = ViewBindings.findChildViewById(rootView, id);
      if (tvAllSelectedView == null) {
        break missingId;
      }

      // The lookup uses the id recyclerView exactly as written, so the layout's id must match it
      // character for character.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind gets a view whose root is not a LinearLayout.
      return new FragmentUserInfoBinding((LinearLayout) rootView, cbAllSelectedView, tvAllSelectedView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a view holding two RecyclerViews, a header container and the rl_s_no and tv_sno views, all
 * under a LinearLayout root. inflate builds it from view_sno_data_recycler. bind checks each id in
 * declaration order and throws on the first one that is missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.evuegpstracking.gps.R;

/**
 * Typed references to the views of layout view_sno_data_recycler that the code uses.
 */
public final class SnoDataRecyclerViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as LinearLayout, so the view at rl_s_no must be one, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout rlSNo;

  @NonNull
  public final TextView tvSno;

  /**
   * Looked up before headerContainer and recyclerView1, so the bind order does not follow the
   * numbering.
   */
  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final RecyclerView recyclerView1;

  /**
   * Private; bind passes each view only after finding it.
   */
  private SnoDataRecyclerViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rlSNo, @NonNull TextView tvSno, @NonNull RecyclerView recyclerView2, @NonNull LinearLayout headerContainer, @NonNull RecyclerView recyclerView1) {
    this.rootView = rootView;
    this.rlSNo = rlSNo;
    this.tvSno = tvSno;
    this.recyclerView2 = recyclerView2;
    this.headerContainer = headerContainer;
    this.recyclerView1 = recyclerView1;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnoDataRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnoDataRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. When attachToParent is true, addView attaches the root and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_sno_data_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnoDataRecyclerViewBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the throw can name it.
    int id;
    missingId: {
      id = R.id.rl_s_no;
      LinearLayout rlSNo = ViewBindings.findChildViewById(rootView, id);
      if (rlSNo == null) {
        break missingId;
      }

      id = R.id.tv_sno;
      TextView tvSno = ViewBindings.findChildViewById(rootView, id);
      if (tvSno == null) {
        break missingId;
      }

      id = R.id.recycler_view2;
      RecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView2 == null) {
        break missingId;
      }

      id = R.id.header_container;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view1;
      RecyclerView recyclerView1 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView1 == null) {
        break missingId;
      }

      // All five lookups passed, and the root must be a LinearLayout for this cast.
      return new SnoDataRecyclerViewBinding((LinearLayout) rootView, rlSNo, tvSno, recyclerView2, headerContainer, recyclerView1);
    }
    // For example, with header_container missing the message ends in id/header_container, and
    // recycler_view1 is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the nav_header layout: an inner LinearLayout, an ImageView and a TextView under a
 * LinearLayout root. There is no inflate method, so bind is given an existing header view and
 * resolves the three ids in order. It returns the binding only when all three are present and
 * otherwise throws a NullPointerException that names the first absent id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.evuegpstracking.gps.R;

/**
 * Typed references to the views of layout nav_header that the code uses.
 */
public final class NavHeaderBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Distinct from rootView: headerLayout is a LinearLayout found inside the root, while getRoot
   * returns the root itself.
   */
  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final TextView userName;

  private NavHeaderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout headerLayout, @NonNull ImageView profileImage, @NonNull TextView userName) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.profileImage = profileImage;
    this.userName = userName;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.profile_image;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only after all three lookups return non-null, so every field the constructor
      // stores is non-null as annotated.
      return new NavHeaderBinding((LinearLayout) rootView, headerLayout, profileImage, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

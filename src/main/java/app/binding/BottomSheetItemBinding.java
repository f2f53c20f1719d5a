/*
 * Inflates and binds one item of the bottom_sheet_adapter layout: a root FrameLayout that holds an
 * item row, an icon and a title. bind requires the three children. The constructor then exposes
 * each view under two names, so code using either naming reaches the same objects.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.evuegpstracking.gps.R;

/**
 * Typed references to the views of layout bottom_sheet_adapter that the code uses.
 */
public final class BottomSheetItemBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  /** The same views under the names TbLite's sheet (com.lantetro.gps.tracker.BottomSheetAdapter) uses. */
  @NonNull
  public final LinearLayout llLock;

  @NonNull
  public final ImageView bottomsheetImageView;

  @NonNull
  public final TextView bottomsheetText;

  @NonNull
  public final FrameLayout ivContainer;

  private BottomSheetItemBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout itemLayout, @NonNull ImageView ivIcon, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    // These are aliases that share the view objects: llLock is itemLayout, bottomsheetImageView is
    // ivIcon and bottomsheetText is tvTitle.
    this.llLock = itemLayout;
    this.bottomsheetImageView = ivIcon;
    this.bottomsheetText = tvTitle;
    // ivContainer is the root FrameLayout itself, not a child, so changing its visibility or
    // padding affects the whole item.
    this.ivContainer = rootView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the item's root; a given parent only supplies layout
    // parameters until addView below.
    View root = inflater.inflate(R.layout.bottom_sheet_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the id being checked, so a break reports the first missing child.
    missingId: {
      id = R.id.item_layout;
      LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other type fails this cast with a ClassCastException.
      return new BottomSheetItemBinding((FrameLayout) rootView, itemLayout, ivIcon, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

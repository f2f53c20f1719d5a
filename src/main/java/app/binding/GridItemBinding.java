/*
 * Binds a grid cell whose root LinearLayout holds an image and a title. bind requires both
 * children, then stores the root twice, as rootView and as gridItemLayout. Both fields therefore
 * refer to the same view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evuegpstracking.gps.R;

import androidx.viewbinding.ViewBindings;

public final class GridItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView gridItemImage;

  @NonNull
  public final TextView gridItemTitle;

  @NonNull
  public final LinearLayout gridItemLayout;

  private GridItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView gridItemImage,
      @NonNull TextView gridItemTitle, @NonNull LinearLayout gridItemLayout) {
    this.rootView = rootView;
    this.gridItemImage = gridItemImage;
    this.gridItemTitle = gridItemTitle;
    this.gridItemLayout = gridItemLayout;
  }

  @NonNull
  public static GridItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.grid_item_image;
      ImageView gridItemImage = ViewBindings.findChildViewById(rootView, id);
      if (gridItemImage == null) {
        break missingId;
      }

      id = R.id.grid_item_title;
      TextView gridItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (gridItemTitle == null) {
        break missingId;
      }

      // No lookup and no null check here; the root itself is cast, so a root that is not a
      // LinearLayout throws ClassCastException at this step.
      LinearLayout gridItemLayout = (LinearLayout) rootView;

      return new GridItemBinding((LinearLayout) rootView, gridItemImage, gridItemTitle,
          gridItemLayout);
    }
    // Only the image or title id can reach here, because the layout field is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

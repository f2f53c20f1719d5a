/*
 * Inflates and binds the vault image upload screen: a CropImageView, an ImageView for the cropped
 * result and a button, all under a LinearLayout root. inflate inflates without attaching, adds the
 * root to the parent only when asked, and then passes the root to bind. bind requires all three
 * ids in order and throws a NullPointerException naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.evuegpstracking.gps.R;
import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * Typed references to the views of layout vault_image_upload that the code uses.
 */
public final class VaultImageUploadBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final ImageView croppedImageView;

  @NonNull
  public final Button btnShowCropped;

  private VaultImageUploadBinding(@NonNull LinearLayout rootView, @NonNull CropImageView cropImageView, @NonNull ImageView croppedImageView, @NonNull Button btnShowCropped) {
    this.rootView = rootView;
    this.cropImageView = cropImageView;
    this.croppedImageView = croppedImageView;
    this.btnShowCropped = btnShowCropped;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VaultImageUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VaultImageUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the inflater from attaching; the optional attach is done by hand
    // so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.vault_image_upload, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VaultImageUploadBinding bind(@NonNull View rootView) {
    // After a break, id still names the view that was not found.
    int id;
    missingId: {
      id = R.id.crop_image_view;
      // The view under crop_image_view must be a CropImageView; any other type fails with
      // ClassCastException.
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.cropped_image_view;
      ImageView croppedImageView = ViewBindings.findChildViewById(rootView, id);
      if (croppedImageView == null) {
        break missingId;
      }

      id = R.id.btn_show_cropped;
      Button btnShowCropped = ViewBindings.findChildViewById(rootView, id);
      if (btnShowCropped == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even when all three children
      // were found.
      return new VaultImageUploadBinding((LinearLayout) rootView, cropImageView, croppedImageView, btnShowCropped);
    }
    // The message carries the resource name of the first missing id, for example crop_image_view
    // if that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the vault item detail layout so callers reach its title and image through fields instead
 * of repeated lookups. Both inflate overloads build the view tree and hand it to bind, which
 * creates the instance from the root and its two children. getRoot returns that root to whatever
 * hosts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import com.evuegpstracking.gps.R;

/**
 * Typed references to layout vault_item_detail: the document's title and image.
 */
public final class VaultItemDetailBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView vaultItemTitle;

  @NonNull
  public final ImageView vaultItemImage;

  private VaultItemDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView vaultItemTitle,
      @NonNull ImageView vaultItemImage) {
    this.rootView = rootView;
    this.vaultItemTitle = vaultItemTitle;
    this.vaultItemImage = vaultItemImage;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VaultItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VaultItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the root's layout params here, and attaching happens below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.vault_item_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VaultItemDetailBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new VaultItemDetailBinding((LinearLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.vault_item_title),
        ViewBindings.findChildViewById(rootView, R.id.vault_item_image));
  }
}

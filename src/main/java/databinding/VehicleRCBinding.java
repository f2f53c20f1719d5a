/*
 * Presents the web view layout under another binding type. inflate builds a WebViewBinding, and
 * the private constructor copies its root, toolbar and web view, so both bindings share the same
 * view objects. There is no bind or parent-taking inflate, so the layout is always inflated
 * unattached.
 */
package databinding;

import android.view.LayoutInflater;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import app.binding.ToolbarBinding;

/**
 * Typed references to the views of layout web_view_activity that VehicleRCActivity uses, bound
 * through WebViewBinding.
 */
public final class VehicleRCBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final WebView webView;

  private VehicleRCBinding(@NonNull WebViewBinding binding) {
    this.rootView = binding.getRoot();
    this.toolbarLayout = binding.toolbarLayout;
    this.webView = binding.webView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleRCBinding inflate(@NonNull LayoutInflater inflater) {
    return new VehicleRCBinding(WebViewBinding.inflate(inflater));
  }
}

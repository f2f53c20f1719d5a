/*
 * Binds the web view screen's root, its toolbar and its WebView. inflate builds the tree with no
 * parent and passes it to bind. bind checks both ids in order and reports the first missing one by
 * resource name in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.evuegpstracking.gps.R;

/**
 * Typed references to the views of layout web_view that the code uses.
 */
public final class WebViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TableLayoutBinding myToolbar;

  @NonNull
  public final WebView webView;

  private WebViewBinding(@NonNull RelativeLayout rootView, @NonNull TableLayoutBinding myToolbar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.myToolbar = myToolbar;
    this.webView = webView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.web_view, null, false));
  }

  @NonNull
  public static WebViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.my_toolbar;
      // Kept as a plain View; TableLayoutBinding.bind at the end turns it into a nested binding
      // over the toolbar's own children.
      View myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws.
      return new WebViewBinding((RelativeLayout) rootView, TableLayoutBinding.bind(myToolbar), webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

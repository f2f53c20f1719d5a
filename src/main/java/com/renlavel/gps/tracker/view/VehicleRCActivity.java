/*
 * Screen that shows a fixed external search page in a WebView under a toolbar with a back arrow.
 * onCreate inflates the binding, sets up the toolbar, creates the loading overlay, configures the
 * WebView and then loads the page. A WebViewClient shows the overlay when a page starts and hides
 * it when the page finishes or a load error is reported. The binding and overlay getters throw
 * UninitializedPropertyAccessException if read before onCreate assigns them.
 */
package com.renlavel.gps.tracker.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;

import com.evuegpstracking.gps.R;
import com.renlavel.gps.tracker.util.LoadingOverlay;

import kotlin.jvm.internal.Intrinsics;

import app.base2.BaseActivity;
import databinding.VehicleRCBinding;

public final class VehicleRCActivity extends BaseActivity {
    public VehicleRCBinding binding;
    public LoadingOverlay loadingAnimation;

    /**
     * Throws instead of returning null when read before onCreate sets the binding; the return null
     * after it is never reached.
     */
    public final VehicleRCBinding getBinding() {
        VehicleRCBinding currentBinding = this.binding;
        if (currentBinding != null) {
            return currentBinding;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return null;
        }
    }

    public final void setBinding(VehicleRCBinding newBinding) {
        Intrinsics.checkNotNullParameter(newBinding, "<set-?>");
        binding = newBinding;
    }

    @Override
    public LoadingOverlay getLoadingAnimation() {
        LoadingOverlay overlay = this.loadingAnimation;
        if (overlay != null) {
            return overlay;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("loadingAnimation");
            return null;
        }
    }

    @Override
    public void setLoadingAnimation(LoadingOverlay overlay) {
        Intrinsics.checkNotNullParameter(overlay, "<set-?>");
        loadingAnimation = overlay;
    }

    /**
     * Reads the binding, so it must run after setContentView in onCreate; the title comes from the
     * drawer_check_vehicle string.
     */
    private final void setupToolbar() {
        this.setSupportActionBar(this.getBinding().toolbarLayout.toolbar);
        ActionBar actionBar = this.getSupportActionBar();
        // getSupportActionBar can return null, so each use is guarded.
        if (actionBar != null) {
            actionBar.setTitle(this.getResources().getString(R.string.drawer_check_vehicle));
        }

        actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        this.getBinding().toolbarLayout.toolbar.setNavigationIcon(R.drawable.back_action);
        this.getBinding().toolbarLayout.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                VehicleRCActivity.onNavigationClick(VehicleRCActivity.this, it);
            }
        });
    }

    /**
     * The back arrow finishes the activity, the same as the home menu item.
     */
    private static final void onNavigationClick(VehicleRCActivity activity, View it) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }

    private final void loadVahanPage() {
        this.getBinding().webView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                // Hidden on finish and on error so the overlay does not stay up; both callbacks
                // read loadingAnimation, which must be set before loading starts.
                VehicleRCActivity.this.getLoadingAnimation().hide();
                super.onPageFinished(view, url);
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                VehicleRCActivity.this.getLoadingAnimation().show();
                super.onLoadResource(view, url);
                super.onPageStarted(view, url, favicon);
            }

            public void onLoadResource(WebView view, String url) {
            }

            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                VehicleRCActivity.this.getLoadingAnimation().hide();
                super.onReceivedError(view, request, error);
            }
        });
        // The client is installed before loadUrl so the first page's start and finish events reach
        // it.
        this.getBinding().webView.loadUrl("https://vahan.nic.in/nrservices/faces/user/searchstatus.xhtml");
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VehicleRCBinding inflatedBinding = VehicleRCBinding.inflate(this.getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflatedBinding, "inflate(\n            layoutInflater\n        )");
        this.setBinding(inflatedBinding);
        this.setContentView(this.getBinding().getRoot());
        this.setupToolbar();
        // Created before loadVahanPage because the WebViewClient callbacks call
        // getLoadingAnimation, which throws while it is unset.
        LoadingOverlay overlay = new LoadingOverlay(this);
        this.setLoadingAnimation(overlay);
        WebSettings settings = this.getBinding().webView.getSettings();
        Intrinsics.checkNotNullExpressionValue(settings, "binding.webView.settings");
        // 0 is a fully transparent background colour; layer type 1 is View.LAYER_TYPE_SOFTWARE, so
        // the WebView is drawn in software.
        this.getBinding().webView.setBackgroundColor(0);
        this.getBinding().webView.setLayerType(1, null);
        settings.setJavaScriptEnabled(true);
        this.loadVahanPage();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Always returns true, marking every item as handled; only android.R.id.home, the
        // toolbar's up button, also finishes the screen.
        super.onOptionsItemSelected(item);
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }

        return true;
    }
}

/*
 * Shows an external licence-status page in a WebView behind a loading overlay. onCreate sets up
 * the toolbar and creates the overlay, then enables JavaScript and loads a fixed address. The
 * WebViewClient installed in loadWebPage keeps every navigation inside the WebView. It shows the
 * overlay when a page starts and hides it when the page finishes or an error arrives. Both the
 * toolbar icon and the home menu item finish the activity.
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

import com.evuegpstracking.gps.R;
import com.renlavel.gps.tracker.util.LoadingOverlay;

import app.base2.BaseActivity;
import app.binding.WebViewBinding;

public final class LicenseActivity extends BaseActivity {

    public LoadingOverlay loadingAnimation;
    public WebViewBinding binding;

    public final WebViewBinding getBinding() {
        return binding;
    }

    public final void setBinding(WebViewBinding binding) {
        this.binding = binding;
    }

    @Override
    public LoadingOverlay getLoadingAnimation() {
        return loadingAnimation;
    }

    @Override
    public void setLoadingAnimation(LoadingOverlay loadingAnimation) {
        this.loadingAnimation = loadingAnimation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WebViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar();
        // Has to come before loadWebPage, because every client callback calls
        // getLoadingAnimation() and would get null otherwise.
        setLoadingAnimation(new LoadingOverlay(this));
        WebSettings settings = binding.webView.getSettings();
        binding.webView.setBackgroundColor(android.graphics.Color.TRANSPARENT);
        // A software layer turns off hardware acceleration for this WebView only.
        binding.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        settings.setJavaScriptEnabled(true);
        loadWebPage("https://parivahan.gov.in/rcdlstatus/?pur_cd=101");
    }

    private void setupToolbar() {
        setSupportActionBar(binding.myToolbar.myToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getResources().getString(R.string.drawer_check_license));
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        binding.myToolbar.myToolbar.setNavigationIcon(R.drawable.back_action);

        binding.myToolbar.myToolbar.setNavigationOnClickListener(v -> finish());
    }

    private void loadWebPage(String myPageURL) {
        binding.webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps followed links in this WebView
                // instead of handing them to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                getLoadingAnimation().show();
                // This reaches WebViewClient's own onLoadResource, not the empty override below.
                super.onLoadResource(view, url);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                getLoadingAnimation().hide();
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(
                    WebView view,
                    WebResourceRequest request,
                    WebResourceError error
            ) {
                // Hiding here keeps the overlay from staying up when a load fails and no finish
                // callback follows.
                getLoadingAnimation().hide();
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onLoadResource(WebView view, String url) { }
        });

        binding.webView.loadUrl(myPageURL);

    }

    // handle the item click events here
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        if (item.getItemId() == android.R.id.home)
            finish();
        // Returns true for every item, so each menu selection counts as handled even when it is
        // not home.
        return true;
    }
}

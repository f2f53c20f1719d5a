/*
 * Shows a privacy policy page in a WebView, with no loading overlay. onCreate sets up the toolbar,
 * enables JavaScript and loads a fixed address through a PrivacyWebViewClient, which keeps
 * navigation inside the view. The toolbar icon finishes the activity, while the home menu item
 * goes through onBackPressed.
 */
package com.renlavel.gps.tracker.view;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;

import com.evuegpstracking.gps.R;

import app.base2.BaseActivity;
import app.binding.WebViewBinding;

public final class PrivacyActivity extends BaseActivity {

    public WebViewBinding binding;

    public final WebViewBinding getBinding() {
        return binding;
    }

    public final void setBinding(WebViewBinding binding) {
        this.binding = binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WebViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar();
        WebSettings settings = binding.webView.getSettings();
        binding.webView.setBackgroundColor(android.graphics.Color.TRANSPARENT);
        // Software rendering is limited to this one WebView.
        binding.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        settings.setJavaScriptEnabled(true);
        loadWebPage("http://app.example/gps/privacyPolicy");
    }

    private void setupToolbar() {
        setSupportActionBar(binding.myToolbar.myToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getResources().getString(R.string.drawer_Privacy_policy));
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        binding.myToolbar.myToolbar.setNavigationIcon(R.drawable.back_action);

        binding.myToolbar.myToolbar.setNavigationOnClickListener(v -> finish());
    }


    private void loadWebPage(String myPageURL) {
        // The client must be set before loadUrl so that the first page and any links it follows
        // already use it.
        binding.webView.setWebViewClient(new PrivacyWebViewClient());
        binding.webView.loadUrl(myPageURL);
    }


    // handle the item click events here
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return true;
    }
}

/*
 * WebViewClient that loads every requested URL in the same WebView and otherwise defers to the
 * default callbacks. onLoadResource is empty, and onPageStarted calls the base onLoadResource
 * directly.
 */
package com.renlavel.gps.tracker.view;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class PrivacyWebViewClient extends WebViewClient {
    /**
     * Package-private, so only code in this package can create the client.
     */
    PrivacyWebViewClient() {}

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true after loading here keeps the navigation in this view.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Calls the base onLoadResource directly, bypassing the empty override below.
        super.onLoadResource(view, url);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(
            WebView view,
            WebResourceRequest request,
            WebResourceError error
    ) {
        super.onReceivedError(view, request, error);
    }


    @Override
    public void onLoadResource(WebView view, String url) { }
}

/*
 * Shows a page in a WebView by fetching its HTML with OkHttp, so custom headers, including the
 * access token from PrefUtils, go with the request, and then injecting the returned markup.
 * onCreate reads the URL and TITLE extras, sets up the toolbar and loading overlay, enables
 * JavaScript and DOM storage, and calls loadPageWithHeaders. The fetch is asynchronous; its result
 * is posted back to the WebView's thread and loaded with the request URL as base. The overlay is
 * hidden on success, on failure, or on an exception while the request is built.
 */
package com.renlavel.gps.tracker.view;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.evuegpstracking.gps.R;
import com.renlavel.gps.tracker.util.AppLogger;
import com.renlavel.gps.tracker.util.LoadingOverlay;
import com.renlavel.gps.tracker.util.PrefUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.base2.BaseActivity;
import databinding.WebViewBinding;

public final class WebViewActivity extends BaseActivity {
    /**
     * Assigned in onCreate; every read checks for null and throws
     * UninitializedPropertyAccessException if it is still unset.
     */
    private WebViewBinding binding;

    private final void loadPageWithHeaders(String url) {
        AppLogger.INSTANCE.logError("MYuRL==================" + url);

        try {
            // Shown before the request; whichever of showResponse, onFailure or the catch block
            // ends the attempt hides it.
            this.getLoadingAnimation().show();

            // ✅ Create OkHttp request
            Request.Builder requestBuilder = new Request.Builder()
                    .url(url)
                    .addHeader("Authorization", PrefUtils.Companion.getAccessToken())
                    .addHeader("Cache-Control", "max-age=0")
                    .addHeader("Origin", "null")
                    .addHeader("Upgrade-Insecure-Requests", "1");

            // 🔹 Get default WebView user agent
            WebViewBinding binding = this.binding;

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding = null;
            }

            // The WebView's own user agent is sent so the server gets the same client string as a
            // normal WebView load.
            String userAgent = binding.webView.getSettings().getUserAgentString();
            Intrinsics.checkNotNullExpressionValue(userAgent, "binding.webView.settings.userAgentString");

            Request.Builder requestBuilder1 = requestBuilder.addHeader("User-Agent", userAgent);
            requestBuilder1.addHeader("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,*/*;q=0.8");

            // Accept-Language carries only the device locale's language code, for example en, with
            // no region or quality values.
            String lang = Locale.getDefault().getLanguage();
            Intrinsics.checkNotNullExpressionValue(lang, "getDefault().language");

            Request.Builder requestBuilder2 = requestBuilder1.addHeader("Accept-Language", lang);
            requestBuilder2.addHeader("X-Requested-With", "com.evuegpstracking.gps");

            Request request = requestBuilder2.build();

            // Execute async request
            OkHttpClient client = new OkHttpClient();
            // enqueue returns at once; onResponse and onFailure run later on an OkHttp background
            // thread, not the UI thread.
            client.newCall(request).enqueue(new Callback() {
                static final void showResponse(
                        WebView webView,
                        String responseBody,
                        String pageUrl,
                        WebViewActivity activity
                ) {
                    Intrinsics.checkNotNullParameter(webView, "$this_with");
                    Intrinsics.checkNotNullParameter(pageUrl, "$url");
                    Intrinsics.checkNotNullParameter(activity, "this$0");

                    // The cache, including disk files, is cleared before each injected page, so
                    // resources from earlier pages are fetched again.
                    webView.clearCache(true);

                    // A response with no body leaves the WebView unchanged, but the overlay is
                    // still hidden below.
                    if (responseBody != null) {
                        // The request URL is used as the base URL, so relative links, scripts and
                        // images in the HTML resolve against the original page.
                        webView.loadDataWithBaseURL(pageUrl, responseBody, "text/html", "utf-8", (String) null);
                    }

                    activity.getLoadingAnimation().hide();
                }

                // Any status code reaches this path. The body is read fully into a String on this
                // background thread, and only the WebView work is posted to its thread.
                public void onResponse(Call call, Response response) throws IOException {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(response, "response");

                    // ✅ Read response and inject into WebView *on main thread*
                    ResponseBody body = response.body();
                    String responseBody = body != null ? body.string() : null;

                    // ✅ Safe WebView Injection Post
                    WebViewBinding localBinding = WebViewActivity.this.binding;
                    if (localBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        localBinding = null;
                    }

                    WebView webView = localBinding.webView;
                    WebViewActivity activity = WebViewActivity.this;
                    // post queues showResponse on the WebView's thread, since WebView methods must
                    // be called from the main thread.
                    webView.post(() -> {
                        showResponse(webView, responseBody, url, activity);
                    });
                }

                public void onFailure(Call call, IOException e) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(e, "e");

                    // A failure hides the overlay and only logs the exception; the WebView keeps
                    // its previous content and no message is shown.
                    WebViewActivity.this.getLoadingAnimation().hide();
                    AppLogger.INSTANCE.logError("onFailureCheckRC==========================" + e);
                }
            });

        } catch (Exception e) {
            this.getLoadingAnimation().hide();
            e.printStackTrace();
        }
    }

    /**
     * title is the TITLE intent extra and may be null; setTitle is only called when the support
     * action bar exists.
     */
    private final void setupToolbar(String title) {
        WebViewBinding binding = this.binding;
        WebViewBinding currentBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        } else {
            currentBinding = binding;
        }

        this.setSupportActionBar(currentBinding.toolbarLayout.toolbar);
        ActionBar actionBar = this.getSupportActionBar();

        if (actionBar != null) {
            actionBar.setTitle(title);
        }

        actionBar = this.getSupportActionBar();
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);

        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        binding.toolbarLayout.toolbar.setNavigationIcon(R.drawable.back_action);
        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        binding.toolbarLayout.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public final void onClick(View it1) {
                WebViewActivity.onNavigationClick(WebViewActivity.this, it1);
            }
        });
    }

    private static final void onNavigationClick(WebViewActivity activity, View it) {
        Intrinsics.checkNotNullParameter(activity, "this$0");

        activity.finish();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WebViewBinding inflatedBinding = WebViewBinding.inflate(this.getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflatedBinding, "inflate(layoutInflater)");
        this.binding = inflatedBinding;
        WebViewBinding binding = null;

        WebViewBinding currentBinding;
        if (inflatedBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflatedBinding = null;
        }
        this.setContentView(inflatedBinding.getRoot());
        // The page address comes from the URL extra and the toolbar title from TITLE.
        String url = this.getIntent().getStringExtra("URL");
        // A null or whitespace-only URL shows a toast and finishes the activity.
        if (url == null || StringsKt.isBlank((CharSequence) url)) {
            Toast.makeText(this, "Invalid URL received.", Toast.LENGTH_SHORT).show();
            this.finish();
        }

        this.setupToolbar(this.getIntent().getStringExtra("TITLE"));
        LoadingOverlay overlay = new LoadingOverlay(this);
        // The overlay must exist before loadPageWithHeaders, which shows it right away.
        this.setLoadingAnimation(overlay);

        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        } else {
            currentBinding = binding;
        }

        WebView webView = currentBinding.webView;
        // JavaScript and DOM storage are turned on before the HTML is injected, so scripts in the
        // fetched page can run and use localStorage.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        if (url != null) {
            this.loadPageWithHeaders(url);
        }

    }
}

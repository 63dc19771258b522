/*
 * Shows one of four pages in a WebView, chosen by the int extra "WebViewDisplay": onCreate sets
 * the title and URL for that type, then loads it. pageClient shows a progress indicator for types
 * 0 and 3 and closes it when loading ends. It also turns back navigation to a sign-in URL into a
 * back step in the history. Downloads go to whatever app handles a VIEW intent, and back or the
 * toolbar back button closes the screen with a slide transition.
 */
package com.belrelor.products.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import app.dialog.ProgressHelper;

public class WebActivity extends BaseActivity {

    private WebView webView;
    private int pageType;
    /**
     * Returning true stops the WebView from loading a URL containing the sign-in path and steps
     * back instead; returning false lets every other URL load inside the WebView.
     */
    private WebViewClient pageClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {
            if(url.contains("www.google.com/accounts/ServiceLogin")){
                view.goBack();
                return true;
            }
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Called for every page type, even though the indicator is shown only for types 0 and
            // 3.
            ProgressHelper.dismissProgress();

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The progress indicator is shown only for types 0 and 3.
            if (pageType == 0 || pageType == 3) {
                try {
                    ProgressHelper.showProgress(WebActivity.this, "Loading...");
                } catch (Exception e) {
                    // the progress indicator is optional
                }
            }
        }
    };

    private DownloadListener downloadListener = new DownloadListener() {

        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype, long contentLength) {

            // Downloads are not handled in the WebView; the URL is handed to whatever app opens it
            // through the VIEW action.
            Intent intent = new Intent("android.intent.action.VIEW",
                    Uri.parse(url));
            startActivity(intent);
            slideLeftTransition();
        }
    };

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        // The orientation is applied here rather than in onCreate.
        applyOrientation();
        webView = (WebView) findViewById(com.belrelor.products.R.id.webViewAbout);

        WebSettings ws = webView.getSettings();
        // JavaScript may open windows, and multiple-window support is enabled for it.
        ws.setSupportMultipleWindows(true);
        ws.setJavaScriptEnabled(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setSupportZoom(true);
        webView.setWebViewClient(pageClient);
        webView.setDownloadListener(downloadListener);
        findViewById(com.belrelor.products.R.id.imgBack).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                closeScreen();

            }
        });

    }

    private void loadPage(String url) {
        webView.loadUrl(url);
    }

    @Override
    protected boolean canHandleBack() {
        closeScreen();
        return true;
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.belrelor.products.R.layout.activity_about_us);

        // The default is -1, so a missing extra falls through to the final else, and onCreate
        // returns without loading anything.
        pageType = this.getIntent().getIntExtra("WebViewDisplay", -1);
        setupWebView();
        String url = "";
        if (pageType == 0) {
            ((TextView) findViewById(com.belrelor.products.R.id.txtTitle)).
                    setText(getString(com.belrelor.products.R.string.about_cpi));
            url = getString(com.belrelor.products.R.string.belrelor_web_about_url);
        } else if (pageType == 1) {
            ((TextView) findViewById(com.belrelor.products.R.id.txtTitle)).
                    setText(getString(com.belrelor.products.R.string.contact_cpi));
            url = "http://www.vendor.example/about/contact-us/";
        } else if (pageType == 2) {
            ((TextView) findViewById(com.belrelor.products.R.id.txtTitle)).
                    setText(getString(com.belrelor.products.R.string.catalog_cpi));
            url = getString(com.belrelor.products.R.string.belrelor_catalog_url);

        } else if (pageType == 3) {
            ((TextView) findViewById(com.belrelor.products.R.id.txtTitle)).setText(getString(com.belrelor.products.R.string.updates));
            // Type 3 is the second type that shows the loading indicator, as set in onPageStarted.
            url = "https://appadmin.vendor.example/contentpreview.aspx";
        }
        else{
            return;
        }
        loadPage(url);
    }

    /**
     * Shared by canHandleBack and the toolbar back button; any exception from finishing or the
     * transition is swallowed.
     */
    protected void closeScreen() {
        try {
            finish();
            slideRightTransition();

        } catch (Exception e) {
            // closing is best effort
        }
    }
}

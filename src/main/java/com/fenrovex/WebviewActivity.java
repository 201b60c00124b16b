/*
 * Builds a WebView in code as the whole content view, turns on JavaScript and loads the page named
 * by the robux_page string resource.
 */
package com.fenrovex;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenrovex.dailyrbx_calculator_robuxator.R;

/**
 * Shows the robux web page, opened by "Get Free R$" and the rbx button.
 */
public class WebviewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open in this view rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getString(R.string.robux_page));
    }
}

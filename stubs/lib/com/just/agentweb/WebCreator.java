// Stand-in for AgentWeb (not served by the registry): gives access to the WebView AgentWeb created, only the
// members this app calls.
package com.just.agentweb;

import android.webkit.WebView;

public final class WebCreator {

    private final WebView webView;

    WebCreator(WebView webView) {
        this.webView = webView;
    }

    public WebView getWebView() {
        return webView;
    }
}

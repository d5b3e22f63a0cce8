/*
 * Keeps navigation inside the given WebView: shouldOverrideUrlLoading loads each requested URL
 * into that same view and returns true.
 */
package com.seltatro.master.clean.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 在当前 WebView 内加载跳转的链接
 */
final class PolicyWebClient extends WebViewClient {
    final PrivacyPolicyActivity activity;

    PolicyWebClient(PrivacyPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}

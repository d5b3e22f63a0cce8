package com.seltatro.master.clean.activity;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.seltatro.master.clean.R;
import com.seltatro.master.clean.AppConfig;

/**
 * Shows the page at AppConfig.PRIVACY_POLICY_URL in a WebView.
 */
public class PrivacyPolicyActivity extends AppCompatBaseActivity {


    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        setHeaderTitle(getResources().getString(R.string.privacy_policy));
        webView = findViewById(R.id.provacy_webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // 设置显示缩放按钮
        webSettings.setDisplayZoomControls(true);
        webSettings.setAllowFileAccess(true);// 允许访问文件
        webSettings.setLoadsImagesAutomatically(true);
        // 允许JS自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        // The app cache settings (setAppCacheEnabled, setAppCachePath under AppConfig.WEB_CACHE_DIR)
        // are gone from the platform since API 33, so the page is cached by the WebView alone.
        // Together with setUseWideViewPort, this zooms the page out so its full width fits the
        // screen.
        webSettings.setLoadWithOverviewMode(true);
        //适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAllowContentAccess(true);
        // The client is set before loadUrl so the first load already goes through PolicyWebClient.
        webView.setWebViewClient(new PolicyWebClient(this));
        webView.loadUrl(AppConfig.PRIVACY_POLICY_URL);
    }

}

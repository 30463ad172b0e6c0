package com.talvator.smart.view.activity.web;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talvator.smart.base.BaseActivity;

/**
 * 网页：加载 "com.talvator.WEB_TYPE" 传入的地址（服务协议、隐私政策）
 */
public class WebActivity extends BaseActivity {

    private static final String WEB_TYPE = "com.talvator.WEB_TYPE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // Links inside the page stay in this WebView instead of opening a browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(WEB_TYPE));
    }
}

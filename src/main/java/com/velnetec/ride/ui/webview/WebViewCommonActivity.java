/*
 * Full-screen web page whose address and title come from the url and title extras. initWebView
 * configures the WebView and is shared with AgentWebFragment. The back key first walks the page
 * history, and every finish call reports RESULT_OK.
 */
package com.velnetec.ride.ui.webview;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velnetec.ride.R;

/**
 * 通用网页：extras url 网址，title 标题（为空时用网页标题）。离开时返回 RESULT_OK
 */
public class WebViewCommonActivity extends AppCompatActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_common);
        TextView tvTitle = findViewById(R.id.tv_base_title);
        webView = findViewById(R.id.web_view);
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());

        String title = getIntent().getStringExtra("title");
        tvTitle.setText(title);
        // With no title extra, the title bar is handed to initWebView so the page's own title
        // fills it; otherwise the extra stays.
        initWebView(webView, findViewById(R.id.progress_bar), TextUtils.isEmpty(title) ? tvTitle : null);
        String url = getIntent().getStringExtra("url");
        // An empty or missing url leaves the page blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /**
     * 网页设置：http(s) 在本页打开，其它协议（tel:、alipays:、weixin: 等）交给系统；titleView 不为空时显示网页标题
     */
    @SuppressLint("SetJavaScriptEnabled")
    static void initWebView(WebView webView, ProgressBar progressBar, TextView titleView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load http and https itself; any other scheme,
                // such as a tel: link, is handed to the system instead.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    return false;
                }
                try {
                    // Other schemes go to whichever app handles ACTION_VIEW; if none does, the
                    // exception is caught and the link is dropped. Returning true in both cases
                    // keeps the WebView from loading the scheme.
                    view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                    // The bar hides at 100 and reappears when a new load reports less.
                    progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (titleView != null) {
                    titleView.setText(title);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 网页能后退时先后退
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        // Every finish call sets RESULT_OK, including the one from the back arrow, so callers
        // cannot tell how the page was left.
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // webView is assigned in onCreate, which runs before this.
        webView.destroy();
        super.onDestroy();
    }
}

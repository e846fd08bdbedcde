package com.velnetec.ride.ui.webview;

/**
 * 隐私政策网页（同意隐私政策前打开）：extras url、title
 */
public class PrivacyWebActivity extends WebViewCommonActivity {
}

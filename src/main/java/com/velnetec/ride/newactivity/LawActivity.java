// Web page of the older screens (islaw 0 update, 1 user agreement, 2 pop-up ad, 3 banner, 4 price rules; url the page), on the main web page screen.
package com.velnetec.ride.newactivity;

import android.content.Intent;
import android.os.Bundle;

import com.velnetec.ride.ui.webview.WebViewCommonActivity;

public class LawActivity extends WebViewCommonActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        String islaw = intent.getStringExtra("islaw");
        if ("0".equals(islaw)) {
            intent.putExtra("title", "版本更新");
        } else if ("1".equals(islaw)) {
            intent.putExtra("title", "用户协议");
            intent.putExtra("url", "file:///android_asset/xieyipk.html");
        } else if ("4".equals(islaw)) {
            intent.putExtra("title", "计价规则");
        }
        super.onCreate(savedInstanceState);
    }
}

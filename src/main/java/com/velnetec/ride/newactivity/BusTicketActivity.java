// 周末游车票页（标题与返回）
package com.velnetec.ride.newactivity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velnetec.ride.R;

/**
 * Sets the page title to "my tickets" in code, overriding the layout's text, and makes the back
 * arrow close the activity; nothing else is loaded.
 */
public class BusTicketActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_ticket);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("我的车票");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

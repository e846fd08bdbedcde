// 包车订单页（标题与返回）
package com.velnetec.ride.newactivity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velnetec.ride.R;

public class MyOrderBusActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content must be set before the findViewById calls below, which return null without
        // it.
        setContentView(R.layout.activity_my_order_bus);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("我的订单");
        // The back button only finishes this activity and sets no result for the caller.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

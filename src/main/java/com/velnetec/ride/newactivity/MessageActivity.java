/*
 * Shows a single message passed in the launching intent, under a toolbar with a fixed title.
 * ButterKnife fills the view fields, and the back icon closes the screen.
 */
package com.velnetec.ride.newactivity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velnetec.ride.R;
import com.velnetec.ride.RideApplication;

public class MessageActivity extends BaseActivity {


    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @Bind(R.id.iv_toolbar_get_msg)
    ImageView ivToolbarGetMsg;
    @Bind(R.id.tv)
    TextView tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; Android throws if a window feature is requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_message);
        // Binding needs the layout already set, or the required views are not found.
        ButterKnife.bind(this);
        RideApplication.getInstance().addActivity(this);
        initData();
    }

    private void initData() {
        tvToolbarTitle.setText("消息");
        // The extra's key is the Chinese word itself; when it is missing or empty, tv keeps the
        // text from the layout.
        String msg=getIntent().getStringExtra("消息");
        if(!TextUtils.isEmpty(msg)){
            tv.setText(msg);
        }

    }

    @OnClick({R.id.iv_back, R.id.tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // A tap on the message text is received but does nothing.
            case R.id.tv:
                break;
        }
    }
}

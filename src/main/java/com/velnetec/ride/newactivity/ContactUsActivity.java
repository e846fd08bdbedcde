/*
 * A contact screen with four tap targets. Back closes the screen, and the call entry opens the
 * dialer with a fixed number filled in. The about entry opens AboutUsActivity, and the join entry
 * opens WebViewCommonActivity with url and title extras.
 */
package com.velnetec.ride.newactivity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velnetec.ride.R;
import com.velnetec.ride.ui.webview.WebViewCommonActivity;

public class ContactUsActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_call)
    TextView tvCall;
    @BindView(R.id.about_us)
    TextView aboutUs;
    @BindView(R.id.tv_join_us)
    TextView tvJoinUs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        ButterKnife.bind(this);
        tvTitle.setText("联系我们");
    }

    @OnClick({R.id.iv_back, R.id.tv_call, R.id.about_us, R.id.tv_join_us})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_call:
                String phone = "01000000000";
                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to place the call.
                Intent phoneIntent = new Intent("android.intent.action.DIAL",
                        Uri.parse("tel:" + phone));
                // This launches the dialer in a new task.
                phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(phoneIntent);
                break;
            case R.id.about_us:
                intent = new Intent(this, AboutUsActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_join_us:
                // The page address and screen title are passed as the url and title extras.
                intent = new Intent(getApplicationContext(), WebViewCommonActivity.class);
                intent.putExtra("url", "http://www.carpool.example/H5/H53/index.php");
                intent.putExtra("title", "招商加盟");
                startActivity(intent);
                break;
        }
    }
}

// 关于我们：应用名称与版本号
package com.velnetec.ride.newactivity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velnetec.ride.R;

/**
 * Shows a titled page whose back arrow closes it, and a label with the app name and version.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("关于我们");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tvVersion = findViewById(R.id.tv_version);
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            // For versionName 2.3 the label reads as the app name followed by " V2.3".
            tvVersion.setText(getString(R.string.app_name) + " V" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup throws, tvVersion keeps whatever text the layout gave it.
            e.printStackTrace();
        }
    }
}

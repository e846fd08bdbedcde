/*
 * Displays a person's real name and ID number passed in as Intent extras; the back arrow closes
 * the screen.
 */
package com.velnetec.ride.newactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velnetec.ride.R;

public class RealNameActivity2 extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_idnum)
    TextView tvIdnum;

    /**
     * ButterKnife.bind follows setContentView because the ids exist only after inflation, and
     * initData then writes into the bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置无标题栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_real_name2);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Each extra is applied only when it is present, so a missing "name" or "id" leaves that view
     * with the text from activity_real_name2.
     */
    private void initData() {
        // 接收数据
        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        intent.getStringExtra("key");
        String id = intent.getStringExtra("id");
        // 填充控件
        if (name != null) {
            tvName.setText(name);
        }
        if (id != null) {
            tvIdnum.setText(id);
        }
    }

    /**
     * finish closes this screen without setting any result for the caller.
     */
    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}

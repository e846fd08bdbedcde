/*
 * Confirms a submitted withdrawal: it sets the title text and closes on any of three taps, and the
 * history link first starts TixiainActivity.
 */
package com.velnetec.ride.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velnetec.ride.R;

/**
 * 提现申请已提交
 */
public class WithdrawSuccessActivity extends AppCompatActivity {
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_success);
        // Binding must follow setContentView, because tvBaseTitle is looked up in that layout.
        ButterKnife.bind(this);
        tvBaseTitle.setText("提现");
    }

    @OnClick({R.id.ll_back, R.id.btn_submit, R.id.tv_tixian_history})
    public void onViewClicked(View view) {
        // 查看提现记录
        if (view.getId() == R.id.tv_tixian_history) {
            startActivity(new Intent(this, TixiainActivity.class));
        }
        // Runs for all three ids, so once the history screen opens this one is finished and leaves
        // the back stack.
        finish();
    }
}

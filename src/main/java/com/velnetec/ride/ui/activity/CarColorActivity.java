/*
 * Lets the user pick a car color from ten rows and returns the choice to the calling activity.
 * doSetColor maps the tapped row's id to a Chinese color name. It returns that name in the "color"
 * extra with RESULT_OK and closes the screen. The back button closes with RESULT_CANCELED and no
 * data.
 */
package com.velnetec.ride.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velnetec.ride.R;

public class CarColorActivity extends AppCompatActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_right_iv)
    ImageView tvBaseRightIv;
    @BindView(R.id.tv_base_right)
    TextView tvBaseRight;
    @BindView(R.id.tops)
    RelativeLayout tops;
    @BindView(R.id.tmp_1)
    LinearLayout tmp1;
    @BindView(R.id.tmp_2)
    LinearLayout tmp2;
    @BindView(R.id.tmp_3)
    LinearLayout tmp3;
    @BindView(R.id.tmp_4)
    LinearLayout tmp4;
    @BindView(R.id.tmp_5)
    LinearLayout tmp5;
    @BindView(R.id.tmp_6)
    LinearLayout tmp6;
    @BindView(R.id.tmp_7)
    LinearLayout tmp7;
    @BindView(R.id.tmp_8)
    LinearLayout tmp8;
    @BindView(R.id.tmp_9)
    LinearLayout tmp9;
    @BindView(R.id.tmp_10)
    LinearLayout tmp10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_color);
        // Must follow setContentView, because the annotated fields are looked up in the layout
        // just inflated.
        ButterKnife.bind(this);
    }

    /**
     * Public with a single View parameter, the form that Android's android:onClick layout
     * attribute calls.
     */
    public void doSetColor(View view) {
        // Stays empty if the view's id matches none of the ten rows, and is still returned with
        // RESULT_OK.
        String color = "";
        switch (view.getId()) {
            case R.id.tmp_1:
                color = "黑色";
                break;
            case R.id.tmp_2:
                color = "深灰色";
                break;
            case R.id.tmp_3:
                color = "浅灰色";
                break;
            case R.id.tmp_4:
                color = "白色";
                break;
            case R.id.tmp_5:
                color = "红色";
                break;
            case R.id.tmp_6:
                color = "棕色";
                break;
            case R.id.tmp_7:
                color = "黄色";
                break;
            case R.id.tmp_8:
                color = "香槟色";
                break;
            case R.id.tmp_9:
                color = "深蓝色";
                break;
            case R.id.tmp_10:
                color = "其他颜色";
                break;
        }
        Intent intent = new Intent();
        intent.putExtra("color", color);
        // The caller reads the choice from the "color" extra in its onActivityResult.
        setResult(RESULT_OK, intent);
        finish();
    }


    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        // No intent is attached, so the caller gets no "color" extra on cancel.
        setResult(RESULT_CANCELED);
        finish();
    }
}

/*
 * Offers four preset trip-remark labels plus a free-text field and returns the user's choice to
 * the calling screen as a single comma-joined string. Tapping add builds that string, sets it as
 * the "name" extra of a RESULT_OK intent and closes the screen. Tapping back closes the screen
 * without setting a result.
 */
package com.velnetec.ride.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.donkingliang.labels.LabelsView;
import com.velnetec.ride.R;
import com.velnetec.ride.base.BaseActivity;
import com.velnetec.ride.contract.RemarksActivityContract;
import com.velnetec.ride.presenter.activity.RemarksActivityPresenter;

import java.util.ArrayList;
import java.util.List;

public class RemarksActivity extends BaseActivity<RemarksActivityPresenter> implements RemarksActivityContract.View {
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
    @BindView(R.id.labels)
    LabelsView labels;
    @BindView(R.id.et_emarks)
    EditText etEmarks;
    @BindView(R.id.bt_add)
    Button btAdd;

    @Override
    public int getLayout() {
        return R.layout.activity_remarks;
    }

    @Override
    public void initInject() {

    }

    @Override
    public void initEventAndData() {
        tvBaseTitle.setText("行程备注");
        // The labels are fixed strings built on every call, so their order here is the order shown
        // and the order used when the selected labels are joined.
        List<String> remark = new ArrayList<String>();
        remark.add("赶时间");
        remark.add("带有儿童");
        remark.add("带有宠物");
        remark.add("货物较多");
        labels.setLabels(remark);

    }

    @Override
    public void showErrorData(String s) {

    }

    @Override
    public void showSuccessData(List<String> dataList, long totalNums) {

    }


    /**
     * Both ids share this handler; the switch on the tapped view's id picks the branch.
     */
    @OnClick({R.id.ll_back, R.id.bt_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.bt_add:
                // The raw List holds the selected label data, which String.join below needs as
                // character sequences.
                List selectLabelDatas = labels.getSelectLabelDatas();
                String etdata = etEmarks.getText().toString().trim();
                Intent intent = new Intent();
                // Worked example: with "赶时间" and "带有宠物" selected and text "abc", the result is
                // "赶时间,带有宠物,abc". With the same labels and empty text, it is "赶时间,带有宠物". With no
                // labels and text "abc", it is "abc".
                if (selectLabelDatas.size() > 0) {
                    String selects = String.join(",", selectLabelDatas);
                    if (etdata.length() > 0) {
                        intent.putExtra("name", selects + "," + etEmarks.getText().toString().trim());
                    } else {
                        intent.putExtra("name", selects);
                    }
                } else {
                    // With no label selected, the extra is the trimmed text alone, which is an
                    // empty string if nothing was typed. A result is still returned in that case.
                    intent.putExtra("name", "" + etdata);
                }

                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }


}

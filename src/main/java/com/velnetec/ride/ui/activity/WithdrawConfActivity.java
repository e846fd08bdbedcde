/*
 * Lets the user view and edit the account name and account key used for withdrawals. On start it
 * sets the title and asks the presenter for the user's data. showSuccessMeData then fills both
 * inputs from the withdraw section and caches a flag. The submit button checks that both inputs
 * are non-blank, puts them into a reused map and asks the presenter to save them. On success the
 * screen returns RESULT_OK and closes.
 */
package com.velnetec.ride.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velnetec.ride.R;
import com.velnetec.ride.base.BaseActivity;
import com.velnetec.ride.bean.AMapKeyBean;
import com.velnetec.ride.bean.DriverRedBean;
import com.velnetec.ride.bean.MyDataBean;
import com.velnetec.ride.bean.OrderDetailBean;
import com.velnetec.ride.bean.PingAnBean;
import com.velnetec.ride.bean.SystemModuleBean;
import com.velnetec.ride.bean.UnreadNotifyMessageBean;
import com.velnetec.ride.contract.MainActivityContract;
import com.velnetec.ride.presenter.activity.MainActivityPresenter;
import com.velnetec.ride.utils.CacheUtil;
import com.velnetec.ride.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class WithdrawConfActivity extends BaseActivity<MainActivityPresenter> implements
        MainActivityContract.View {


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
    @BindView(R.id.et_aname)
    EditText etAname;
    @BindView(R.id.et_akey)
    EditText etAkey;
    @BindView(R.id.doSubmit)
    Button doSubmit;
    /**
     * Holds the request parameters for the save call. The same map is refilled on each submit, so
     * put replaces the previous aname and akey values.
     */
    HashMap<String, String> submi = new HashMap<>();

    @Override
    public int getLayout() {
        return R.layout.activity_withdraw_conf;
    }

    @Override
    public void initEventAndData() {
        tvBaseTitle.setText("设置提现账户");


        // An empty map is sent as parameters, and the answer arrives in showSuccessMeData.
        mPresenter.getMeData(new HashMap<>());


    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }


    @Override
    public void showSuccessDetail(OrderDetailBean data) {

    }

    @Override
    public void showSucessDriverRedData(List<DriverRedBean> data, long time) {

    }

    @Override
    public void showSuccessData(String data) {

    }

    @Override
    public void showErrorData(String data) {

    }

    @Override
    public void showSuccessSubmoneyData(String data) {

    }

    @Override
    public void showSuccessOpenRed(String data) {

    }

    @Override
    public void showSuccessErrorSystemModuleData(String data) {

    }

    @Override
    public void showSucessSystemModule(List<SystemModuleBean> systemModuleBeanList) {

    }

    @Override
    public void showSuccessErrorData(String data) {

    }

    @Override
    public void showSuccessReadNotifyMessage(String readNotifyMessageBean) {

    }

    @Override
    public void showSuccessUnreadNotifyMessage(List<UnreadNotifyMessageBean> unreadNotifyMessageBeanList) {

    }

    @Override
    public void showSuccessPingAn(PingAnBean pingAnBean) {

    }

    @Override
    public void showSuccessAMapKeyData(AMapKeyBean aMapKeyBean) {

    }

    @Override
    public void showErrorAMapKeyMessageData(String msg) {

    }

    @Override
    public void showSuccessMeData(MyDataBean myDataBean) {
        MyDataBean.WithdrawBean withdraw = myDataBean.getWithdraw();
        // The settag flag is cached under this key whether or not withdraw details are present.
        CacheUtil.saveBooleanData(this, "settag", myDataBean.isSettag());
        // Without withdraw details the inputs are left unchanged.
        if (withdraw != null) {
            etAname.setText(withdraw.getAname());
            etAkey.setText(withdraw.getAkey());
        }
    }

    @Override
    public void showSuccessModifyPlau(String msg) {
        ToastUtil.showToast("更新成功");
        // RESULT_OK tells the launching screen that the account was updated, just before this
        // screen closes.
        setResult(RESULT_OK);

        finish();

    }

    @OnClick({R.id.ll_back, R.id.doSubmit})
    public void onViewClicked(View v) {
        // Clicks are dispatched by view id, and ll_back closes the screen without saving.
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.doSubmit:
                // Both inputs are checked in order, and the first blank one (empty or whitespace
                // only, per StringUtils.isBlank) stops the submit with a toast. For example, a
                // name of "  " fails before the key is checked.
                String s = etAname.getText().toString();
                if (StringUtils.isBlank(s)) {
                    ToastUtil.showToast("请填写认证名称");
                    return;
                }

                String s1 = etAkey.getText().toString();
                if (StringUtils.isBlank(s1)) {
                    ToastUtil.showToast("请填写支付宝账号");
                    return;
                }
// Values are stored as typed, without trimming, so any leading or trailing spaces are sent too.
submi.put("aname",s);
submi.put("akey",s1);
                // The outcome comes back through showSuccessModifyPlau, which closes the screen.
                mPresenter.modifyMoneyPlay(submi);
                break;


        }
    }

}

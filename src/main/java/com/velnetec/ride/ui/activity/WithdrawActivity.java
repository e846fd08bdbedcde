/*
 * Lets a driver withdraw an account balance to a configured Alipay account. On start it asks the
 * presenter for the user's data, and showSuccessMeData fills in the masked account, the balance,
 * and the notice layouts. It also stores the balance in hundredths in max. Submitting checks the
 * typed amount against max and sends it through the presenter's submitMoney; on success it closes
 * this screen and opens the success screen. Both account rows open WithdrawConfActivity with
 * request code 8888, and a RESULT_OK from it reloads the user data.
 */
package com.velnetec.ride.ui.activity;

import android.app.Activity;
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
import com.velnetec.ride.utils.RegexpKit;
import com.velnetec.ride.utils.ToastUtil;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

/**
 * 提现
 */
public class WithdrawActivity extends BaseActivity<MainActivityPresenter> implements MainActivityContract.View
{
    @BindView(R.id.ll_back)
    LinearLayout  llBack;
    @BindView(R.id.tv_base_title)
    TextView      tvBaseTitle;
    @BindView(R.id.btn_submit)
    Button        btnSubmit;
    @BindView(R.id.et_amt)
    EditText      etAmt;
    @BindView(R.id.tv_max)
    TextView      tvMax;
    @BindView(R.id.tv_other)
    TextView      tvOhter;
    /**
     * Withdrawable balance in hundredths, set from the amount in showSuccessMeData. Until that
     * callback runs it is 0, so every positive amount is rejected as more than the balance.
     */
    long          max = 0;
    @BindView(R.id.tv_name)
    TextView      tvName;
    @BindView(R.id.tv_card)
    TextView      tvCard;
    @BindView(R.id.tmp_2)
    LinearLayout  tmp2;
    @BindView(R.id.tmp_3)
    LinearLayout  tmp3;
    @BindView(R.id.tv_other_layout)
    LinearLayout  tvoOterLayout;
    @BindView(R.id.tv_other_layout2)
    LinearLayout  tvoOterLayout2;
    @BindView(R.id.tv_time)
    TextView      tvTime;
    @BindView(R.id.tv_yuji)
    TextView      tv_yuji;
    @BindView(R.id.tv_daozhang)
    TextView      tv_daozhang;
    @BindView(R.id.tops)
    RelativeLayout tops;
    @BindView(R.id.tv_base_right)
    TextView       tvBaseRight;
    @BindView(R.id.tv_base_right_iv)
    ImageView      tvBaseRightIv;
    @BindView(R.id.rl_card)
    RelativeLayout rlCard;
    @BindView(R.id.rl_nocard)
    RelativeLayout rlNocard;
    @BindView(R.id.iv_w_icon)
    ImageView      ivWIcon;
    @BindView(R.id.tv_bank)
    TextView       tvBank;
    /**
     * One request map is reused for every submit. Only the "amt" key is put, so each submit
     * overwrites the previous amount.
     */
    HashMap<String, String> submit = new HashMap<String, String>();

    /**
     * BaseView的Layout
     */
    @Override
    public int getLayout()
    {
        return R.layout.activity_withdraw;
    }

    /**
     * 初始化数据
     */
    @Override
    public void initEventAndData()
    {
        tvBaseTitle.setText("提现");
        tvBaseRight.setText("提现记录");
        tvBaseRight.setVisibility(View.VISIBLE);

        // The user data request is sent with an empty parameter map; the response arrives in
        // showSuccessMeData.
        mPresenter.getMeData(new HashMap<String, String>());
    }

    /**
     * 注入Presenter
     */
    @Override
    public void initInject()
    {
        getActivityComponent().inject(this);
    }

    /**
     * 获取数据回调
     */
    @Override
    public void showSuccessData(String data)
    {
    }

    @Override
    public void showErrorData(String data)
    {
    }

    @Override
    public void showSuccessPingAn(PingAnBean data)
    {
    }

    @Override
    public void showSuccessOpenRed(String data)
    {
    }

    @Override
    public void showSuccessMeData(MyDataBean data)
    {
        CacheUtil.saveBooleanData(WithdrawActivity.this, "settag", data.isSettag());
        MyDataBean.WithdrawBean tx = data.getWithdraw();
        // With no withdraw account, or a blank key or name, submit is disabled and greyed, and the
        // "no card" row is shown so the user can configure one.
        if (tx == null || StringUtils.isBlank(tx.getAkey()) || StringUtils.isBlank(tx.getAname())) {
            btnSubmit.setEnabled(false);
            btnSubmit.setBackground(getResources().getDrawable(R.drawable.button_selector_gay));
            rlNocard.setVisibility(View.VISIBLE);
            rlCard.setVisibility(View.GONE);
        } else {
            tvBank.setText("支付宝账户");
            // The name is masked to its first character plus "**". The isBlank check above ensures
            // the name has at least one character for substring.
            tvName.setText(String.format("%s**", tx.getAname().substring(0, 1)));
            String card = tx.getAkey();
            if (RegexpKit.verifyMobile(card)) {
                tvCard.setText(String.format("手机尾号 %s", card.substring(card.length() - 4)));
            } else if (card.contains("@")) {
                tvCard.setText(String.format("邮箱账号 @%s", card.split("@")[1]));
            } else {
                tvCard.setText(card);
            }
            rlCard.setVisibility(View.VISIBLE);
            rlNocard.setVisibility(View.GONE);

            btnSubmit.setEnabled(true);
            btnSubmit.setBackground(getResources().getDrawable(R.drawable.button_selector));
        }
        tvMax.setText(data.getAmount());
        // The amount string is converted to hundredths through a double and truncated by intValue,
        // so "12.34" gives max = 1234.
        max = BigDecimal.valueOf(Double.parseDouble(data.getAmount())).multiply(BigDecimal.valueOf(100)).intValue();

        String lamt = data.getLamt();
        // A zero lamt ("0.00" or "0") hides both extra layouts and shows the time and estimate
        // views. Any other value shows lamt and hides the estimate views, leaving tvTime as it
        // was.
        if (lamt.equals("0.00") || lamt.equals("0")) {
            tvoOterLayout.setVisibility(View.GONE);
            tvoOterLayout2.setVisibility(View.GONE);
            tvTime.setVisibility(View.VISIBLE);
            tv_yuji.setVisibility(View.VISIBLE);
            tv_daozhang.setVisibility(View.VISIBLE);
        } else {
            tvOhter.setText(lamt);
            tvoOterLayout.setVisibility(View.VISIBLE);
            tvoOterLayout2.setVisibility(View.VISIBLE);
            tv_yuji.setVisibility(View.GONE);
            tv_daozhang.setVisibility(View.GONE);
        }
    }

    /**
     * 司机红包
     */
    @Override
    public void showSucessDriverRedData(List<DriverRedBean> data, long time)
    {
    }

    /**
     * 系统消息
     */
    @Override
    public void showSucessSystemModule(List<SystemModuleBean> data)
    {

    }

    @Override
    public void showSuccessErrorSystemModuleData(String data)
    {
    }

    @Override
    public void showSuccessModifyPlau(String data)
    {
    }

    @Override
    public void showErrorAMapKeyMessageData(String data)
    {
    }

    @Override
    public void showSuccessAMapKeyData(AMapKeyBean data)
    {
    }

    @Override
    public void showSuccessReadNotifyMessage(String data)
    {
    }

    @Override
    public void showSuccessUnreadNotifyMessage(List<UnreadNotifyMessageBean> data)
    {
    }

    @Override
    public void showSuccessSubmoneyData(String data)
    {
        // The result is set before finish so the calling screen receives RESULT_OK. The success
        // screen is then opened on top.
        setResult(RESULT_OK);
        finish();
        startActivity(new Intent(this, WithdrawSuccessActivity.class));
    }

    @Override
    public void showSuccessErrorData(String data)
    {
        // A failed request only closes the waiting dialog; the form stays as filled.
        closeWaiteDialog();
    }

    @Override
    public void showSuccessDetail(OrderDetailBean data)
    {
    }

    @OnClick({R.id.ll_back, R.id.tv_base_right, R.id.rl_nocard, R.id.rl_card, R.id.btn_submit})
    public void onViewClicked(View view)
    {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_card:
                // Both account rows use request code 8888, which onActivityResult matches to
                // reload the account data.
                startActivityForResult(new Intent(this, WithdrawConfActivity.class), 8888);
                break;
            case R.id.rl_nocard:
                startActivityForResult(new Intent(this, WithdrawConfActivity.class), 8888);
                break;
            case R.id.tv_base_right:
                startActivity(new Intent(this, TixiainActivity.class));
                break;
            case R.id.btn_submit:
                // Blank or non-numeric input shows a toast. Numbers are compared in hundredths
                // against max: "0.004" truncates to 0 and is rejected as empty, and "50" against
                // max 4999 gives 5000 and is rejected as insufficient balance.
                String s = etAmt.getText().toString();
                if (StringUtils.isBlank(s) || !NumberUtils.isParsable(s)) {
                    ToastUtil.showToast("请填写提现金额");
                } else {
                    BigDecimal data = BigDecimal.valueOf(Double.parseDouble(s));
                    if (data.multiply(BigDecimal.valueOf(100)).intValue() <= 0) {
                        ToastUtil.showToast("请填写提现金额");
                    } else if (data.multiply(BigDecimal.valueOf(100)).intValue() > max) {
                        ToastUtil.showToast("账户余额不足，无法提现");
                    } else {
                        // Scale 2 with rounding mode 1 (ROUND_DOWN) drops extra decimals, so
                        // "12.345" is sent as "12.34".
                        submit.put("amt", data.setScale(2, 1).toString());
                        mPresenter.submitMoney(submit);
                    }
                }
            // The btn_submit case has no break of its own and falls through to this default, which
            // does nothing further.
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the account setup screen triggers a reload, so the masked account
        // and the button state reflect the new account.
        if (resultCode == Activity.RESULT_OK && requestCode == 8888) {
            mPresenter.getMeData(new HashMap<String, String>());
        }
    }
}

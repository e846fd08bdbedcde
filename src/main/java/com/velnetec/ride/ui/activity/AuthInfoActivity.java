/*
 * Shows the driver's verification status screen and its entry points. Each time the screen resumes
 * it asks the presenter for the user's profile, and showSuccessMeData turns the returned state
 * strings into labels and caches derived flags through CacheUtil. Tapping a row opens one of the
 * detail screens, starts the insurance screen for a result, opens a fixed web page, or asks the
 * presenter for a wallet URL that showSuccessPingAn opens in WebViewCommonActivity. The remaining
 * MainActivityContract.View callbacks have empty bodies, so their results are ignored here.
 */
package com.velnetec.ride.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qq.e.ads.nativ.widget.NativeAdContainer;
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
import com.velnetec.ride.ui.webview.WebViewCommonActivity;
import com.velnetec.ride.utils.CacheUtil;
import com.velnetec.ride.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 车主认证：实名、驾驶证行驶证、保险、平安钱包、常用路线标签的状态与入口
 */
public class AuthInfoActivity extends BaseActivity<MainActivityPresenter> implements MainActivityContract.View {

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
    TextView tmp1;
    @BindView(R.id.tv_idc_state)
    TextView tvIdcState;
    @BindView(R.id.tmp_2)
    LinearLayout tmp2;
    @BindView(R.id.toIdcAudit)
    RelativeLayout toIdcAudit;
    @BindView(R.id.tmp_3)
    TextView tmp3;
    @BindView(R.id.tv_dvc_state)
    TextView tvDvcState;
    @BindView(R.id.tmp_4)
    LinearLayout tmp4;
    @BindView(R.id.toDvcAudit)
    RelativeLayout toDvcAudit;
    @BindView(R.id.tmp_5)
    TextView tmp5;
    @BindView(R.id.tv_ins_state)
    TextView tvInsState;
    @BindView(R.id.tmp_6)
    LinearLayout tmp6;
    @BindView(R.id.toInsAudit)
    RelativeLayout toInsAudit;
    @BindView(R.id.to_pingan)
    RelativeLayout toPingan;
    @BindView(R.id.tv_pingan_state)
    TextView tvPinganState;
    @BindView(R.id.rl_ad)
    RelativeLayout rlad;
    @BindView(R.id.ad_ad_layout)
    NativeAdContainer adContainer;
    @BindView(R.id.rlAdContainer)
    RelativeLayout rlAdContainer;
    @BindView(R.id.ivAdTarget)
    ImageView ivAdTarget;
    @BindView(R.id.tvAdType)
    TextView tvAdType;
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.ivClose1)
    ImageView ivClose1;
    @BindView(R.id.ivAdTarget1)
    ImageView ivAdTarget1;
    @BindView(R.id.ad_ad_layout_media)
    NativeAdContainer adMedia;
    @BindView(R.id.flMediaContainer)
    ViewGroup rlmediacontainer;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.rl_totag)
    RelativeLayout rlToTag;

    /**
     * Ties the BaoDanActivity result back to onActivityResult; only this code combined with
     * RESULT_OK changes the insurance label.
     */
    private static final int INS_REQUEST_CODE = 3000;

    @Override
    public int getLayout() {
        return R.layout.activity_auth_info;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initEventAndData() {
        tvBaseTitle.setText("车主认证");
        // 广告位没有广告时保持隐藏
        rlad.setVisibility(View.GONE);
    }

    /**
     * 每次回到本页（含支付宝人脸认证回跳）都重新拉取认证状态
     */
    @Override
    protected void onResume() {
        super.onResume();
        // An empty parameter map is sent and the reply arrives in showSuccessMeData, so the labels
        // also refresh after returning from IDCActivity or DVCActivity, which are not started for
        // a result.
        mPresenter.getMeData(new HashMap<>());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent() calls return the intent that brought the
        // activity back, not the one that first created it.
        setIntent(intent);
    }

    /**
     * "Pass" maps to verified and "Wait" to under review; anything else, including null, maps to
     * not verified. The constant is on the left of equals, so a null state does not throw.
     */
    private String stateText(String state) {
        if ("Pass".equals(state)) {
            return "已认证";
        } else if ("Wait".equals(state)) {
            return "审核中";
        }
        return "未认证";
    }

    @Override
    public void showSuccessMeData(MyDataBean dataBean) {
        // A null bean leaves the previous labels and cached flags as they were.
        if (dataBean == null) {
            return;
        }
        tvIdcState.setText(stateText(dataBean.getIda()));
        tvDvcState.setText(stateText(dataBean.getDriver()));
        // Only the exact value "Pass" shows the wallet as opened; null or any other value shows
        // not opened.
        tvPinganState.setText("Pass".equals(dataBean.getPingan()) ? "已开通" : "未开通");
        tvTag.setText(dataBean.isSettag() ? "已设置" : "未设置");
        CacheUtil.saveBooleanData(this, "settag", dataBean.isSettag());
        // isDriver is true only when both getDriver() and getIda() are "Pass"; for example
        // ida=Pass with driver=Wait stores false.
        CacheUtil.saveBooleanData(this, "isDriver", "Pass".equals(dataBean.getDriver()) && "Pass".equals(dataBean.getIda()));
        // The raw getPingan() value is cached, not the label derived from it above.
        CacheUtil.saveStringData("pingAn", dataBean.getPingan());
    }

    @Override
    public void showSuccessPingAn(PingAnBean dataBean) {
        // A null bean or an empty URL shows a toast instead of opening an empty web page.
        if (dataBean == null || TextUtils.isEmpty(dataBean.getUrl())) {
            ToastUtil.showToast("获取平安地址失败");
            return;
        }
        Intent intent = new Intent(this, WebViewCommonActivity.class);
        intent.putExtra("url", dataBean.getUrl());
        intent.putExtra("title", "平安钱包");
        startActivity(intent);
    }

    /**
     * 平安钱包地址获取失败
     */
    @Override
    public void showSuccessErrorData(String dataBean) {
        ToastUtil.showToast(dataBean);
    }

    /**
     * tv_base_title is registered here but has no case in the switch, so tapping the title does
     * nothing.
     */
    @OnClick({R.id.ll_back, R.id.tv_base_title, R.id.toIdcAudit, R.id.toDvcAudit, R.id.toInsAudit, R.id.to_pingan, R.id.rl_totag})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.toIdcAudit:
                startActivity(new Intent(this, IDCActivity.class));
                break;
            case R.id.toDvcAudit:
                startActivity(new Intent(this, DVCActivity.class));
                break;
            case R.id.toInsAudit:
                // Started for a result so onActivityResult can mark the insurance row; the other
                // audit rows depend on the onResume refetch instead.
                startActivityForResult(new Intent(this, BaoDanActivity.class), INS_REQUEST_CODE);
                break;
            case R.id.to_pingan:
                // The wallet URL is fetched only on demand; the presenter answers through
                // showSuccessPingAn on success or showSuccessErrorData with a message.
                mPresenter.getPingAn(new HashMap<>());
                break;
            case R.id.rl_totag:
                // The route tag page opens at a fixed address in the shared web view; the new
                // settag value reaches this screen only through the next onResume refetch.
                Intent tag = new Intent(this, WebViewCommonActivity.class);
                tag.putExtra("url", "https://web.carpool.example/opt/driver/tag");
                tag.putExtra("title", "常用路线");
                startActivity(tag);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 保单提交成功
        if (requestCode == INS_REQUEST_CODE && resultCode == RESULT_OK) {
            // Only this method writes tvInsState, and showSuccessMeData never does, so the text
            // survives the onResume refresh that runs after this result.
            tvInsState.setText("已提交");
        }
    }

    @Override
    public void showSuccessDetail(OrderDetailBean dataBean) {
    }

    @Override
    public void showErrorData(String dataBean) {
    }

    @Override
    public void showSuccessData(String dataBean) {
    }

    @Override
    public void showSucessSystemModule(List<SystemModuleBean> sortBeans) {
    }

    @Override
    public void showSuccessErrorSystemModuleData(String dataBean) {
    }

    @Override
    public void showSucessDriverRedData(List<DriverRedBean> receiveBeans, long totalCounts) {
    }

    @Override
    public void showSuccessOpenRed(String dataBean) {
    }

    @Override
    public void showSuccessAMapKeyData(AMapKeyBean dataBean) {
    }

    @Override
    public void showErrorAMapKeyMessageData(String dataBean) {
    }

    @Override
    public void showSuccessModifyPlau(String dataBean) {
    }

    @Override
    public void showSuccessReadNotifyMessage(String dataBean) {
    }

    @Override
    public void showSuccessUnreadNotifyMessage(List<UnreadNotifyMessageBean> unreadNotifyMessageBeans) {
    }

    @Override
    public void showSuccessSubmoneyData(String dataBean) {
    }
}

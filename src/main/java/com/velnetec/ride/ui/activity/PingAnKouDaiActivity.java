/*
 * Wallet screen that shows the user's balances and lets them withdraw, top up and open related web
 * pages. initEventAndData asks the presenter for a banner, the profile, a recent money list and
 * the external wallet state. The presenter answers through the contract callbacks, which fill the
 * views and the shared fields restMoney, isPingAn and page. The click handlers and dialogs read
 * those fields, so a click made before the replies arrive sees their defaults ("0", false, null).
 * Amounts are checked with BigDecimal before unfreeze or getPingAn is called, and an optional
 * ADSuyi feed ad is loaded at start and released in onDestroy.
 */
package com.velnetec.ride.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.admobiletop.adsuyi.ad.ADSuyiNativeAd;
import cn.admobiletop.adsuyi.ad.data.ADSuyiNativeAdInfo;
import cn.admobiletop.adsuyi.ad.data.ADSuyiNativeExpressAdInfo;
import cn.admobiletop.adsuyi.ad.data.ADSuyiNativeFeedAdInfo;
import cn.admobiletop.adsuyi.ad.entity.ADSuyiAdSize;
import cn.admobiletop.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.admobiletop.adsuyi.ad.error.ADSuyiError;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiNativeAdListener;
import cn.admobiletop.adsuyi.util.ADSuyiAdUtil;
import cn.admobiletop.adsuyi.util.ADSuyiViewUtil;

import com.bumptech.glide.Glide;
import com.braritix.msrlib.utils.GsonUtil;
import com.braritix.msrlib.view.DialogSheet;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.velnetec.ride.R;
import com.velnetec.ride.base.BaseActivity;
import com.velnetec.ride.bean.BannerBean;
import com.velnetec.ride.bean.MyDataBean;
import com.velnetec.ride.bean.MyMoneyBean;
import com.velnetec.ride.bean.PingAnBean;
import com.velnetec.ride.bean.PingAnKouDaiBean;
import com.velnetec.ride.contract.PingAnKouDaiContract;
import com.velnetec.ride.presenter.activity.PingAnKouDaiPresenter;
import com.velnetec.ride.ui.view.CommonDialog;
import com.velnetec.ride.ui.webview.WebViewCommonActivity;
import com.velnetec.ride.utils.CacheUtil;
import com.velnetec.ride.utils.GlideEngine;
import com.velnetec.ride.utils.MyLog;
import com.velnetec.ride.utils.ToastUtil;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.time.DateFormatUtils;

/**
 * Implements the contract's View so the presenter can push results back into this screen.
 * mPresenter comes from BaseActivity and is typed by the generic parameter.
 */
public class PingAnKouDaiActivity
    extends BaseActivity<PingAnKouDaiPresenter>
    implements PingAnKouDaiContract.View
{

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_shouru)
    TextView tvShouru;
    @BindView(R.id.tvChangeWithDraw)
    TextView tvChangeWithDraw;
    @BindView(R.id.tvChangeDetail)
    TextView tvChangeDetail;
    @BindView(R.id.tv_tixian)
    TextView tvTixian;
    @BindView(R.id.tvPingAnChange)
    TextView tvPingAnChange;
    @BindView(R.id.tvPingAnChangeInvest)
    TextView tvPingAnChangeInvest;
    @BindView(R.id.tvPingAnChangeMoney)
    TextView tvPingAnChangeMoney;
    @BindView(R.id.tv_help)
    TextView tvHelp;
    @BindView(R.id.ll_setting)
    LinearLayout llseting;
    @BindView(R.id.tv_tixain_jindu)
    TextView textView;
    @BindView(R.id.tv_base_right)
    TextView tvBaseRight;
    @BindView(R.id.tv_base_right_iv)
    ImageView tvBaseRightIv;
    @BindView(R.id.tops)
    RelativeLayout tops;
    @BindView(R.id.iv_ad)
    ImageView ivAd;
    @BindView(R.id.tv_pingan_new)
    TextView tvPinganNew;
    @BindView(R.id.layout_pingan)
    ConstraintLayout layoutPingan;
    @BindView(R.id.ivAdTarget)
    ImageView ivAdTarget;
    @BindView(R.id.ivAdTarget1)
    ImageView ivAdTarget1;
    @BindView(R.id.ivClose1)
    ImageView ivClose1;
    @BindView(R.id.layout_my_change)
    ConstraintLayout layoutMyChange;
    @BindView(R.id.tvMyChangeMoney)
    TextView tvMyChangeMoney;
    /**
     * Wallet balance as a decimal string, taken from getAmt() in ShowSuccessPingAnStateData. Click
     * handlers read it with both Double.parseDouble and new BigDecimal, so it must parse as a
     * number for both. Starting at "0" makes tv_tixian refuse a withdrawal until the state reply
     * has arrived.
     */
    private String restMoney = "0";

    /**
     * Kept as a field so onActivityResult can send the same query again after WithdrawActivity
     * returns. "start" is computed once in initEventAndData, so a repeated query keeps the
     * original start time.
     */
    HashMap<String, String> searchMap = new HashMap<>();
    /**
     * Reused for every withdrawal submit. Only "amt" is put into it, so each submit overwrites the
     * amount from the previous one.
     */
    HashMap<String, String> jiedongMap = new HashMap<>();
    private String url;
    /**
     * True only after a state reply whose state equals "Pass". It decides whether
     * tvPingAnChangeInvest opens the top-up dialog or calls getPingAn directly.
     */
    private boolean isPingAn =false;
    /**
     * Target opened by iv_ad. A banner reply always overwrites it with the act "target". A state
     * reply fills it from getPage() only while it is still empty.
     */
    private String page;

    @Override
    public void initEventAndData () {
        HashMap<String, String> map = new HashMap<>();
        map.put("size", "1");
        map.put("advp", "APP_WALLET");
        map.put("code", "10000");
        mPresenter.getBanner(map);
        tvBaseTitle.setText("我的钱包");
        mPresenter.getMeData(new HashMap<>());
        // The ad loads only when the cached "isInner" is false and "pri_adv" is "1". Their
        // defaults are true and "1", so with nothing cached no ad is requested.
        boolean aBoolean = CacheUtil.getBooleanData("isInner", true);
        String adv = CacheUtil.getStringData("pri_adv", "1");
        if (!aBoolean && "1".equals(adv)) {
            initADData();
        }
        searchMap.put("page", "1");
        searchMap.put("size", "1000");
        searchMap.put("time", "0");
        // Starts the query 24 * 60 * 60 * 1000 = 86,400,000 ms before now, formatted as
        // "yyyy-MM-dd HH:mm:ss". For example, opened at 10:00, the query starts at 10:00 on the
        // previous day; the empty "end" leaves the upper bound unset in the map.
        searchMap.put("start", DateFormatUtils.format(new Date(System.currentTimeMillis() - (long) 24 * 60 * 60 * 1000), "yyyy-MM-dd HH:mm:ss"));
        searchMap.put("end", "");
        mPresenter.getMeMoneyList(searchMap);
        mPresenter.getPingAnMoneystate(new HashMap<>());

    }

    @Override
    public void initInject () {
        getActivityComponent().inject(this);

    }

    @Override
    public void ShowSuccessPingAnData (PingAnKouDaiBean data) {
        if (data != null && !TextUtils.isEmpty(data.getUrl())) {
            Intent intent = new Intent(this, WebViewCommonActivity.class);
            intent.putExtra("url", data.getUrl());
            startActivity(intent);
        } else {
            ToastUtil.showToast("未获取到平安银行地址");
        }

    }

    @Override
    public void showSucessBannerData (List<BannerBean> data, long time) {
        if (data != null && data.size() > 0) {
            GlideEngine engine = GlideEngine.createGlideEngine();
            BannerBean bannerBean = data.get(0);
            if (!TextUtils.isEmpty(bannerBean.getImg())) {
                engine.loadImage(this, bannerBean.getImg(), ivAd);

            }
            ivAd.setVisibility(View.VISIBLE);
            // act holds JSON that is read into a map, and its "target" entry becomes page. Without
            // that key, page becomes null, so a later state reply can still fill it.
            Map hashMap = GsonUtil.GsonToMaps(bannerBean.getAct(), String.class);
            page = (String) hashMap.get("target");

        }
    }

    @Override
    public void ShowSuccessunfreeze (String data) {
        mPresenter.getPingAnMoneystate(new HashMap<>());
        new CommonDialog.Builder(this)
            .setTitle("提示")
            .setFirstBtnText("我知道了")
            .setFirstBntTextColor(R.color.coupon_zhuan)
            .setContent("已提交解止付申请，请下载平安口袋银行操作")
            .setOnFirstBtnClick(() ->
                                {

                                }).build().show();
    }


    @Override
    public void ShowSuccessPingAnStateData (PingAnKouDaiBean data) {
        url = data.getUrl();
        restMoney = data.getAmt();
        tvPingAnChangeMoney.setText(data.getAmt() + "元");
        // Falls back to the state's own picture and page only when no banner target has set page
        // yet.
        if (TextUtils.isEmpty(page)) {
            GlideEngine engine = GlideEngine.createGlideEngine();
            if (!TextUtils.isEmpty(data.getPic())) {
                engine.loadImage(this, data.getPic(), ivAd);
            }
            page = data.getPage();
        }
        if (data != null) {
            // Exact, case-sensitive match. Any other state, including null, leaves isPingAn false.
            if ("Pass".equals(data.getState())) {
                isPingAn = true;
            } else {
                isPingAn = false;
            }
        }
    }

    @Override
    public void showSuccessMeData (MyMoneyBean data) {
        MyMoneyBean.DataBean dataBean = data.getData();
        if (dataBean != null) {
            tvMyChangeMoney.setText(dataBean.getAmt() + "元");
        }
    }


    @Override
    public void showSuccessData (MyDataBean data) {
        CacheUtil.saveBooleanData(this, "settag", data.isSettag());
    }

    @Override
    public void showErrorData (String data) {

    }


    @Override
    public void showSuccessPingAnUrl (PingAnBean data) {
        if (TextUtils.isEmpty(data.getUrl())) {
            ToastUtil.showToast("获取平安地址失败");
            return;
        }
        Intent intent = new Intent(this, WebViewCommonActivity.class);
        intent.putExtra("url", data.getUrl());
        intent.putExtra("title", "平安钱包");
        startActivityForResult(intent, 12345);
    }

    @Override
    public int getLayout () {
        return R.layout.activity_pingan_koudai;
    }

    @OnClick(
        {
            R.id.ll_back, R.id.tvChangeWithDraw, R.id.tv_help, R.id.ll_setting,
            R.id.tv_tixian, R.id.tvChangeDetail, 2131232723, 2131232724, R.id.tv_tixain_jindu, R.id.tv_pingan_new, R.id.iv_ad})
    public void onClick (View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tvChangeWithDraw:
                startActivityForResult(new Intent(this, WithdrawActivity.class), 9999);
                break;
            case R.id.tvChangeDetail:
                startActivity(new Intent(this, MyMoneyListActivity.class));
                break;
            case R.id.tv_pingan_new:
                Intent intent1 = new Intent(this, WebViewCommonActivity.class);
                intent1.putExtra("url", "https://h5.example/pingan/wallet");
                intent1.putExtra("title", "平安钱包");
                startActivity(intent1);
                break;
            case R.id.tv_tixian:
                // Blocks withdrawal when the balance is zero or negative. For example, "0" and
                // "0.00" both parse to 0.0 and show the toast.
                if (Double.parseDouble(restMoney) <= 0) {
                    ToastUtil.showToast("提现金额不能为零");
                    return;
                }
                // When settag is false, the warning sheet appears instead. Index 1 is the second
                // button, which opens AuthInfoActivity, and the return keeps the rules dialog from
                // also opening.
                boolean aBoolean = CacheUtil.getBooleanData("settag", false);
                if (!aBoolean) {
                    DialogSheet.showWarnDialog_ActivityNow(this, "温馨提醒", "未设置常用路线，请点击确定去设置常用路线。", "取消", "确定", new DialogSheet.OnSheetClickListener() {
                        @Override
                        public void onItemClick (int index) {
                            if (index == 1) {
                                startActivity(new Intent(PingAnKouDaiActivity.this, AuthInfoActivity.class));
                            }
                        }
                    });
                    return;
                }
                // The rules dialog leads into showWithDrawDialog, so the amount input only appears
                // after the rules are confirmed.
                showPingAnRuleDialog();

                break;
            case R.id.tvPingAnChangeInvest:
                // For a passed wallet, the handler compares the balance with 1990. Above it, a
                // toast is shown; exactly 1990 (also "1990.00") calls getPingAn with no amount;
                // below it, the top-up dialog opens. For a wallet that has not passed, getPingAn
                // is called with no amount.
                if (isPingAn==true) {
                    if (Double.parseDouble(restMoney) > 1990) {
                        ToastUtil.showToast("已超额");
                    } else if (Double.parseDouble(restMoney) == 1990) {
                        mPresenter.getPingAn(new HashMap<>());
                    } else {
                        showChongZhiDialog();
                    }
                }else {
                    mPresenter.getPingAn(new HashMap<>());
                }
                break;
            case R.id.tv_help:
                Intent intent = new Intent(this, WebViewCommonActivity.class);
                intent.putExtra("url", getString(R.string.pingankoudai));
                startActivity(intent);
                break;
            case R.id.tv_tixain_jindu:
                startActivity(new Intent(this, TixiainActivity.class));
                break;
            case R.id.iv_ad:
               // Does nothing when neither the banner nor the state reply has supplied a target.
               if (TextUtils.isEmpty(page)){
                   return;
               }
                Intent intent2 = new Intent(this, WebViewCommonActivity.class);
                intent2.putExtra("url", page);
                intent2.putExtra("title", "钱包广告");
               startActivity(intent2);
                break;
            case R.id.ll_setting:
                // Asks for the wallet page; ShowSuccessPingAnData opens it when the reply has a
                // url.
                mPresenter.getPingAnMoney(new HashMap<>());
                break;
        }
    }
    private void showPingAnRuleDialog () {
        // Confirming this dialog is the only path shown to showWithDrawDialog.
        new CommonDialog.Builder(this)
            .setTitle("使用规则")
            .setFirstBtnText("确定")
            .setFirstBntTextColor(R.color.ligntOrange)
            .setContent("目前仅支持将钱包中的资金退回到您的平 安银行账户。您可下载 [平安口袋银行] APP 进一步管理您的资金。")
            .setOnFirstBtnClick(() ->
                                {
                                    showWithDrawDialog();
                                }).build().show();
    }
    private void showChongZhiDialog () {
        // Reuses the withdraw layout and relabels its title and hint for a top-up.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_pa_withdraw, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);
        EditText etMoney = dialogView.findViewById(R.id.etMoney);
        TextView view = dialogView.findViewById(R.id.tv_title);
        etMoney.setHint("请输入充值金额");
        view.setText("充值");
        TextView tvCanWithDraw = dialogView.findViewById(R.id.tvCanWithDraw);
        // Remaining room under 2000, exact. For example, restMoney "500" gives 1500, and the hint
        // reads "10.00 - 1500.0元" (the value is shown as a double, one decimal at least).
        BigDecimal shengyuMoney = new BigDecimal("2000.00").subtract(new BigDecimal(restMoney));
        tvCanWithDraw.setText("充值金额范围 10.00 - " +shengyuMoney.doubleValue() + "元");
        AlertDialog dialog1 = dialog.create();
        dialog1.show();
        dialogView.findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                // Empty input and text that BigDecimal cannot parse, such as "abc" or "1.2.3",
                // each stop with a toast before any compare.
                String s = etMoney.getText().toString().trim();
                if (TextUtils.isEmpty(s)) {
                    ToastUtil.showToast("请输入提现金额");
                    return;
                }
                try {
                    new BigDecimal(s);
                } catch (NumberFormatException e) {
                    ToastUtil.showToast("请输入正确的金额");
                    return;
                }
                // compareTo gives -1, 0 or 1, so "!= -1" means the amount is at least 10, and 10
                // itself passes. For example, with restMoney "1500" the room is 500: "9.99" is
                // refused, "500" is sent, and "500.01" is refused.
                if (new BigDecimal(s).compareTo(new BigDecimal(10)) != -1) {
                    // The amount passes when it is not greater than shengyuMoney. Only a passing
                    // amount is sent as "amt" and closes the dialog.
                    if (new BigDecimal(s).compareTo(shengyuMoney) != 1) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("amt", s);
                        mPresenter.getPingAn(map);
                        dialog1.dismiss();
                    } else {
                        ToastUtil.showToast("充值金额不能大于"+shengyuMoney.doubleValue()+"元");
                    }

                } else {
                    ToastUtil.showToast("充值金额必须大于10元");
                }
            }
        });
        dialogView.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                dialog1.dismiss();
            }
        });

    }

    private void showWithDrawDialog () {
        // Same layout as the top-up dialog. The limit shown is the text of tvPingAnChangeMoney,
        // for example "120.5元", while the check itself uses restMoney.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_pa_withdraw, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);
        EditText etMoney = dialogView.findViewById(R.id.etMoney);
        TextView tvCanWithDraw = dialogView.findViewById(R.id.tvCanWithDraw);
        tvCanWithDraw.setText("当前可提现金额" + tvPingAnChangeMoney.getText().toString().trim());
        AlertDialog dialog1 = dialog.create();
        dialog1.show();
        dialogView.findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                String s = etMoney.getText().toString().trim();
                if (TextUtils.isEmpty(s)) {
                    ToastUtil.showToast("请输入提现金额");
                    return;
                }
                try {
                    new BigDecimal(s);
                } catch (NumberFormatException e) {
                    ToastUtil.showToast("请输入正确的金额");
                    return;
                }
                // Amounts of at least 1 pass this first test; anything smaller shows the toast.
                if (new BigDecimal(s).compareTo(new BigDecimal(1)) != -1) {
                    // The "!= 1" test already admits equality, so the amount passes when it is at
                    // most restMoney. For example, with restMoney "120.5", "1" and "120.5" are
                    // sent to unfreeze, and "120.51" is refused.
                    if (new BigDecimal(s).compareTo(new BigDecimal(restMoney)) == 0 || new BigDecimal(s).compareTo(new BigDecimal(restMoney)) != 1) {
                        jiedongMap.put("amt", s);
                        mPresenter.unfreeze(jiedongMap);
                        dialog1.dismiss();
                    } else {
                        ToastUtil.showToast("提现金额不能大于可提现金额");
                    }

                } else {
                    ToastUtil.showToast("提现金额必须大于1元");
                }
            }
        });
        dialogView.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                dialog1.dismiss();
            }
        });

    }

    @Override
    public void onActivityResult (int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 9999) {
            mPresenter.getMeMoneyList(searchMap);
        }
        if (resultCode == RESULT_OK && requestCode == 12345) {
            mPresenter.getMeData(new HashMap<>());
            mPresenter.getPingAnMoneystate(new HashMap<>());
        }
    }
    /**
     * Ad views bound here are used only by initADData and its listener.
     */
    @BindView(R.id.rl_ad)
    RelativeLayout rlad;
    @BindView(R.id.ad_ad_layout)
    NativeAdContainer adContainer;
    @BindView(R.id.ad_ad_layout_media)
    NativeAdContainer adMedia;

    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.tvAdType)
    TextView tvAdType;
    @BindView(R.id.rlAdContainer)
    RelativeLayout rlAdContainer;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.flMediaContainer)
    ViewGroup rlmediacontainer;
    /**
     * Keeps rlad hidden until an ad arrives. The ad is as wide as the screen with height 0, and
     * its media view is 24dp narrower; for example, 1080px wide at density 3 gives 1080 - 72 =
     * 1008px. One ad is requested for the XINXILIU placement.
     */
    private void initADData() {
        rlad.setVisibility(View.GONE);

        // 屏幕宽度
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // 创建信息流（自渲染）广告实例
        adSuyiNativeAd = new ADSuyiNativeAd(this);
        // 广告尺寸设置
        ADSuyiExtraParams extraParams = new ADSuyiExtraParams.Builder()
                .adSize(new ADSuyiAdSize(screenWidth, 0))
                // 信息流广告媒体展示的大小（视频播放器大小）
                .nativeAdMediaViewSize(new ADSuyiAdSize((int) (screenWidth - (getResources().getDisplayMetrics().density * 24))))
                // 视频广告静音播放
                .nativeAdPlayWithMute(true)
                .build();

        // 设置额外配置信息
        adSuyiNativeAd.setLocalExtraParams(extraParams);
        // 设置支持的广告平台
        adSuyiNativeAd.setOnlySupportPlatform(null);
        // 设置广告事件监听器
        adSuyiNativeAd.setListener(new ADSuyiNativeAdListener() {
            @Override
            public void onRenderFailed(ADSuyiNativeAdInfo adInfo, ADSuyiError error) {
                MyLog.e("MeActivity", "onRenderFailed: " + error.toString());
            }

            @Override
            public void onAdReceive(List<ADSuyiNativeAdInfo> infoList) {
                // 只展示返回的第一条广告，根据类型区分模板广告和自渲染广告
                if (infoList == null) {
                    return;
                }

                if (infoList.size() > 0) {
                    // Stored in the field so onDestroy can release it.
                    adSuyiNativeAdInfo = infoList.get(0);

                    if (adSuyiNativeAdInfo.isNativeExpress()) {
                        adContainer.setVisibility(View.GONE);
                        // An express ad that has already been released is skipped, but rlad is
                        // still made visible below.
                        if (!ADSuyiAdUtil.adInfoIsRelease((ADSuyiNativeExpressAdInfo) adSuyiNativeAdInfo)) {
                            View adView = ((ADSuyiNativeExpressAdInfo) adSuyiNativeAdInfo).getNativeExpressAdView(rlad);
                            ADSuyiViewUtil.addAdViewToAdContainer(rlad, adView);
                            ((ADSuyiNativeExpressAdInfo) adSuyiNativeAdInfo).render(rlad);
                        }
                    } else {

                        // 包含媒体视图时，将媒体作为主图进行展示
                        if (((ADSuyiNativeFeedAdInfo) adSuyiNativeAdInfo).hasMediaView()) {
                            View mediaView = ((ADSuyiNativeFeedAdInfo) adSuyiNativeAdInfo).getMediaView(adMedia);

                            ADSuyiViewUtil.addAdViewToAdContainer(rlmediacontainer, mediaView);
                            adMedia.setVisibility(View.VISIBLE);
                            adContainer.setVisibility(View.GONE);

                            // The media variant uses ivAdTarget1 and ivClose1, while the image
                            // variant below uses ivAdTarget and ivClose.
                            ivAdTarget1.setImageResource(((ADSuyiNativeFeedAdInfo) adSuyiNativeAdInfo).getPlatformIcon());
                            ((ADSuyiNativeFeedAdInfo) adSuyiNativeAdInfo).registerCloseView(ivClose1);
                            // 点击交互区域配置
                            ((ADSuyiNativeFeedAdInfo) adSuyiNativeAdInfo).registerViewForInteraction(adMedia, rlAdContainer);
                        } else {

                            adMedia.setVisibility(View.GONE);
                            adContainer.setVisibility(View.VISIBLE);

                            // 使用 Glide 加载自渲染广告图片
                            if (ivImage != null) {
                                Glide.with(PingAnKouDaiActivity.this).load(((ADSuyiNativeFeedAdInfo) adSuyiNativeAdInfo).getImageUrl()).into(ivImage);
                            }

                            if (tvAdType != null) {
                                tvAdType.setText(((ADSuyiNativeFeedAdInfo) adSuyiNativeAdInfo).getCtaText());
                            }
                            // 展示广告平台图标
                            ivAdTarget.setImageResource(((ADSuyiNativeFeedAdInfo) adSuyiNativeAdInfo).getPlatformIcon());

                            ((ADSuyiNativeFeedAdInfo) adSuyiNativeAdInfo).registerCloseView(ivClose);

                            // 注册自渲染广告的点击交互区域
                            if (tvAdType != null) {
                                ((ADSuyiNativeFeedAdInfo) adSuyiNativeAdInfo).registerViewForInteraction(adContainer, rlAdContainer, tvAdType);
                            } else {
                                ((ADSuyiNativeFeedAdInfo) adSuyiNativeAdInfo).registerViewForInteraction(adContainer, rlAdContainer);
                            }
                        }
                    }
                    rlad.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAdExpose(ADSuyiNativeAdInfo info) {
                MyLog.e("MeActivity", "onAdExpose: " + info.hashCode());
            }

            @Override
            public void onAdClick(ADSuyiNativeAdInfo info) {
                MyLog.e("MeActivity", "onAdClick: " + info.hashCode());
            }

            @Override
            public void onAdClose(ADSuyiNativeAdInfo info) {
                MyLog.e("MeActivity", "onAdClose: " + info.hashCode());
                // Closing the ad hides the whole ad area, whichever variant was shown.
                rlad.setVisibility(View.GONE);
            }

            @Override
            public void onAdFailed(ADSuyiError error) {
                // A failure is only logged, and rlad stays hidden from initADData.
                if (error != null) {
                    MyLog.e("MeActivity", "onAdFailed: " + error.toString());
                }
            }
        });

        adSuyiNativeAd.loadAd(getString(R.string.XINXILIU), 1);
    }
    /**
     * Non-null only once initADData has run, which is why onDestroy checks it.
     */
    private ADSuyiNativeAd adSuyiNativeAd;
    /**
     * Last ad received, or null if no ad came back.
     */
    private ADSuyiNativeAdInfo adSuyiNativeAdInfo;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adSuyiNativeAd != null) {
            adSuyiNativeAd.release();
        }
        try {
            adSuyiNativeAdInfo.release();
        } catch (Exception exception) {

        }
    }
}

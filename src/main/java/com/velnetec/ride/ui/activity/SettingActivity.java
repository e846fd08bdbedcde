/*
 * Shows the rider's settings screen. On start it registers for EventBus events and asks the
 * presenter for the profile. showSuccessData and showSuccessBindWXData both ask for the profile
 * again, so showSuccessMeData repaints the WeChat and emergency-contact rows from server data. One
 * onClick switch routes taps: it opens the privacy web page, the blacklist, phone reset or
 * emergency-contact screens, or starts WeChat binding or unbinding. Binding happens in two steps:
 * the tap sends a WeChat auth request, and the returned code later arrives as an Event.toBindWX
 * event, which onRefresh forwards to the presenter.
 */
package com.velnetec.ride.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braritix.msrlib.utils.CommonUtils;
import com.braritix.msrlib.view.DialogSheet;
import com.velnetec.ride.EvetBus.Event;
import com.velnetec.ride.R;
import com.velnetec.ride.base.BaseActivity;
import com.velnetec.ride.bean.MyDataBean;
import com.velnetec.ride.contract.SettingActivityContract;
import com.velnetec.ride.presenter.activity.SettingActivityPresenter;
import com.velnetec.ride.ui.webview.WebViewCommonActivity;
import com.velnetec.ride.utils.CacheUtil;
import com.velnetec.ride.utils.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseActivity<SettingActivityPresenter> implements SettingActivityContract.View {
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
    @BindView(R.id.ll_count)
    LinearLayout llCount;
    @BindView(R.id.ll_blacklist)
    LinearLayout llBlacklist;
    @BindView(R.id.ll_resetmob)
    LinearLayout llResetmob;

    @Override
    public int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    public void initEventAndData() {
        tvBaseTitle.setText("设置");
        // Registration must happen before any bind attempt, because the auth code comes back only
        // as an event; onDestroy undoes it.
        EventBus.getDefault().register(this);
        // An empty parameter map is sent, and the result arrives in showSuccessMeData.
        mPresenter.getMeData(new HashMap<String, String>());

    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void showErrorData(String data) {
        showToast(data);
    }

    @Override
    public void showSuccessImageData(String data) {

    }

    @Override
    public void showSuccessData(String data) {
        // Fetching the profile again, rather than patching the views, keeps the rows in line with
        // the server after a change.
        mPresenter.getMeData(new HashMap<String, String>());
    }

    @Override
    public void showSuccessBindWXData(String data) {
        mPresenter.getMeData(new HashMap<String, String>());
    }

    @Override
    public void showSuccessRenameData(String data) {

    }

    /**
     * Holds the last non-empty emergency contact, passed to SettingSOSActivity as extras; both
     * fields stay null until a profile arrives with a named contact.
     */
    private String sosName;
    private String sosMob;
    /**
     * Created on the first bind attempt and reused after that.
     */
    private IWXAPI api;
    /**
     * Null until the first profile arrives; while it is null, taps on the bind row do nothing.
     */
    private MyDataBean.BindBean bind;

    @Override
    public void showSuccessMeData(MyDataBean data) {
        // A null profile leaves every row as it was.
        if (data==null)return;
        bind = data.getBind();
        // Stores the profile's flag under the "settag" key.
        CacheUtil.saveBooleanData(this,"settag",data.isSettag());
        // A missing bind object counts as unbound, so the row then offers binding.
        if (null != bind && bind.isWx()) {
            tvBindWX.setText("解绑微信");
            tvBindDes.setText("已绑定");
        } else {
            tvBindWX.setText("绑定微信");
            tvBindDes.setText("未绑定");
        }
        if (data.getSos()!=null) {
            // Only a non-empty name replaces the contact: if a later profile has an empty name,
            // the label and the stored sosName and sosMob keep their earlier values.
            if (!TextUtils.isEmpty(data.getSos().getName())) {
                tvSosName.setText(data.getSos().getName());
                sosName = data.getSos().getName();
                sosMob = data.getSos().getMob();
            }
        }
    }

    @Override
    public void showSuccessDestroyData(String data) {

    }

    @OnClick({R.id.ll_back,R.id.ll_count,R.id.ll_blacklist,R.id.ll_resetmob,R.id.tv_sos_name,R.id.ll_contact_person,R.id.tmp_1,R.id.ll_bind_wx})
    public void onClick(View v){
        switch(v.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_count:
                Intent intent2=new Intent(this,WebViewCommonActivity.class);
                intent2.putExtra("url","https://privacy.example/privacy?plat=顺风车");
                intent2.putExtra("title","隐私政策");
                startActivity(intent2);
                break;
            case R.id.ll_blacklist:
                startActivity(new Intent(this,BlackListActivity.class));
                break;
            case R.id.ll_resetmob:
                startActivity(new Intent(this,ResetMobActivity.class));
                break;
            case R.id.ll_bind_wx:
                CommonUtils.voidDoubleClick(llBindWX);
                // Returning here means no dialog and no auth request can start before the profile
                // has loaded.
                if (null == bind) return;
                if (bind.isWx()) {
                    // Already bound: the unbind call goes out only after the user confirms the
                    // warning dialog.
                    DialogSheet.showWarnDialog(this, new DialogSheet.OnSheetClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            HashMap<String,String> map=new HashMap<>();
                            map.put("appid","YOUR_WX_APP_ID");
                            mPresenter.unbinWXMob(map);
                        }
                    },"请确认解绑微信？");
                } else {
                    // The toBindWX flag is stored before the installation check, so it is set even
                    // when WeChat turns out to be missing.
                    CacheUtil.saveBooleanData(this,"toBindWX",true);
                    if (null == api) {
                        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
                    }
                    if(!api.isWXAppInstalled()){
                        ToastUtil.showToast("请先安装微信客户端");
                    }else {
                        // The code from this auth request returns through an Event.toBindWX event,
                        // not as a return value.
                        SendAuth.Req req = new SendAuth.Req();
                        req.scope = "snsapi_userinfo";
                        req.state = "velnetec";
                        api.sendReq(req);
                    }
                }
                break;
            case R.id.tv_sos_name:
            case R.id.ll_contact_person:
                Intent intent3=new Intent(this,SettingSOSActivity.class);
                intent3.putExtra("name",sosName);
                intent3.putExtra("mob",sosMob);
                // Request code 22 ties this launch to the check in onActivityResult.
                startActivityForResult(intent3,22);
                break;
        }
    }
    @BindView(R.id.tv_sos_name)
    TextView tvSosName;
    @BindView(R.id.ll_contact_person)
    LinearLayout llContactPerson;
    @BindView(R.id.tmp_1)
    LinearLayout tmp1;

    @BindView(R.id.tv_bind_wx)
    TextView tvBindWX;
    @BindView(R.id.ll_bind_wx)
    LinearLayout llBindWX;
    @BindView(R.id.tv_bind_des)
    TextView tvBindDes;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 紧急联系人设置成功后重新取资料，显示新的联系人
        if (requestCode == 22 && resultCode == RESULT_OK) {
            mPresenter.getMeData(new HashMap<String, String>());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Runs on the main thread because it may show a toast and then start a presenter call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(Event.toBindWX event){
        String code = event.code;
        // A null or empty code means there was no authorization, so nothing is sent to the
        // presenter.
        if (TextUtils.isEmpty(code)){
            showToast("微信绑定失败");
            return;
        }
        HashMap<String,String> map=new HashMap<>();
        map.put("appid","YOUR_WX_APP_ID");
        map.put("code",code);
        mPresenter.binWX(map);
    }
}

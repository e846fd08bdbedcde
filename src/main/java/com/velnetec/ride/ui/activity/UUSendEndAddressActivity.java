/*
 * Collects contact details for the second address of a delivery order, then opens
 * UUSubmitOrderActivity with both addresses. The isSend extra decides which side was already
 * chosen: when true, the incoming "addressBean" is the start and this screen fills in the end;
 * otherwise the roles swap. The user picks the address through UUAddressStartSearchActivity, whose
 * result comes back under request code 111. On submit, the typed name, phone and note are written
 * onto the side edited here, and both beans are passed to the order screen along with isSend.
 */
package com.velnetec.ride.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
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
import com.velnetec.ride.bean.StationsDetailBean;
import com.velnetec.ride.contract.UUAddressActivityContract;
import com.velnetec.ride.presenter.activity.UUAddressActivityPresenter;
import com.velnetec.ride.utils.RegexpKit;
import com.velnetec.ride.utils.ToastUtil;

public class UUSendEndAddressActivity extends BaseActivity<UUAddressActivityPresenter> implements UUAddressActivityContract.View {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_right)
    TextView tvBaseRight;
    @BindView(R.id.tv_base_right_iv)
    ImageView tvBaseRightIv;
    @BindView(R.id.tops)
    RelativeLayout tops;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_address_des)
    EditText etAddressDes;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_select_address)
    TextView tvSelectAddress;
    /**
     * Chooses which bean this screen edits: the end when true, the start when false.
     */
    private boolean isSend;
    /**
     * The two addresses of the order. The one passed in as "addressBean" is required; the other
     * may stay null until the user picks it.
     */
    private StationsDetailBean.PointBean addressBean_start;
    private StationsDetailBean.PointBean addressBean_end;


    @Override
    public void initEventAndData() {
        Intent intent = getIntent();
        isSend = intent.getBooleanExtra("isSend", false);

        if(isSend){
            tvBaseTitle.setText("完善收货信息");
            addressBean_start = (StationsDetailBean.PointBean) intent.getSerializableExtra("addressBean");
            if(null == addressBean_start) {
                ToastUtil.showToast("请先定位...");
                finish();
            }
            // An optional end address from the caller only fills the label; its contact fields are
            // not loaded into the form.
            addressBean_end =  (StationsDetailBean.PointBean) intent.getSerializableExtra("addressBean_end");
            if(null != addressBean_end) {
                tvSelectAddress.setText(addressBean_end.getName());
            }

        }else{
            tvBaseTitle.setText("完善发货信息");
            addressBean_end = (StationsDetailBean.PointBean) intent.getSerializableExtra("addressBean");
            if(null == addressBean_end) {
                ToastUtil.showToast("请先定位...");
                finish();
            }
            addressBean_start =  (StationsDetailBean.PointBean) intent.getSerializableExtra("addressBean_start");
            if(null != addressBean_start) {
                tvSelectAddress.setText(addressBean_start.getName());
            }
        }
    }



    @Override
    public int getLayout() {
        return R.layout.activity_uu_address_take;
    }
    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }
    @OnClick({R.id.ll_back,R.id.tv_select_address,R.id.btn_submit})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_submit:
                //点击提交
                if (addressBean_start == null || addressBean_end == null) {
                    ToastUtil.showToast("请先选择地址");
                    return;
                }
                String linkPerson = etName.getText().toString().trim();
                if (TextUtils.isEmpty(linkPerson)) {
                    ToastUtil.showToast("请填写联系人姓名");
                    return;
                }
                String linkMob = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(linkMob)) {
                    ToastUtil.showToast("请填写联系人电话");
                    return;
                }
                // The trimmed phone must also pass RegexpKit.verifyMobile, not just be non-empty.
                if (!RegexpKit.verifyMobile(linkMob)) {
                    ToastUtil.showToast("请填写正确的手机号");
                    return;
                }
                // The description is optional; an empty box stores an empty string as memo.
                String addressDes = etAddressDes.getText().toString().trim();
                // Contact fields go onto the side this screen edits; the other bean is passed on
                // as it arrived.
                if(isSend) {
                    addressBean_end.setXingming(linkPerson);
                    addressBean_end.setPhone(linkMob);
                    addressBean_end.setMemo(addressDes);
                }else {
                    addressBean_start.setXingming(linkPerson);
                    addressBean_start.setPhone(linkMob);
                    addressBean_start.setMemo(addressDes);
                }
                Intent intent = new Intent(this,UUSubmitOrderActivity.class);
                intent.putExtra("addressBean_start",addressBean_start);
                intent.putExtra("addressBean_end",addressBean_end);
                intent.putExtra("isSend",isSend);
                startActivity(intent);
                // This screen finishes after starting the order screen, so going back from there
                // skips it.
                finish();
                break;
            case R.id.tv_select_address:
                Intent intent1 = new Intent(this, UUAddressStartSearchActivity.class);
                // The search opens in the city of the address being edited if it is set, and
                // otherwise in the other side's city, so a first pick starts from the known
                // address.
                if(isSend) {
                    if(addressBean_end == null) {
                        intent1.putExtra("cityName", addressBean_start.getCityName());
                        intent1.putExtra("cityCode",addressBean_start.getAdCode());
                    }else {
                        intent1.putExtra("cityName", addressBean_end.getCityName());
                        intent1.putExtra("cityCode",addressBean_end.getAdCode());
                    }
                }else {
                    if(addressBean_start == null) {
                        intent1.putExtra("cityName", addressBean_end.getCityName());
                        intent1.putExtra("cityCode",addressBean_end.getAdCode());
                    }else {
                        intent1.putExtra("cityName", addressBean_start.getCityName());
                        intent1.putExtra("cityCode",addressBean_start.getAdCode());
                    }
                }
                startActivityForResult(intent1,111);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search leaves the current address and form untouched; checking the result
        // first also avoids reading a data intent that may be null.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 111) {
            if (isSend) {
                addressBean_end =  (StationsDetailBean.PointBean) data.getSerializableExtra("addressBean");
                if(addressBean_end != null) {
                    tvSelectAddress.setText(addressBean_end.getCityName() + " · " + addressBean_end.getName());
                    // Only entries flagged as history refill the name, phone and note; other picks
                    // leave the typed values in place.
                    if(addressBean_end.isHistory()) {
                        etName.setText(addressBean_end.getXingming());
                        etPhone.setText(addressBean_end.getPhone());
                        etAddressDes.setText(addressBean_end.getMemo());

                    }
                }
            } else {
                addressBean_start =  (StationsDetailBean.PointBean) data.getSerializableExtra("addressBean");
                if(addressBean_start != null) {
                    tvSelectAddress.setText(addressBean_start.getCityName() + " · " + addressBean_start.getName());
                    if(addressBean_start.isHistory()) {
                        etName.setText(addressBean_start.getXingming());
                        etPhone.setText(addressBean_start.getPhone());
                        etAddressDes.setText(addressBean_start.getMemo());
                    }
                }
            }
        }
    }
}

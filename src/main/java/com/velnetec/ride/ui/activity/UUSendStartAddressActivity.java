/*
 * Edits the contact name, phone and note of one address passed in as "addressBean" and hands it
 * back to the caller with RESULT_OK under the same extra. The form is prefilled from that bean,
 * and the address itself can be swapped through UUAddressStartSearchActivity using request code
 * 111. Submit validates the fields before writing them onto the bean, and isSend only selects the
 * screen title.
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

public class UUSendStartAddressActivity extends BaseActivity<UUAddressActivityPresenter> implements UUAddressActivityContract.View {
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
    private boolean isSend;
    /**
     * The address being edited: required at start, replaced by each search pick, and returned on
     * submit.
     */
    private StationsDetailBean.PointBean addressBean;


    @Override
    public void initEventAndData() {
        Intent intent = getIntent();
        isSend = intent.getBooleanExtra("isSend", false);
        addressBean = (StationsDetailBean.PointBean) intent.getSerializableExtra("addressBean");
        if(isSend){
            tvBaseTitle.setText("完善发货信息");
        }else{
            tvBaseTitle.setText("完善收货信息");
        }
        // The contact fields are prefilled from the incoming bean; without a bean the screen shows
        // a toast and closes.
        if(null != addressBean) {
            etName.setText(addressBean.getXingming());
            etPhone.setText(addressBean.getPhone());
            tvSelectAddress.setText(addressBean.getCityName() + " · " + addressBean.getName());
            etAddressDes.setText(addressBean.getMemo());
        }else{
            ToastUtil.showToast("请先定位...");
            finish();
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
                // Checks run in order and stop at the first failure with a toast, so the bean
                // changes only once a name and a valid mobile number are both present.
                if (addressBean == null) {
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
                if (!RegexpKit.verifyMobile(linkMob)) {
                    ToastUtil.showToast("请填写正确的手机号");
                    return;
                }
                addressBean.setXingming(linkPerson);
                addressBean.setPhone(linkMob);
                String addressDes = etAddressDes.getText().toString().trim();
                // The note may be empty and is stored as an empty string.
                addressBean.setMemo(addressDes);
                Intent intent = new Intent();
                intent.putExtra("addressBean",addressBean);
                // The caller gets this bean back, with the new contact details, under
                // "addressBean".
                setResult(RESULT_OK,intent);
                finish();
                break;
            case R.id.tv_select_address:
                Intent intent1 = new Intent(this, UUAddressStartSearchActivity.class);
                // The search screen opens in the current address's city, with its adCode passed as
                // the city code.
                intent1.putExtra("cityName",addressBean.getCityName());
                intent1.putExtra("cityCode",addressBean.getAdCode());
                startActivityForResult(intent1,111);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search returns early, keeping the current address and form.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 111) {
            addressBean =  (StationsDetailBean.PointBean) data.getSerializableExtra("addressBean");
            if(addressBean != null) {
                tvSelectAddress.setText(addressBean.getCityName() + " · " + addressBean.getName());
                // Only history entries refill the form; a new tip changes the address but keeps
                // the typed contact details.
                if(addressBean.isHistory()) {
                    etName.setText(addressBean.getXingming());
                    etPhone.setText(addressBean.getPhone());
                    etAddressDes.setText(addressBean.getMemo());
                }
            }
        }

    }
}

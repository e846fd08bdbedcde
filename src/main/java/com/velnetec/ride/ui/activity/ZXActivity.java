/*
 * Shows a form that takes a name, an ID card number and a phone number and sends them on, above a
 * notice text whose two bracketed titles open local HTML pages in a dialog. initEventAndData
 * builds the styled notice once. The submit click checks the three fields in order and fills
 * shareMap and calls mPresenter.sharedGins only if all three pass. showSuccessData is the contract
 * callback that toasts and closes the screen.
 */
package com.velnetec.ride.ui.activity;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braritix.msrlib.utils.CommonUtils;
import com.braritix.msrlib.view.DialogSheet;
import com.velnetec.ride.R;
import com.velnetec.ride.base.BaseActivity;
import com.velnetec.ride.contract.ZXActivityContract;
import com.velnetec.ride.presenter.activity.ZXActivityPresenter;
import com.velnetec.ride.utils.RegexpKit;
import com.velnetec.ride.utils.SMSUtil;
import com.velnetec.ride.utils.ToastUtil;

import java.util.HashMap;

public class ZXActivity extends BaseActivity<ZXActivityPresenter> implements ZXActivityContract.View {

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
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_carid)
    EditText etCarid;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.checkbox_red)
    CheckBox checkboxRed;
    @BindView(R.id.tv_baoxain)
    TextView tvBaoxian;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.ll_show_zx)
    LinearLayout llShowZx;
    /**
     * Request parameters reused across submits: each submit that passes validation overwrites the
     * same three keys name, idno and mob, so no stale value from an earlier attempt is sent.
     */
    private HashMap<String, String> shareMap = new HashMap<>();
    @Override
    public int getLayout() {
        return R.layout.activity_zx;
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initEventAndData() {
        String sBaoxian = getResources().getString(R.string.baoxian_des);
        // Both titles must appear in baoxian_des. Each is six characters long including the 《 》
        // marks, which is where the +6 span ends come from, and an indexOf result of -1 would make
        // setSpan throw.
        int start1 = sBaoxian.indexOf("《赠险须知》");
        int start2 = sBaoxian.indexOf("《用户协议》");
        SpannableString sp = new SpannableString(sBaoxian);
        // The blue colour comes only from these foreground spans; the clickable spans below set no
        // colour of their own.
        ForegroundColorSpan span1 = new ForegroundColorSpan(getResources().getColor(R.color.colorBlue));
        sp.setSpan(span1, start1, start1 + 6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ForegroundColorSpan span2 = new ForegroundColorSpan(getResources().getColor(R.color.colorBlue));
        sp.setSpan(span2, start2, start2 + 6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // Tapping the first title opens the zxian.html asset in a dialog. Overriding
        // updateDrawState without calling super keeps the default link colour and underline off,
        // so the blue foreground span shows and no underline is drawn.
        sp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                DialogSheet.showWarnDialogPingAn(ZXActivity.this, null, "file:///android_asset/zxian.html");
                CommonUtils.voidDoubleClick(tvBaoxian);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, start1, start1 + 6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // Same as the first span, but for the second title and the xieyipk.html asset.
        sp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                DialogSheet.showWarnDialogPingAn(ZXActivity.this, null, "file:///android_asset/xieyipk.html");
                CommonUtils.voidDoubleClick(tvBaoxian);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, start2, start2 + 6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // Colour 0 is fully transparent, so a tapped title leaves no highlight. The
        // LinkMovementMethod is what delivers taps to the clickable spans at all.
        tvBaoxian.setHighlightColor(0);
        tvBaoxian.setMovementMethod(LinkMovementMethod.getInstance());
        tvBaoxian.setText(sp);
    }

    @Override
    public void showSuccessData(String result) {
        ToastUtil.showToast("已提交申请");
        finish();
    }

    @OnClick({R.id.ll_back, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back://返回
                finish();
                break;
            case R.id.btn_submit:
                // Fields are checked in the order name, ID card, phone, and the first failure
                // returns early, so at most one message shows per tap.
                String name = etName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showToast("请输入姓名");
                    return;
                }
                String carid = etCarid.getText().toString().trim();
                if (TextUtils.isEmpty(carid) || !RegexpKit.verifyIdCard(carid)) {
                    ToastUtil.showToast("请输入正确的身份证");
                    return;
                }
                String phone = etPhone.getText().toString().trim();
                // A true result from judgePhoneNums stops the submit; the request is sent only
                // when it returns false.
                boolean flag = SMSUtil.judgePhoneNums(this, phone);
                if (flag) {
                    return;
                }
                shareMap.put("name", name);
                shareMap.put("idno",carid);
                shareMap.put("mob",phone);
                mPresenter.sharedGins(shareMap);

                break;
        }
    }
}

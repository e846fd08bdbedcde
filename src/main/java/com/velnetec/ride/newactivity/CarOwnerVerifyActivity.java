/*
 * Lets a user submit car-owner verification: plate, model and color fields plus two document
 * photos. Tapping a photo slot sets isFront and opens a popup offering camera or gallery.
 * TakePhoto then calls takeSuccess with a compressed image, which is shown in that slot and posted
 * as a Base64 data URL by uploadPhoto. A successful upload stores the server's returned data in
 * frontImg or backImg and sets hasFront or hasBack, and the commit handler requires both flags
 * before commitVerify posts everything with an MD5 token. isFront is shared state read later by
 * the callbacks, so it must still name the right slot when each upload completes.
 */
package com.velnetec.ride.newactivity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DoublePicker;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.velnetec.ride.R;
import com.velnetec.ride.RideApplication;
import com.velnetec.ride.utils.AllCapTransformationMethod;
import com.velnetec.ride.utils.Base64;
import com.velnetec.ride.utils.MD5Util;
import com.velnetec.ride.utils.SPUtils;
import com.velnetec.ride.utils.Tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CarOwnerVerifyActivity extends TakePhotoActivity {
    private static final String TAG = "CarOwnerVerifyActivity";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.et_car_type)
    EditText etCarType;
    @BindView(R.id.et_car_num)
    EditText etCarNum;
    @BindView(R.id.et_car_color)
    EditText etCarColor;
    @BindView(R.id.iv_one)
    ImageView ivOne;
    @BindView(R.id.iv_two)
    ImageView ivTwo;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    /**
     * Built on first use in showCityDialog and reused afterwards, so the last selection stays when
     * it is reopened.
     */
    private DoublePicker cityPicker;
    /**
     * Filled once by initData, and indexed by the picker's first wheel.
     */
    private List<String> provinces;
    private List<String> letters;
    /**
     * Replaced by a new popup on each uploadCard call; onBackPressed dismisses whichever one is
     * current.
     */
    private PopupWindow cardPopupwindow;
    /**
     * Built lazily on the first showPhotoDialog call and reused after that.
     */
    private BottomSheetDialog photoDialog;
    /**
     * True for the driving-licence slot (iv_one) and false for the vehicle-licence slot (iv_two).
     * takeSuccess reads it, and so do uploadPhoto's getParams and its response.
     */
    private boolean isFront;
    private TakePhoto takePhoto;
    /**
     * Values taken from the "data" field of a successful upload response. commitVerify sends them
     * as di1 and di2.
     */
    private String frontImg,backImg;
    /**
     * Set to true only by a successful upload, and no shown code resets them. A slot that uploaded
     * once keeps counting as done even if a later upload for it fails.
     */
    private boolean hasFront,hasBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_owner_verify);
        // Views must be bound before tvTitle and etCarNum are used below.
        ButterKnife.bind(this);
        tvTitle.setText("车主认证");
        // Cached so that both popups and the compress/option helpers configure the same TakePhoto
        // instance.
        takePhoto = getTakePhoto();
        initData();
        etCarNum.setTransformationMethod(new AllCapTransformationMethod());
    }

    @OnClick({R.id.tv_commit, R.id.tv_city, R.id.iv_one, R.id.iv_two,R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                // Checks run in a fixed order: plate, model, color, then the front upload, then
                // the back upload. The first one that fails shows its toast and stops, so
                // commitVerify runs only when all five pass.
                if(TextUtils.isEmpty(etCarNum.getText().toString())){
                    Toast.makeText(this, "车牌号不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(TextUtils.isEmpty(etCarType.getText().toString())){
                    Toast.makeText(this, "车辆型号不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(TextUtils.isEmpty(etCarColor.getText().toString())){
                    Toast.makeText(this, "车辆颜色不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(!hasFront){
                    Toast.makeText(this, "驾驶证未上传成功，请重新上传", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(!hasBack){
                    Toast.makeText(this, "行驶证未上传成功，请重新上传", Toast.LENGTH_SHORT).show();
                    return;
                }

                commitVerify();
                break;
            case R.id.tv_city:
                showCityDialog();
                break;
            case R.id.iv_one:
                // Must be set before the popup opens, because the image result arrives later
                // through takeSuccess, which has no other way to know the slot.
                isFront = true;
                uploadCard("您的驾驶证正面照", R.drawable.icon_a2);
                break;
            case R.id.iv_two:
                isFront = false;
                uploadCard("您的行驶证正面照", R.drawable.icon_a1);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void initData() {
        // Splitting on commas gives 34 one-character province prefixes and 26 letters. Index 0 of
        // each list is the picker's default selection.
        String province = "豫,京,津,沪,渝,蒙,新,藏,宁,桂,港,澳,台,黑,吉,辽,晋,冀,青,鲁,苏,皖,浙," +
                "闽,赣,湘,鄂,粤,琼,甘,陕,黔,云,川";
        String letter = "A,B,C,D,E,F,G,H,I,J,K,L,M,N,O,P,Q,R,S,T,U,V,W,X,Y,Z";
        String[] strings = province.split(",");
        // Arrays.asList returns a fixed-size list backed by the array, so these lists cannot be
        // added to.
        provinces = Arrays.asList(strings);
        String[] strings1 = letter.split(",");
        letters = Arrays.asList(strings1);
    }

    private void showCityDialog() {
        if (cityPicker == null) {
            cityPicker = new DoublePicker(this, provinces, letters);
            cityPicker.setDividerVisible(true);
            cityPicker.setCycleDisable(true);
            cityPicker.setSelectedIndex(0, 0);
            cityPicker.setTextSize(16);
            cityPicker.setContentPadding(35, 5);
            cityPicker.setOnPickListener(new DoublePicker.OnPickListener() {
                @Override
                public void onPicked(int selectedFirstIndex, int selectedSecondIndex) {
                    // The picked pair is joined into the plate prefix. For example, indices (1, 2)
                    // give the second province entry followed by "C". commitVerify puts this text
                    // in front of the typed plate number.
                    tvCity.setText(provinces.get(selectedFirstIndex) + letters.get(selectedSecondIndex));
                }
            });
        }
        cityPicker.show();
    }

    private void showPhotoDialog(){
        if(photoDialog==null){
            photoDialog = new BottomSheetDialog(this);
            View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_take_photo, null);
            photoDialog.setContentView(inflate);
            inflate.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    photoDialog.dismiss();
                }
            });
            inflate.findViewById(R.id.tv_camera).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each capture gets a new timestamp-named file in a temp folder under external
                    // storage. Missing parent folders are created first so the camera has a place
                    // to write.
                    File file=new File(Environment.getExternalStorageDirectory(), "/temp/"+System.currentTimeMillis() + ".jpg");
                    if (!file.getParentFile().exists())file.getParentFile().mkdirs();
                    Uri imageUri = Uri.fromFile(file);
                    configCompress(takePhoto);
                    // Camera captures get both compression and the photo options; the album path
                    // below sets only compression.
                    configTakePhotoOption(takePhoto);
                    takePhoto.onPickFromCapture(imageUri);
                    photoDialog.dismiss();

                }
            });
            inflate.findViewById(R.id.tv_album).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    configCompress(takePhoto);
                    takePhoto.onPickFromGallery();
                    photoDialog.dismiss();
                }
            });
        }
        photoDialog.show();
    }

    private void uploadCard(String cardTitle, int resId) {
        View menu = LayoutInflater.from(this).inflate(R.layout.popupwindow_upload_card, null);
        // A new popup is created on every tap, and the field now points at it. Both button
        // handlers and onBackPressed dismiss it through this field.
        cardPopupwindow = new PopupWindow(menu);
        cardPopupwindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        cardPopupwindow.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        cardPopupwindow.setOutsideTouchable(false);
        TextView tvCard = menu.findViewById(R.id.tv_card_type);
        ImageView ivCard = menu.findViewById(R.id.iv_card_type);
        tvCard.setText(cardTitle);
        ivCard.setImageResource(resId);

        Button btn_take = menu.findViewById(R.id.btn_take_photo);
        Button btn_local = menu.findViewById(R.id.btn_local_upload);
        ImageView cancle_upload = menu.findViewById(R.id.btn_cancle_upload);

        //拍照
        configCompress(takePhoto);
        configTakePhotoOption(takePhoto);

        btn_local.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                configCompress(takePhoto);
                takePhoto.onPickFromGallery();
                if (cardPopupwindow != null) {
                    cardPopupwindow.dismiss();
                }
            }
        });
        btn_take.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File file=new File(Environment.getExternalStorageDirectory(), "/temp/"+System.currentTimeMillis() + ".jpg");
                if (!file.getParentFile().exists())file.getParentFile().mkdirs();
                Uri imageUri = Uri.fromFile(file);
                configCompress(takePhoto);
                configTakePhotoOption(takePhoto);
                takePhoto.onPickFromCapture(imageUri);
                if (cardPopupwindow != null) {
                    cardPopupwindow.dismiss();
                }
            }
        });
        cancle_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cardPopupwindow != null) {
                    cardPopupwindow.dismiss();
                }
            }
        });
        View fatherView = LayoutInflater.from(this).inflate(R.layout.activity_car_owner_verify, null);
        cardPopupwindow.showAtLocation(fatherView, Gravity.CENTER, 0, 0);
    }

    //提交信息
    private void commitVerify(){
        // The progress dialog is dismissed in both the success and error listeners below.
        Tools.ShowProgressDialog("提交中...",this);
        final String uid = SPUtils.getInstance(this).takeUid();
        final String session = SPUtils.getInstance(this).takeSession_id();
        String url = "http://203.0.113.10/index.php?c=Apprdeiver&a=addData";
        // The signed string lists the same values that getParams sends, in the order uid, di1,
        // di2, cartype, an empty zhifubao, carnumber (city prefix plus plate) and carcolor,
        // followed by a constant suffix. If a parameter changes, this string must change the same
        // way or the token will no longer match the posted values.
        String md5 = "uid="+uid+"&di1="+frontImg+"&di2="+backImg+"&cartype="+etCarType.getText().toString()
                +"&zhifubao=&carnumber="+tvCity.getText().toString()+etCarNum.getText().toString()
                +"&carcolor="+etCarColor.getText().toString()+ "SIGN_SALT_PLACEHOLDER";
        final String token = MD5Util.md5(md5);
        StringRequest request = new StringRequest(StringRequest.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Tools.DissmisProgressDialog();
                Log.e(TAG, "commitVerify: "+s );
                try {
                    JSONObject root = new JSONObject(s);
                    String flag = root.getString("flag");
                    // Only the flag "Success" gives feedback and closes the screen. Any other flag
                    // leaves the screen open with no message. Unparseable JSON is only logged.
                    if(flag.equals("Success")){
                        Toast.makeText(getApplicationContext(), "提交成功，请耐心等待审核", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Tools.DissmisProgressDialog();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("uid",uid);
                map.put("di1",frontImg);
                map.put("di2",backImg);
                map.put("cartype",etCarType.getText().toString());
                map.put("zhifubao","");
                map.put("carnumber",tvCity.getText().toString()+etCarNum.getText().toString());
                map.put("carcolor",etCarColor.getText().toString());
                map.put("token",token);
                // The session id is sent alongside the token, but it is not part of the signed
                // string.
                map.put("session",session);

                return map;
            }
        };
        RideApplication.queue.add(request);
    }


    /**
     * Posts one compressed image for the slot that isFront names at the time the request is built.
     * The reply's data value decides what commitVerify later sends for that slot.
     */
    private void uploadPhoto(final String imgPath){
        final String uid = SPUtils.getInstance(this).takeUid();
        String uploadURL = "http://203.0.113.10/index.php?c=Member&a=changeimg";
        /**
         * 第一个参数传递请求方式，比如Get或者是Post；
         * 第二个参数传递服务器地址；
         * 第三个参数是回调方法，请求成功会自动调用该方法；
         * 第四个参数是一个错误响应方式，请求失败会自动调用该方法；
         */
        Tools.ShowProgressDialog("正在上传请稍候",this);
        StringRequest request = new StringRequest(StringRequest.Method.POST, uploadURL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e(TAG, "uploadhead: " + response);
                try {
                    JSONObject root = new JSONObject(response);
                    String result = root.getString("flag");
                    // A successful reply's data value goes into the slot that isFront names when
                    // the response arrives. Switching slots before the reply comes back would
                    // store it under the other slot.
                    if (result.equals("Success")) {
                        Tools.DissmisProgressDialog();
                        Toast.makeText(CarOwnerVerifyActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                        if(isFront){
                            frontImg = root.getString("data");
                            hasFront = true;
                        }else{
                            backImg = root.getString("data");
                            hasBack = true;
                        }

                    } else {
                        // Failure flags leave hasFront and hasBack unchanged, so a slot that never
                        // succeeded still blocks commit.
                        Tools.DissmisProgressDialog();
                        Toast.makeText(CarOwnerVerifyActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Tools.DissmisProgressDialog();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Tools.DissmisProgressDialog();
            }
        }) {
            // 重写该方法，传递参数（key ，value）：服务器以该标签或者是字段作为索引获取相关值；
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                if(isFront){
                    // img1 marks the driving-licence slot and img2 the vehicle-licence slot,
                    // matching the order of di1 and di2 in commitVerify.
                    map.put("src","img1");
                }else{
                    map.put("src","img2");
                }
                map.put("uid",uid);

                // The image is read and encoded here, so the file is opened when Volley builds the
                // body, not when uploadPhoto is called.
                String data = GetImageStr(imgPath);
                // For example, encoded text "abc" is sent as "data:image/jpg;base64,abc".
                String base64_url = "data:image/jpg;base64," + data;
                map.put("base64_image_content", base64_url);

                return map;
            }
        };

        // 将请求加入全局的请求队列
        RideApplication.queue.add(request);
    }

    // 将图片转换成Base64编码的字符串
    public static String GetImageStr(String imgFile)
    {//将图片文件转化为字节数组字符串，并对其进行Base64编码处理
        byte[] data = null;
        //读取图片字节数组

        try
        {

            InputStream in = new FileInputStream(imgFile);
            data = new byte[in.available()];
            in.read(data);
            in.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        int length = data.length;

        //对字节数组Base64编码
        //返回Base64编码过的字节数组字符串
        return Base64.encode(data);

    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        Log.e(TAG, "takeFail: " + msg);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        ArrayList<TImage> images = result.getImages();
        // Uses the compressed path of the last image in the result list. When more than one image
        // comes back, only the last one is shown and uploaded.
        String compressPath = images.get(images.size() - 1).getCompressPath();
        if (isFront) {
            Glide.with(getApplicationContext()).load(new File(compressPath)).into(ivOne);
            uploadPhoto(compressPath);
        } else {
            Glide.with(getApplicationContext()).load(new File(compressPath)).into(ivTwo);
            uploadPhoto(compressPath);
        }


    }

    private void configCompress(TakePhoto takePhoto) {
        // Limits are 100 × 1024 = 102400 for the size and 800 for the pixel limit. The pixel limit
        // is the larger of width and height, both 800 here. enableReserveRaw(true) keeps the
        // uncompressed file.
        int maxSize = 100 * 1024;
        int width = 800;
        int height = 800;
        boolean showProgressBar = true;
        boolean enableRawFile = true;
        CompressConfig config;
        config = new CompressConfig.Builder()
                .setMaxSize(maxSize)
                .setMaxPixel(width >= height ? width : height)
                .enableReserveRaw(enableRawFile)
                .create();
        // The second argument asks TakePhoto to show its progress bar while compressing.
        takePhoto.onEnableCompress(config, showProgressBar);
    }

    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setCorrectImage(true);
        // Applied before each camera capture, and also when a card popup opens.
        takePhoto.setTakePhotoOptions(builder.create());
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open card popup. Only when no popup is showing does it leave the
        // screen.
        if (cardPopupwindow != null && cardPopupwindow.isShowing()) {
            cardPopupwindow.dismiss();
        } else {
            super.onBackPressed();
        }
    }
}

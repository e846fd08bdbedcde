/*
 * Shows and edits the signed-in user's profile (name, age, sex, industry, self-introduction and
 * avatar) against a remote member API. On view creation it reads uid and session from SPUtils,
 * fetches the profile with OkHttpUtils and fills the form, then loads the server avatar over the
 * locally cached one. Sex and industry come from list dialogs; the avatar runs permission check,
 * then gallery picker or camera, then CropImageActivity, then a Base64 upload through the Volley
 * queue, whose outcome reaches the UI through the handler. The finish button posts all fields with
 * an MD5 token and mirrors them into SPUtils. skipReload stops the onResume reload after returning
 * from a picked, taken or cropped image.
 */
package com.velnetec.ride.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.velnetec.ride.R;
import com.velnetec.ride.picture.CropImageActivity;
import com.velnetec.ride.picture.PictureActivity;
import com.velnetec.ride.utils.Base64;
import com.velnetec.ride.utils.MD5Util;
import com.velnetec.ride.utils.MyToast;
import com.velnetec.ride.utils.SPUtils;
import com.velnetec.ride.utils.Tools;
import com.velnetec.ride.widget.CircleImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.BitmapCallback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改个人信息Fragment
 */

public class PersonalMessageFragment extends Fragment implements View.OnClickListener {

    /**
     * Both request codes ask for the same WRITE_EXTERNAL_STORAGE permission; they differ only so
     * onRequestPermissionsResult knows whether to continue to the gallery or the camera.
     */
    private static final int MY_PERMISSIONS_REQUEST_ALBUM = 6;//读取相册的权限
    private static final int MY_PERMISSIONS_REQUEST_CAMERA = 7;//打开相机的权限
    CircleImageView civ_personal_head;
    TextView tv_personal_sex;
    ImageView iv_back;
    /**
     * Order matters: setHead maps dialog index 0 to choose() and index 1 to take().
     */
    private String[] items = new String[]{"\u9009\u62e9\u672c\u5730\u56fe\u7247", "\u62cd\u7167"};
    EditText et_personal_name;
    EditText et_personal_age;
    Button btn_personal_ok;
    TextView tv_personal_work;
    EditText et_personal_introduce;
    /**
     * Order matters: setSex turns index 0 into server code "1" and index 1 into "0", and getMsg
     * maps the codes back to the same two labels.
     */
    private String[] sexs = new String[]{"\u7537", "\u5973"};
    /**
     * setWork's switch copies works[i] for i from 0 to 13, one case per entry, so a new entry also
     * needs a new case there.
     */
    private String[] works = new String[]{"\u4e92\u8054\u7f51", "\u7535\u5b50\u7c7b", "\u5efa\u7b51", "\u6587\u5316\u4f20\u5a92", "\u91d1\u878d\u7c7b", "\u6d88\u8d39\u54c1", "\u6c7d\u8f66", "\u6559\u80b2", "\u8d38\u6613", "\u751f\u7269", "\u80fd\u6e90", "\u653f\u5e9c\u673a\u6784", "\u670d\u52a1\u4e1a", "\u5176\u4ed6"};
    String nickname = null;
    String age = null;
    String industry = null;
    /**
     * Written by getMsg and setSex; verifyMessage does not read it and instead derives the code
     * from the sex label's text.
     */
    String sex = null;
    /**
     * Set by takecamera and cleared after an upload response, once the captured file is deleted;
     * gallery picks leave it false, so the user's chosen file is never deleted.
     */
    private boolean isCamera;
    /**
     * Created in onCreateView and stopped in onDestroyView; verifyMessage and uploadHead both
     * enqueue on it.
     */
    RequestQueue queue;
    String uid;
    String session;
    /**
     * Result codes for startActivityForResult; onActivityResult routes the picker, crop and camera
     * results by these values.
     */
    private static final int PHOTO_PICKED_WITH_DATA = 3021;// 选择图片的requestcode
    private static final int TAKE_PHOTO_REQUEST_CODE = 1;
    private static final int CAMERA_CROP_DATA = 3022;
    private static final int CAMERA_WITH_DATA = 3023;
    /**
     * Output file handed to the camera; read again when CAMERA_WITH_DATA returns and deleted after
     * the upload response.
     */
    private File mCurrentPhotoFile;
    SPUtils utils;
    /**
     * Cropped image path from CAMERA_CROP_DATA; uploadHead encodes this file and newHead displays
     * it after a successful upload.
     */
    private String newPath;
    /**
     * Set on every activity result so the onResume that follows does not refetch the profile and
     * overwrite what the user just picked.
     */
    private boolean skipReload;

    String uploadURL;
    /**
     * Holds the last "msg" value of an upload response; on failure the same text becomes the toast
     * shown by the handler.
     */
    String msg = "";

    /**
     * Built while the fragment is constructed, so handleMessage runs on that thread's looper; what
     * 0 means the upload succeeded, what 1 carries the error text under key "em".
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The fragment may be detached when the upload finishes; the progress dialog is still
            // dismissed, but no toast or image update is attempted.
            if (getActivity() == null) {
                Tools.DissmisProgressDialog();
                return;
            }
            if (msg.what == 0) {
                Tools.DissmisProgressDialog();
                Toast.makeText(getActivity(), "\u4e0a\u4f20\u6210\u529f", Toast.LENGTH_SHORT).show();
                newHead();
            } else if (msg.what == 1) {
                Tools.DissmisProgressDialog();
                String em = msg.getData().getString("em");
                Toast.makeText(getActivity(), em, Toast.LENGTH_SHORT).show();
            }
        }
    };
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout params from the container are not applied to the
        // root.
        View view = inflater.inflate(R.layout.fragment_personal_message,null);
        civ_personal_head = view.findViewById(R.id.civ_personal_head);
        tv_personal_sex = view.findViewById(R.id.tv_personal_sex);
        iv_back = view.findViewById(R.id.iv_back);
        et_personal_name = view.findViewById(R.id.et_personal_name);
        et_personal_age = view.findViewById(R.id.et_personal_age);
        tv_personal_work = view.findViewById(R.id.tv_personal_work);
        et_personal_introduce = view.findViewById(R.id.et_personal_introduce);
        btn_personal_ok = view.findViewById(R.id.btn_personal_ok);
        iv_back.setOnClickListener(this);
        civ_personal_head.setOnClickListener(this);
        tv_personal_sex.setOnClickListener(this);
        tv_personal_work.setOnClickListener(this);
        btn_personal_ok.setOnClickListener(this);
        // The fragment needs a live Activity here; uid and session are read once and reused by
        // every request below.
        queue = Volley.newRequestQueue(getActivity().getBaseContext());
        uid = new SPUtils(getActivity().getBaseContext()).takeUid();
        session = new SPUtils(getActivity().getBaseContext()).takeSession_id();
        utils = new SPUtils(getActivity().getBaseContext());
        // onResume also calls getMsg unless skipReload is set, so the profile is refreshed each
        // time the fragment returns to the foreground.
        getMsg();
        return view;
    }

    /**
     * Shows the cached avatar file first, then requests the profile; only when flag is "Success"
     * are the avatar refetched and the fields filled, and network errors are only logged.
     */
    private void getMsg() {
        // takeHead holds a local file path saved by the crop result, so the previous avatar
        // appears before the server answers.
        if (utils.takeHead() != null) {
            Bitmap bm = BitmapFactory.decodeFile(utils.takeHead());
            Drawable fms = new BitmapDrawable(bm);
            civ_personal_head.setImageDrawable(fms);
        }
        String url = "http://203.0.113.10/index.php?c=member&a=getUserInfo&uid="+uid+"&session="+session;
        Log.i("PersonalMessageFragment", "h\u83b7\u53d6\u4e2a\u4eba\u4fe1\u606f\u7684url---\uff1a" + url);

        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.i("PersonalMessageFragment", "\u7f51\u7edc\u83b7\u53d6\u6570\u636e\u51fa\u73b0\u9519\u8bef" );
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("PersonalMessageFragment", "\u83b7\u53d6\u7684\u4e2a\u4eba\u4fe1\u606f\u662f---\uff1a" + response);
                JSONObject root;
                try {
                    root = new JSONObject(response);
                    // The value is unused, but getString throws when "msg" is absent, so a reply
                    // without it skips the whole update.
                    root.getString("msg");
                    String flag = root.getString("flag");
                    if (flag.equals("Success")) {
                        takehead();
                        JSONObject data = root.getJSONObject("data");
                        String nickname = data.getString("nickname");
                        sex = data.getString("sex");
                        Log.i("PersonalMessageFragment", "sex---;" + sex);
                        // Sex "0" shows the same label as sexs[1] and "1" the same as sexs[0]; any
                        // other value leaves the label as the layout set it.
                        if (sex.equals("0")) {
                            tv_personal_sex.setText("\u5973");
                        } else if (sex.equals("1")) {
                            tv_personal_sex.setText("\u7537");
                        }
                        String age = data.getString("age");
                        String industry = data.getString("industry");
                        String desc = data.getString("desc");
                        // org.json's getString turns a JSON null into the text "null", so these
                        // checks keep that word out of the fields when the server has no value.
                        if (!nickname.equals("null")) {
                            et_personal_name.setText(nickname);
                        }
                        if (!age.equals("null")) {
                            et_personal_age.setText(age);
                        }
                        if (!industry.equals("null")) {
                            tv_personal_work.setText(industry);
                        }
                        if (!desc.equals("null")) {
                            et_personal_introduce.setText(desc);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Loads the avatar from a path built from uid; on error the default drawable replaces the
     * cached image, while a null bitmap leaves whatever is shown.
     */
    private void takehead() {
        String url = "http://203.0.113.10/upload/"+uid+"/face.jpg";

        OkHttpUtils.get().url(url).build().execute(new BitmapCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                civ_personal_head.setImageResource(R.drawable.icon_beijing);
            }

            @Override
            public void onResponse(Bitmap response, int id) {
                if (response != null) {
                    civ_personal_head.setImageBitmap(response);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Every view registered in onCreateView lands here; ids not listed are ignored.
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;

            case R.id.civ_personal_head://设置头像
                setHead();
                break;

            case R.id.tv_personal_sex://设置性别
                setSex();
                break;

            case R.id.tv_personal_work://设置行业
                setWork();
                break;

            case R.id.btn_personal_ok://点击完成后，上传数据
                verifyMessage();
                break;
        }
    }

    /**
     * Picking row i sets the label to works[i]; cancelling only dismisses, leaving the label
     * unchanged.
     */
    private void setWork() {
        new AlertDialog.Builder(getActivity()).setTitle("\u9009\u62e9\u884c\u4e1a").setItems(works, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                switch (i) {
                    case 0:
                        tv_personal_work.setText(works[0]);
                        break;

                    case 1:
                        tv_personal_work.setText(works[1]);
                        break;

                    case 2:
                        tv_personal_work.setText(works[2]);
                        break;

                    case 3:
                        tv_personal_work.setText(works[3]);
                        break;

                    case 4:
                        tv_personal_work.setText(works[4]);
                        break;

                    case 5:
                        tv_personal_work.setText(works[5]);
                        break;

                    case 6:
                        tv_personal_work.setText(works[6]);
                        break;

                    case 7:
                        tv_personal_work.setText(works[7]);
                        break;

                    case 8:
                        tv_personal_work.setText(works[8]);
                        break;

                    case 9:
                        tv_personal_work.setText(works[9]);
                        break;

                    case 10:
                        tv_personal_work.setText(works[10]);
                        break;

                    case 11:
                        tv_personal_work.setText(works[11]);
                        break;

                    case 12:
                        tv_personal_work.setText(works[12]);
                        break;

                    case 13:
                        tv_personal_work.setText(works[13]);
                        break;

                }
            }
        }).setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).show();
    }

    /**
     * Posts the form; Volley calls getParams when it builds the body, so the values are read from
     * the views at send time, not when the request is created.
     */
    private void verifyMessage() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://203.0.113.10/index.php?c=Member&a=addInfo", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                JSONObject root;
                try {
                    Log.i("PersonalMessageFragment", "\u8bbf\u95ee\u670d\u52a1\u5668\u83b7\u53d6\u7684\u4fe1\u606f---" + s);
                    root = new JSONObject(s);
                    String flag = root.getString("flag");
                    // On "Success" the button is disabled to block a second submit and the host
                    // Activity finishes; any other flag leaves the screen open with no message.
                    if (flag.equals("Success")) {
                        new SPUtils(getActivity().getBaseContext()).takeWeinhead();
                        MyToast.showToast(getActivity().getBaseContext(), "\u4fee\u6539\u6210\u529f");
                        btn_personal_ok.setClickable(false);
                        getActivity().finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                MyToast.showToast(getActivity().getBaseContext(), "\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25");
            }
        }) {
            // Each value is also written to SPUtils here, before the server has answered, so local
            // storage holds the edits even if the post fails.
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                String uid = new SPUtils(getActivity().getBaseContext()).takeUid();
                Log.i("PersonalMessageFragment","uid--------"+uid);
                nickname = et_personal_name.getText().toString();
                new SPUtils(getActivity().getBaseContext()).saveName(nickname);
                // Derived from the label: an exact match with sexs[0] gives "1", anything else,
                // including a label never set, gives "0".
                String sex;
                if (tv_personal_sex.getText().toString().equals("\u7537")) {
                    sex = "1";
                } else {
                    sex = "0";
                }
                new SPUtils(getActivity().getBaseContext()).saveSex(sex);
                age = et_personal_age.getText().toString();
                new SPUtils(getActivity().getBaseContext()).saveAge(age);
                industry = tv_personal_work.getText().toString();
                new SPUtils(getActivity().getBaseContext()).saveWork(industry);
                String desc = et_personal_introduce.getText().toString();
                new SPUtils(getActivity().getBaseContext()).saveIntroduce(desc);
                // The token is the MD5 of the fields in this fixed order, unencoded, plus a fixed
                // suffix; for uid 5, nickname a, sex 1, age 20 and desc hi the hashed text starts
                // "uid=5&nickname=a&sex=1&age=20&industry=". Order and values must stay identical
                // to the map below for the token to match.
                String str = "uid=" + uid + "&nickname=" + nickname + "&sex=" + sex + "&age=" + age + "&industry=" + industry + "&desc=" + desc + "YOUR_REQUEST_SALT";

                String token = MD5Util.md5(str);
                map.put("uid", uid);
                map.put("nickname", nickname);
                map.put("sex", sex);
                map.put("age", age);
                map.put("industry", industry);
                map.put("desc", desc);
                map.put("token", token);
                map.put("session", session);
                return map;
            }
        };
        queue.add(stringRequest);
    }

    /**
     * Updates both the label and the sex field; verifyMessage later rereads the label, not the
     * field.
     */
    private void setSex() {
        new AlertDialog.Builder(getActivity()).setTitle("\u9009\u62e9\u6027\u522b").setItems(sexs, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                switch (i) {
                    case 0:
                        tv_personal_sex.setText("\u7537");
                        sex = "1";
                        break;

                    case 1:
                        tv_personal_sex.setText("\u5973");
                        sex = "0";
                        break;
                }
            }
        }).setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).show();
    }

    /**
     * Only two rows exist, so the switch covers every choice; cancel just closes the dialog.
     */
    private void setHead() {
        new AlertDialog.Builder(getActivity()).setTitle("\u8bbe\u7f6e\u5934\u50cf").setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                switch (i) {
                    case 0:
                        choose();
                        break;
                    case 1:
                        take();
                        break;
                }
            }
        }).setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).show();
    }

    /**
     * The gate is WRITE_EXTERNAL_STORAGE; if it is missing the request is made with
     * MY_PERMISSIONS_REQUEST_CAMERA so a grant resumes at takecamera.
     */
    private void take() {// 检测拍照权限
        if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            // The Fragment's own requestPermissions is used so the answer is delivered to this
            // fragment's onRequestPermissionsResult.
            requestPermissions(
                    new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    MY_PERMISSIONS_REQUEST_CAMERA);
        } else {
            takecamera();
        }
    }

    /**
     * Because EXTRA_OUTPUT names mCurrentPhotoFile, the camera writes the photo there and the
     * result Intent is not needed, only the result code.
     */
    private void takecamera() {
        isCamera = true;
        mCurrentPhotoFile = Tools.doTakePhoto(getActivity());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCurrentPhotoFile));
        startActivityForResult(intent, CAMERA_WITH_DATA);
    }

    private void choose() { //检测读取相册权限
        if (ContextCompat.checkSelfPermission(getActivity().getBaseContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            requestPermissions(
                    new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    MY_PERMISSIONS_REQUEST_ALBUM);
        } else {
            choosepicture();
        }
    }

    /**
     * Single selection; PictureActivity returns the chosen path in the "imagepath" extra read by
     * onActivityResult.
     */
    private void choosepicture() {
        Intent intent = new Intent(getActivity().getBaseContext(), PictureActivity.class);
        intent.putExtra("isMultiSelect", false);
        startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_PERMISSIONS_REQUEST_ALBUM) {//读取相册权限
            // The result arrays are empty when the request is cancelled, so the length check
            // treats that as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                choosepicture();
            } else {
                Toast.makeText(getActivity(), "\u83b7\u53d6\u8bfb\u53d6\u76f8\u518c\u6743\u9650\u5931\u8d25", Toast.LENGTH_SHORT).show();
            }
        }

        if (requestCode == MY_PERMISSIONS_REQUEST_CAMERA) {//拍照权限
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takecamera();
            } else {
                Toast.makeText(getActivity(), "\u83b7\u53d6\u76f8\u673a\u6743\u9650\u5931\u8d25", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Set before the switch, so even cancelled or unknown results suppress the next reload.
        skipReload = true;

        switch (requestCode) {
            // No result code check here; a cancelled picker is expected to return null data, and a
            // blank path only triggers a toast.
            case PHOTO_PICKED_WITH_DATA: {//调用相册返回的头像路径
                if (data != null) {
                    String imagePath = data.getStringExtra("imagepath");
                    if (imagePath != null && imagePath.trim().length() != 0) {
                        Intent intent = new Intent(getActivity(), CropImageActivity.class);
                        intent.putExtra("PATH", imagePath);
                        startActivityForResult(intent, CAMERA_CROP_DATA);
                    } else {
                        Toast.makeText(getActivity(), "\u672a\u5728\u5b58\u50a8\u5361\u4e2d\u627e\u5230\u8fd9\u4e2a\u6587\u4ef6", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
            // The path is saved to SPUtils before it is checked, so a blank or null value is
            // stored too and getMsg will try to decode it next time.
            case CAMERA_CROP_DATA: {//调用剪切头像返回的数据
                if (data != null) {
                    newPath = data.getStringExtra("image");
                    new SPUtils(getActivity().getBaseContext()).saveHead(newPath);
                    Log.i("PersonalMessageFragment", "newPath:" + newPath);

                    if (!"".equals(newPath) && newPath != null) {
                        Tools.ShowProgressDialog("\u4e0a\u4f20\u4e2d...", getActivity());
                        // uploadHead only builds the request and adds it to the queue; the network
                        // work itself runs on Volley's threads.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                uploadHead();

                            }
                        }).start();
                    } else {
                        Toast.makeText(getActivity(), "\u56fe\u7247\u8def\u5f84\u4e0d\u5b58\u5728", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
            case CAMERA_WITH_DATA: {
                // Cancelled capture: nothing is cropped and mCurrentPhotoFile is left as it is.
                if (resultCode != Activity.RESULT_OK) {
                    break;
                }
                String path = mCurrentPhotoFile.getAbsolutePath();
                Intent intent = new Intent(getActivity(), CropImageActivity.class);
                // Camera and gallery both end in CropImageActivity with the same "PATH" extra and
                // result code, so one crop branch handles both.
                intent.putExtra("PATH", path); // 获取拍下来图片的路径，交给裁剪页面
                startActivityForResult(intent, CAMERA_CROP_DATA);
                break;
            }
        }
    }

    /**
     * Called by the handler on success; decodes the file at newPath, not the server copy.
     */
    private void newHead() {
        Bitmap bm = BitmapFactory.decodeFile(newPath);
        Drawable fms = new BitmapDrawable(bm);
        civ_personal_head.setImageDrawable(fms);
    }

    /**
     * Posts the cropped image as a data URI; the listeners only turn the reply into a handler
     * message, so all UI changes happen in handleMessage.
     */
    public void uploadHead() {
        uploadURL = "http://203.0.113.10/index.php?c=Member&a=changeimg";
        StringRequest request = new StringRequest(Request.Method.POST, uploadURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.i("PersonalMessageFragment", "\u4e0a\u4f20\u56fe\u7247\u8fd4\u56de\u7684\u5185\u5bb9:" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // msg is saved through utils.saveMsg whatever the flag is, and on failure it
                    // doubles as the error text.
                    msg = jsonObject.getString("msg");
                    Log.i("PersonalMessageFragment", "\u5934\u50cf\u7684\u5730\u5740---" + msg);
                    utils.saveMsg(msg);

                    String flag = jsonObject.getString("flag");
                    // Skips the flag toast when detached; the handler message below is still sent
                    // so the progress dialog gets dismissed.
                    if (getActivity() != null) {
                        MyToast.showToast(getActivity().getBaseContext(), flag);
                    }
                    Message mg = new Message();
                    if (flag.equals("Success")) {
                        mg.what = 0;
                    } else {
                        mg.what = 1;
                        Bundle b = new Bundle();
                        b.putString("em", msg);
                        mg.setData(b);
                    }

                    // Only the camera's original file is deleted, and only after a parsed reply;
                    // the cropped file at newPath is kept for newHead.
                    if (isCamera) {
                        if (mCurrentPhotoFile.isFile()) {
                            mCurrentPhotoFile.delete();
                        }
                        isCamera = false;
                    }

                    handler.sendMessage(mg);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network failures reuse the what 1 path with a fixed message, and the captured
                // camera file is not deleted here.
                Message mg = new Message();
                mg.what = 1;
                Bundle b = new Bundle();
                b.putString("em", "\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25");
                mg.setData(b);
                handler.sendMessage(mg);
            }
        }) {
            // Reads and encodes the image when Volley builds the body; "src" marks it as the face
            // image for this uid.
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                String data = GetImageStr(newPath);
                String base64_url = "data:image/jpg;base64," + data;
                map.put("src", "face");
                map.put("uid", uid);
                map.put("base64_image_content", base64_url);
                map.put("session", session);
                return map;
            }
        };
        queue.add(request);
    }

    /**
     * Reads the whole file into an array sized by available() and Base64-encodes it; on
     * IOException the array stays null and is still passed to Base64.encode.
     */
    public static String GetImageStr(String imgFile) {
        //将图片文件转化为字节数组字符串，并对其进行Base64编码处理

        byte[] data = null;
        //读取图片字节数组
        try {
            InputStream in = new FileInputStream(imgFile);
            data = new byte[in.available()];
            in.read(data);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        //对字节数组Base64编码
        return Base64.encode(data);//返回Base64编码过的字节数组字符串
    }

    /**
     * Stops this fragment's queue; onCreateView creates a new one if the view is rebuilt.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        queue.stop();
    }

    /**
     * The first resume after an activity result only clears skipReload; every other resume
     * refetches the profile.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (skipReload) {
            skipReload = false;
        } else {
            getMsg();
        }
    }
}

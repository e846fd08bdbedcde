/*
 * Runs the settings screen. It opens other screens, shares the app, signs the user out, and shows
 * whether the server reports a newer version. When the view is created, a Volley GET for the
 * version starts. Its response compares the server's number with the installed versionCode and
 * stores a URL in data. Sharing and the law row both read that URL, so it stays null until that
 * response succeeds. Quitting clears the preferences, deletes four stored images and hands off to
 * the application's exit method.
 */
package com.velnetec.ride.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import androidx.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.velnetec.ride.R;
import com.velnetec.ride.RideApplication;
import com.velnetec.ride.newactivity.LawActivity;
import com.velnetec.ride.newactivity.PersonalCenterActivity;
import com.velnetec.ride.utils.SPUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class SetFragment extends Fragment{
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @Bind(R.id.rl_clear_data)
    RelativeLayout rlClearData;
    @Bind(R.id.rl_set_new_phone)
    RelativeLayout rlSetNewPhone;
    @Bind(R.id.rl_give_good)
    RelativeLayout rlGiveGood;
    @Bind(R.id.rl_my_said)
    RelativeLayout rlMySaid;
    @Bind(R.id.rl_law_item)
    RelativeLayout rlLawItem;
    @Bind(R.id.rl_about_us)
    RelativeLayout rlAboutUs;
    @Bind(R.id.btn_quit)
    Button btnQuit;
    @Bind(R.id.tv_code)
    TextView tvCode;
    RequestQueue queue;
    String msg;
    /**
     * Holds the URL from the version response; it stays null until a success response arrives.
     */
    String data;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_set,null);
        ButterKnife.bind(this,view);
        queue = Volley.newRequestQueue(getActivity().getBaseContext());
        // Sets the title in a runnable queued to the view, so it runs after onCreateView returns
        // and not during inflation.
        view.post(new Runnable() {
            @Override
            public void run() {
                tvToolbarTitle.setText("设置");
            }
        });
        // Fires the version request on every view creation, so returning to this screen repeats
        // the check.
        getcode();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check on tvCode in getcode covers a response that is delivered after this
        // unbind.
        queue.stop();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.iv_back, R.id.rl_clear_data, R.id.rl_set_new_phone, R.id.rl_give_good, R.id.rl_my_said, R.id.rl_law_item, R.id.rl_about_us, R.id.btn_quit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            // Despite its id, this row opens the personal centre screen with a type extra that the
            // target activity reads.
            case R.id.rl_clear_data:
                Intent intent = new Intent(getActivity().getBaseContext(), PersonalCenterActivity.class);
                intent.putExtra("type", "反馈");
                startActivity(intent);
                break;
            case R.id.rl_set_new_phone:
                Intent intent1 = new Intent(getActivity().getBaseContext(), PersonalCenterActivity.class);
                intent1.putExtra("type", "3");
                startActivity(intent1);
                break;
            case R.id.rl_give_good:
                break;
            case R.id.rl_my_said:
                showShare();
                break;
            // Sends the URL from the version response as an extra, so the target screen receives
            // null if the version check has not succeeded.
            case R.id.rl_law_item:
                Intent intent2 = new Intent(getActivity().getBaseContext(), LawActivity.class);
                intent2.putExtra("islaw","0");
                intent2.putExtra("url", data);
                startActivity(intent2);
                break;
            case R.id.rl_about_us:
                break;
            // The preferences are cleared and the images deleted before the process is killed, so
            // the next launch starts signed out.
            case R.id.btn_quit:
                new SPUtils(getActivity().getBaseContext()).clearSP();
                File file=new File(getActivity().getFilesDir().getPath().toString()+"zheng.jpg");
                if (file.exists()){
                    file.delete();
                }
                File file2=new File(getActivity().getFilesDir().getPath().toString()+"fan.jpg");
                if (file2.exists()){
                    file2.delete();
                }
                File file3=new File(getActivity().getFilesDir().getPath().toString()+"jia.jpg");
                if (file3.exists()){
                    file3.delete();
                }
                File file4=new File(getActivity().getFilesDir().getPath().toString()+"xing.jpg");
                if (file4.exists()){
                    file4.delete();
                }
                // Notifies the analytics agent before the application exit call, so it can save
                // its data while the context is still valid.
                MobclickAgent.onKillProcess(getActivity().getBaseContext());
                RideApplication.getInstance().exit();
                break;
        }
    }

    private void getcode() {
        String url = "http://203.0.113.1/index.php?c=Member&a=andnum";
        // The constructor that takes only a URL and two listeners sends a GET request.
        StringRequest request = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.i("SetFragment", "获取的版本号信息:" + s);
                // Views are nulled by unbind when the view is destroyed, so a late response
                // returns here without touching any field.
                if (tvCode == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getString("flag").equals("Success")) {
                        msg = jsonObject.getString("msg");
                        int i = getversion();
                        Log.i("SetFragment", "获取的当前版本号信息-----------:" + i);
                        // The "msg" value holds the server's version number. Trimming it lets " 12
                        // " parse as 12.
                        int j = Integer.parseInt(msg.trim());
                        data = jsonObject.getString("data");
                        // For example, with server 12 and installed 11 the label turns red; with
                        // server 11 and installed 11 it reports no update and the law row stops
                        // taking clicks.
                        if (j > i) {
                            tvCode.setText("有最新版本！");
                            tvCode.setTextColor(tvCode.getResources().getColor(R.color.red));
                        } else {
                            tvCode.setText("无最新版本");
                            rlLawItem.setClickable(false);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.i("SetFragment", "网络出错:" + volleyError.toString());
            }
        });
        queue.add(request);
    }

    /**
     * Returns 0 when the package lookup fails, so in that case any positive server number counts
     * as newer.
     */
    public int getversion() {
        int versionCode = 0;
        //获取软件的版本号
        PackageManager manager = getActivity().getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(getActivity().getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    private void showShare() {
        // Must run first so that the image path given to the share dialog below points to a file
        // that exists.
        saveMybitmap("123");
        ShareSDK.initSDK(getActivity());
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        oks.setTitle("顺风车");
        // Uses the URL from the version response, which is null if that request has not succeeded.
        oks.setTitleUrl(data);
        Log.i("SetFragment", data + "::::::::::::::::::::::::::::::::");
        oks.setText("你的好友正在使用顺风车拼车出行！");
        // This path is built the same way saveMybitmap builds it for the name "123", so the two
        // must change together.
        oks.setImagePath(getActivity().getFilesDir().getPath().toString()+"123.jpg");
        oks.setUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.velnetec.ride");
        oks.setComment("");
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.velnetec.ride");
        oks.show(getActivity());
    }
    private static final File SD_ROOT = Environment.getExternalStorageDirectory();
    private String cache_folder = "file_cache";
    private static File CACHE_FOLDER = null;
    boolean isMounted = false;
    String newpath;
    /**
     * Writes the app logo to a file under the path built from the files directory and bitName.
     * createNewFile does nothing if the file exists, and FileOutputStream then truncates it.
     */
    public void saveMybitmap(String bitName)  {
            File file=new File(getActivity().getFilesDir().getPath().toString()+bitName+".jpg");

            Bitmap mBitmap = BitmapFactory.decodeResource(getResources(),
                    R.drawable.logo);
            Log.i("SetFragment", "--------" + mBitmap.toString());
            try {
                file.createNewFile();
                FileOutputStream fOut = new FileOutputStream(file);
                // Encoded as PNG even though the file ends in .jpg. The quality argument is
                // ignored for PNG.
                mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                fOut.flush();
                fOut.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
    }
}

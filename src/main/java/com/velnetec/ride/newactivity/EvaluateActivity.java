/*
 * Lets the user rate a ride order and send that rating to a server. onCreate binds the views,
 * creates a Volley queue and reads the MyOrder from the intent extra "order"; from that order it
 * loads the avatar by uid and fills in the name and car description. Clicking a big star sets star
 * and shows either the positive or the negative tag panel. Clicking a tag writes its code into one
 * of the fields one to eight. The commit button builds a comma-separated label string from those
 * codes, signs all parameters with an MD5 token and POSTs them. onDestroy stops the shared queue.
 */
package com.velnetec.ride.newactivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.velnetec.ride.R;
import com.velnetec.ride.RideApplication;
import com.velnetec.ride.bean.MyOrder;
import com.velnetec.ride.utils.MD5Util;
import com.velnetec.ride.utils.MyToast;
import com.velnetec.ride.utils.SPUtils;
import com.velnetec.ride.utils.Tools;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评价
 */
public class EvaluateActivity extends BaseActivity{

    /**
     * Set to this activity in onCreate and used for SPUtils, toasts and the progress dialog.
     */
    Context context;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @Bind(R.id.iv_toolbar_get_msg)
    ImageView ivToolbarGetMsg;
    @Bind(R.id.iv_head)
    ImageView ivHead;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_cartype)
    TextView tvCartype;
    @Bind(R.id.iv_small_star1)
    ImageView ivSmallStar1;
    @Bind(R.id.iv_small_star2)
    ImageView ivSmallStar2;
    @Bind(R.id.iv_small_star3)
    ImageView ivSmallStar3;
    @Bind(R.id.iv_small_star4)
    ImageView ivSmallStar4;
    @Bind(R.id.iv_small_star5)
    ImageView ivSmallStar5;
    @Bind(R.id.tv_sore)
    TextView tvSore;
    @Bind(R.id.tv_total)
    TextView tvTotal;
    @Bind(R.id.iv_tell)
    ImageView ivTell;
    @Bind(R.id.iv_message)
    ImageView ivMessage;
    @Bind(R.id.iv_big_star1)
    ImageView ivBigStar1;
    @Bind(R.id.iv_big_star2)
    ImageView ivBigStar2;
    @Bind(R.id.iv_big_star3)
    ImageView ivBigStar3;
    @Bind(R.id.iv_big_star4)
    ImageView ivBigStar4;
    @Bind(R.id.iv_big_star5)
    ImageView ivBigStar5;
    @Bind(R.id.tv_good1)
    TextView tvGood1;
    @Bind(R.id.tv_good2)
    TextView tvGood2;
    @Bind(R.id.tv_good3)
    TextView tvGood3;
    @Bind(R.id.tv_good4)
    TextView tvGood4;
    @Bind(R.id.ll_good)
    LinearLayout llGood;
    @Bind(R.id.tv_tag_bad1)
    TextView tvTagBad1;
    @Bind(R.id.tv_tag_bad2)
    TextView tvTagBad2;
    @Bind(R.id.tv_tag_bad3)
    TextView tvTagBad3;
    @Bind(R.id.tv_tag_bad4)
    TextView tvTagBad4;
    @Bind(R.id.tv_tag_bad5)
    TextView tvTagBad5;
    @Bind(R.id.ll_bad)
    LinearLayout llBad;
    @Bind(R.id.et_evaluate)
    EditText etEvaluate;
    @Bind(R.id.btn_commit)
    Button btnCommit;

    /**
     * Passed in through the intent; evatute reads its oid and uid, so committing depends on it
     * being present.
     */
    MyOrder order;//订单
    /**
     * Rating as a digit string from "1" to "5". It starts at "5", so committing without touching
     * the stars sends 5, and because 5 is not below 3 only the positive tags count.
     */
    String star="5";
    String phone;//手机号
    RequestQueue queue;
    /**
     * Tag codes, each empty until its tag is clicked; nothing shown here resets one once it is
     * set. Both tv_good4 and tv_tag_bad5 write to five.
     */
    String one="",two="",three="",four="",five="",six="",seven="",eight="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_evaluate);
        RideApplication.getInstance().addActivity(this);
        // Has to run after setContentView so the ids can be found, and before initData, which
        // writes to the bound views.
        ButterKnife.bind(this);
        context=this;
        // One queue for this activity, shared by the avatar request in initData and the submission
        // in evatute.
        queue= Volley.newRequestQueue(context);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatchers when the screen goes away.
        queue.stop();
    }

    private void initData() {
        tvToolbarTitle.setText("评价");
        // When there is no "order" extra, the header keeps its layout defaults and phone stays
        // null.
        order= (MyOrder) getIntent().getSerializableExtra("order");
        if (order!=null){
            String uid=order.getUid();
            String name=order.getNickname();
            String cardesc=order.getCardesc();
            phone=order.getPhone();
            RequestQueue requestQueue=queue;
            // The avatar path is built from the order's uid.
            String url="http://203.0.113.10/upload/"+uid+ "/face.jpg";
            // Max width and height of 0 make Volley decode the image without scaling it down;
            // RGB_565 uses 2 bytes per pixel. When the load fails the empty error listener leaves
            // ivHead with its layout image.
            ImageRequest imageRequest=new ImageRequest(url, new Response.Listener<Bitmap>() {
                @Override
                public void onResponse(Bitmap response) {
                    ivHead.setImageBitmap(response);
                }
            }, 0, 0, Bitmap.Config.RGB_565, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });
            requestQueue.add(imageRequest);

            // The null checks keep the layout's placeholder text when the order lacks a name or
            // car description.
            if (name!=null){
                tvName.setText(name);
            }
            if (cardesc!=null){
                tvCartype.setText(cardesc);
            }
        }
    }
    @OnClick({R.id.iv_tell, R.id.iv_message, R.id.iv_toolbar_get_msg,
            R.id.iv_big_star1, R.id.iv_big_star2, R.id.iv_big_star3, R.id.iv_big_star4, R.id.iv_big_star5,
            R.id.tv_good1, R.id.tv_good2, R.id.tv_good3, R.id.tv_good4,
            R.id.tv_tag_bad1,R.id.tv_tag_bad2,R.id.tv_tag_bad3,R.id.tv_tag_bad4,R.id.tv_tag_bad5,
            R.id.btn_commit,R.id.iv_back})
    public void onClick(View view) {
        // Dispatches on the id of the clicked view; ids with no matching case do nothing.
        switch (view.getId()) {
            case R.id.iv_tell:
                getcall();
                break;
            case R.id.btn_commit:
                evatute();
                break;

            // Tapping star n selects stars 1 to n and clears the rest. For example, star 3 turns
            // the first three on and stars 4 and 5 off, sets star to "3", and getEvalute shows the
            // good panel because 3 is not below 3.
            case R.id.iv_big_star1:
                ivBigStar1.setImageResource(R.drawable.icon_select_bigstar);
                ivBigStar2.setImageResource(R.drawable.icon_bigstar);
                ivBigStar3.setImageResource(R.drawable.icon_bigstar);
                ivBigStar4.setImageResource(R.drawable.icon_bigstar);
                ivBigStar5.setImageResource(R.drawable.icon_bigstar);
                star="1";
                getEvalute();
                break;
            case R.id.iv_big_star2:
                ivBigStar1.setImageResource(R.drawable.icon_select_bigstar);
                ivBigStar2.setImageResource(R.drawable.icon_select_bigstar);
                ivBigStar3.setImageResource(R.drawable.icon_bigstar);
                ivBigStar4.setImageResource(R.drawable.icon_bigstar);
                ivBigStar5.setImageResource(R.drawable.icon_bigstar);
                star="2";
                getEvalute();
                break;
            case R.id.iv_big_star3:
                ivBigStar1.setImageResource(R.drawable.icon_select_bigstar);
                ivBigStar2.setImageResource(R.drawable.icon_select_bigstar);
                ivBigStar3.setImageResource(R.drawable.icon_select_bigstar);
                ivBigStar4.setImageResource(R.drawable.icon_bigstar);
                ivBigStar5.setImageResource(R.drawable.icon_bigstar);
                star="3";
                getEvalute();
                break;
            case R.id.iv_big_star4:
                ivBigStar1.setImageResource(R.drawable.icon_select_bigstar);
                ivBigStar2.setImageResource(R.drawable.icon_select_bigstar);
                ivBigStar3.setImageResource(R.drawable.icon_select_bigstar);
                ivBigStar4.setImageResource(R.drawable.icon_select_bigstar);
                ivBigStar5.setImageResource(R.drawable.icon_bigstar);
                star="4";
                getEvalute();
                break;
            case R.id.iv_big_star5:
                ivBigStar1.setImageResource(R.drawable.icon_select_bigstar);
                ivBigStar2.setImageResource(R.drawable.icon_select_bigstar);
                ivBigStar3.setImageResource(R.drawable.icon_select_bigstar);
                ivBigStar4.setImageResource(R.drawable.icon_select_bigstar);
                ivBigStar5.setImageResource(R.drawable.icon_select_bigstar);
                star="5";
                getEvalute();
                break;

            // Tag clicks only highlight the tag and record its code; clicking again leaves it
            // highlighted and the code set.
            case R.id.tv_good1:
                tvGood1.setBackgroundResource(R.drawable.tag_yellow);
                tvGood1.setTextColor(getResources().getColor(R.color.myyellow));
                six="6";
                break;
            case R.id.tv_good2:
                tvGood2.setBackgroundResource(R.drawable.tag_yellow);
                tvGood2.setTextColor(getResources().getColor(R.color.myyellow));
                seven="7";
                break;
            case R.id.tv_good3:
                tvGood3.setBackgroundResource(R.drawable.tag_yellow);
                tvGood3.setTextColor(getResources().getColor(R.color.myyellow));
                eight="8";
                break;
            // This positive tag stores its code in five, the same field the fifth negative tag
            // uses.
            case R.id.tv_good4:
                tvGood4.setBackgroundResource(R.drawable.tag_yellow);
                tvGood4.setTextColor(getResources().getColor(R.color.myyellow));
                five="5";
                break;

            case R.id.tv_tag_bad1:
                tvTagBad1.setBackgroundResource(R.drawable.tag_yellow);
                tvTagBad1.setTextColor(getResources().getColor(R.color.myyellow));
                one="1";
                break;
            case R.id.tv_tag_bad2:
                tvTagBad2.setBackgroundResource(R.drawable.tag_yellow);
                tvTagBad2.setTextColor(getResources().getColor(R.color.myyellow));
                two="2";
                break;
            case R.id.tv_tag_bad3:
                tvTagBad3.setBackgroundResource(R.drawable.tag_yellow);
                tvTagBad3.setTextColor(getResources().getColor(R.color.myyellow));
                three="3";
                break;
            case R.id.tv_tag_bad4:
                tvTagBad4.setBackgroundResource(R.drawable.tag_yellow);
                tvTagBad4.setTextColor(getResources().getColor(R.color.myyellow));
                four="4";
                break;
            // Sets five as well, so five counts whichever panel was showing when it was set.
            case R.id.tv_tag_bad5:
                tvTagBad5.setBackgroundResource(R.drawable.tag_yellow);
                tvTagBad5.setTextColor(getResources().getColor(R.color.myyellow));
                five="5";
                break;

            case R.id.iv_back:
                finish();
                break;
        }
    }

    //提价评价
    private void evatute() {
        String url = "http://203.0.113.10/index.php?c=Eval&a=evalData";
        // Requires order from the intent, since both oid and uid2 come from it.
        String oid=order.getOid();
        String uid1=new SPUtils(context).takeUid();
        String uid2=order.getUid();
        final String evalrank=star;
        // An empty comment is replaced with the placeholder text, which is then both shown in the
        // box and sent as evalcontent.
        if (etEvaluate.getText().toString().equals("")){
            etEvaluate.setText("没有评价");
        }
        final String evalcontent=etEvaluate.getText().toString();

        StringBuffer labelStr = new StringBuffer();
        // Negative tags one to four count only when the rating is below 3, and positive tags six
        // to eight only when it is 3 or more. Tags picked under the other rating are kept in their
        // fields but left out of the string.
        boolean bad=Integer.parseInt(star.trim())<3;
        if (bad && !one.equals("")) {
            labelStr.append(one);
            labelStr.append(",");
        }
        if (bad && !two.equals("")) {
            labelStr.append(two);
            labelStr.append(",");
        }
        if (bad && !three.equals("")) {
            labelStr.append(three);
            labelStr.append(",");
        }
        if (bad && !four.equals("")) {
            labelStr.append(four);
            labelStr.append(",");
        }
        // five is appended at any rating. For example, a rating of 2 with one, three and five set
        // gives "1,3,5,", and a rating of 4 with six and eight set gives "6,8".
        if (!five.equals("")) {
            labelStr.append(five);
            labelStr.append(",");
        }
        if (!bad && !six.equals("")) {
            labelStr.append(six);
            labelStr.append(",");
        }
        if (!bad && !seven.equals("")) {
            labelStr.append(seven);
            labelStr.append(",");
        }
        // eight is the last code possible and gets no trailing comma; any other last code leaves
        // one.
        if (!bad && !eight.equals("")) {
            labelStr.append(eight);
        }
        final String label=labelStr.toString();

        // The token is the MD5 of these same values in this fixed order with a fixed suffix
        // appended. The values are used raw here while the POST body is form-encoded, and
        // getParams sends exactly these final values, so the token matches the sent parameters.
        String md="oid="+oid+"&uid1="+uid1+"&uid2="+uid2+"&evalrank="+evalrank+"&evalcontent="+evalcontent+"&label="+label+"YOUR_SIGN_SALT";
        final String token= MD5Util.md5(md);
        final String session=new SPUtils(context).takeSession_id();
        // Both the success listener and the error listener dismiss this dialog.
        Tools.ShowProgressDialog("提交中...",context);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Tools.DissmisProgressDialog();
                    Log.i("EvaluateActivity", "提交评价后获取的数据：" + response);
                try {
                    // The reply must be JSON with a "flag" field; only the exact value "Success"
                    // closes the screen. A missing flag or a reply that is not JSON throws
                    // JSONException, which shows the failure toast.
                    JSONObject object=new JSONObject(response);
                    String flag=object.getString("flag");
                    if (flag.equals("Success")){
                        MyToast.showToast(context,"评价成功!");
                        finish();
                    } else {
                        MyToast.showToast(context,"评价失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    MyToast.showToast(context,"评价失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP failures end here; the user stays on the screen and can commit
                // again.
                Tools.DissmisProgressDialog();
                    Log.i("EvaluateActivity", "提交评价后获取的数据出现错误：" + error.toString());
                MyToast.showToast(context,"评价失败");

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> map =new HashMap<>();
                map.put("oid",oid);
                map.put("uid1",uid1);
                map.put("uid2",uid2);
                map.put("evalrank",evalrank);
                map.put("evalcontent",evalcontent);
                map.put("label",label);
                map.put("token",token);
                map.put("session",session);
                return map;
            }
        };
        queue.add(stringRequest);


    }

    /*获取星级评价*/
    private void getEvalute() {
        // Below 3 shows the negative tags and hides the positive ones; for 3, 4 and 5 it does the
        // reverse.
        if (Integer.parseInt(star.trim())<3){
            llGood.setVisibility(View.GONE);
            llBad.setVisibility(View.VISIBLE);
        }else {
            llGood.setVisibility(View.VISIBLE);
            llBad.setVisibility(View.GONE);
        }
    }

    /**
     * ACTION_CALL needs the call permission, and startActivity throws SecurityException without
     * it. The fallback to ACTION_DIAL opens the dialer with the number filled in, which needs no
     * permission.
     */
    private void getcall() {
        Intent intent=new Intent();
        intent.setData(Uri.parse("tel://"+phone));
        intent.setAction(Intent.ACTION_CALL);
        try {
            startActivity(intent);
        } catch (SecurityException e) {
            intent.setAction(Intent.ACTION_DIAL);
            startActivity(intent);
        }
    }
}

/*
 * Shows one ride order, passed in the launching intent under "order", and offers the actions
 * allowed for its state. initData fills the header from that order and then branches on iscar. "1"
 * asks the server for linked passenger orders through getSon and then getSonDetail; "0" asks for
 * the linked car order through getFather and then getFatherDetail. Every request is a Volley POST
 * whose token is an MD5 digest of its key values plus a fixed suffix, sent with the stored session
 * id. Responses arrive on the main thread and fill shared fields (sunid, fatherid, orders,
 * carorder, order3) that clearing, cancleOrder, goPay and goEvaluate read later, so those actions
 * rely on the earlier responses having arrived.
 */
package com.velnetec.ride.newactivity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.velnetec.ride.R;
import com.velnetec.ride.RideApplication;
import com.velnetec.ride.adpter.FatherAdapter;
import com.velnetec.ride.adpter.SonAdapter;
import com.velnetec.ride.bean.Cancle;
import com.velnetec.ride.bean.MyOrder;
import com.velnetec.ride.utils.DateChange;
import com.velnetec.ride.utils.EventManager;
import com.velnetec.ride.utils.MD5Util;
import com.velnetec.ride.utils.MyToast;
import com.velnetec.ride.utils.SPUtils;
import com.velnetec.ride.utils.Tools;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JourneyDetailActivity extends BaseActivity {

	@Bind(R.id.iv_back)
	ImageView ivBack;
	@Bind(R.id.tv_toolbar_title)
	TextView tvToolbarTitle;
	@Bind(R.id.iv_toolbar_get_msg)
	ImageView ivToolbarGetMsg;
	@Bind(R.id.ll_toolbar)
	LinearLayout llToolbar;
	@Bind(R.id.tv_go_time)
	TextView tvGoTime;
	@Bind(R.id.iv_people)
	ImageView ivPeople;
	@Bind(R.id.tv_go_people_num)
	TextView tvGoPeopleNum;
	@Bind(R.id.tv_go_from)
	TextView tvGoFrom;
	@Bind(R.id.tv_go_destination)
	TextView tvGoDestination;
	@Bind(R.id.tv_price)
	TextView tvPrice;
	@Bind(R.id.tv_price_juti)
	TextView tvPriceJuti;
	@Bind(R.id.lv)
	ListView lv;
	@Bind(R.id.tv_noson)
	TextView tvNoson;
	@Bind(R.id.tv_state)
	TextView tvState;
	@Bind(R.id.btn_state)
	Button btnState;
	@Bind(R.id.tv_verification_code)
	TextView tvVerificationCode;
	@Bind(R.id.ll_verification)
	LinearLayout llVerification;

	/**
	 * Passenger orders parsed by getSonDetail, in list order; clearing indexes into it with the
	 * tapped row position.
	 */
	List<MyOrder> orders;
	MyOrder orderdetail;
	/**
	 * Car order built by getFatherDetail. goPay, goEvaluate and the row listener from
	 * getcardetaile all read it, and their buttons or listeners are only installed after it is
	 * set.
	 */
	MyOrder carorder;
	SonAdapter adapter;
	List<MyOrder> fatherOrders;
	/**
	 * Rebuilt on each clearing call: completed and uncompleted passenger order ids, and the money
	 * of the completed ones.
	 */
	List<String> completeOrder;
	List<String> uncompleteOrder;
	List<Double> moneys;
	MyPopupwindow mypopupwindow;
	Context context;
	String type;
	/**
	 * Holds the value from the last element of getSon's response array. It is sent as the son id
	 * by cancleOrder and, when non-null, lets clearing compute its parameters.
	 */
	String sunid;
	/**
	 * Last fatherid from getFather's response; cancleOrder uses it as foid for a passenger order.
	 */
	String fatherid;
	/**
	 * Request parameters shared between clearing and cancleOrder; each method overwrites the ones
	 * it sends before building its digest.
	 */
	String soid;
	String foid;
	String sit;
	String ssoid;
	String money;
	String uid;
	Double total=0.00;
	/**
	 * The passenger order whose row was tapped; getSecDetail fills more fields into this same
	 * object before opening it.
	 */
	MyOrder order3;
	MyOrder order;
	/**
	 * Filled by backmoney; stays null if the first time conversion fails.
	 */
	String apptime=null;
	String truemoney="";
	/**
	 * Created in onCreate before initData queues anything, and stopped in onDestroy.
	 */
	RequestQueue queue;
	/**
	 * Order matters here. The window feature must be requested before setContentView.
	 * ButterKnife.bind needs the inflated layout, and initData needs both the bound views and the
	 * queue.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_journey_detail);
		RideApplication.getInstance().addActivity(this);
		ButterKnife.bind(this);
		context = this;
		queue = Volley.newRequestQueue(context);
		initData();
	}

	/**
	 * Stopping the queue halts its dispatcher threads, so requests still waiting are not sent
	 * after the activity is gone.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (queue != null) {
			queue.stop();
		}
	}

	/**
	 * Also re-run by clearing after a successful settlement to refresh the screen and refetch the
	 * linked orders.
	 */
	private void initData() {
		ivToolbarGetMsg.setVisibility(View.VISIBLE);
		tvToolbarTitle.setText("搭乘详情");
		// The intent extra must be a MyOrder; the fields below are read from it straight away.
		order = (MyOrder) getIntent().getSerializableExtra("order");
		Log.i("JourneyDetailActivity","order-----------:"+order.toString());
		type=order.getIscar();
		truemoney=order.getTruemoney();
		Log.i("JourneyDetailActivity","支付的价格:"+truemoney);
		if (order != null) {
			tvGoTime.setText(DateChange.timeStamp2Date(order.getStarttime(),
                    "yyyy-MM-dd HH:mm"));
			tvPrice.setText(order.getMoney());
			// Start and end texts are city followed directly by address, with no separator.
			StringBuffer stringBufferFrom = new StringBuffer();
			stringBufferFrom.append(order.getFromcity());
			stringBufferFrom.append(order.getFromadd());
			tvGoFrom.setText(stringBufferFrom.toString());
			StringBuffer stringBufferDes=new StringBuffer();
			stringBufferDes.append(order.getTocity());
			stringBufferDes.append(order.getToadd());
			tvGoDestination.setText(stringBufferDes.toString());
			// For iscar "1" the count shown is sucount with a seat icon; for "0" it is mycount
			// with a people icon. Any other value fills only the shared fields and fetches
			// nothing.
			if (order.getIscar().equals("1")) {
				ivPeople.setBackgroundResource(R.drawable.icon_seat);
				tvGoPeopleNum.setText(order.getSucount());
				// Example: iscar "1" with orderstate "4" shows the button with the completed text,
				// not clickable, and still fetches passengers.
				if (order.getOrderstate().equals("4")) {
					btnState.setVisibility(View.VISIBLE);
					btnState.setText("订单已完成");
					btnState.setClickable(false);
				}
				getSon();
			} else if (order.getIscar().equals("0")) {
				ivPeople.setBackgroundResource(R.drawable.icon_people);
				tvGoPeopleNum.setText(order.getMycount());
				// Shows refund only when the state is "9" and a paid amount exists. Calling
				// setOnClickListener replaces the listener ButterKnife put on btnState, so a tap
				// goes to backmoney.
				if(order.getOrderstate().equals("9")&&!TextUtils.isEmpty(order.getTruemoney())){
					btnState.setText("申请退款");
					btnState.setVisibility(View.VISIBLE);
					tvState.setVisibility(View.VISIBLE);
					tvState.setText("已支付");
					btnState.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							backmoney();
						}
					});
				}
				getFather();
			}
		}
	}

	/**
	 * Asks the order-relation endpoint with type "fatherid" for the car order linked to this
	 * passenger order.
	 */
	private void getFather() {
		String url="http://203.0.113.10/index.php?c=Order&a=getorderRel";
		final  String oid=order.getOid();
		// The digest covers only the oid; session and type are posted but not part of it.
		String str="oid=" + oid + "YOUR_APP_SECRET";
		final String token = MD5Util.md5(str);
		SPUtils spUtils=new SPUtils(context);
		final String session=spUtils.takeSession_id();
		StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String s) {
				Log.i("JourneyDetailActivity","获取的父订单的数据---------"+s);
				try {
					JSONObject jsonObject=new JSONObject(s);
					if(jsonObject.getString("flag").equals("Success")){
						JSONArray jsonArray=jsonObject.getJSONArray("data");
						// Runs once per element. For each element with a real id it calls
						// getFatherDetail, which captures fatherid at call time, so each request
						// uses that element's id.
						for (int i = 0; i <jsonArray.length() ; i++) {
							JSONObject object=jsonArray.getJSONObject(i);
							fatherid=object.getString("fatherid");
							// Android's org.json getString returns the text "null" for a JSON
							// null, so both a JSON null and "0" count as no car order.
							if(fatherid.equals("null")||fatherid.equals("0")){
								tvNoson.setVisibility(View.VISIBLE);
								tvNoson.setText("暂无车主！");
							}else{
								lv.setVisibility(View.VISIBLE);
								getFatherDetail();
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				Log.i("JourneyDetailActivity","获取的子订单的数据错误---------"+volleyError.toString());
			}
		}){
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String,String> params=new HashMap<String,String>();
				params.put("oid",oid);
				params.put("type","fatherid");
				params.put("session",session);
				params.put("token",token);
				return params;
			}
		};
		queue.add(request);
	}

	/**
	 * Fetches the linked car order by fatherid, shows it as a one-row list, and sets the status
	 * text and button from the intent order's state, not from the car order's.
	 */
	private void getFatherDetail() {
		String url="http://203.0.113.10/index.php?c=Order&a=getOrderById";
		final  String oid=fatherid;
		String str="oid=" + oid + "YOUR_APP_SECRET";
		final String token = MD5Util.md5(str);
		SPUtils spUtils=new SPUtils(context);
		final String session=spUtils.takeSession_id();
		StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String s) {
				Log.i("JourneyDetailActivity","获取的条目的详情："+s);
				try {
					JSONObject jsonObject=new JSONObject(s);
					if(jsonObject.getString("flag").equals("Success")){
						fatherOrders=new ArrayList<MyOrder>();
						JSONObject object=jsonObject.getJSONObject("data");
						carorder=new MyOrder();
						// Any key missing from data makes getString throw; the catch below then
						// skips the list and all status updates.
						carorder.setUid(object.getString("uid"));
						carorder.setOid(object.getString("oid"));
						Log.i("JourneyDetailActivity","获取父条目的oid："+carorder.getOid());
						carorder.setIscar(object.getString("iscar"));
						carorder.setFromcity(object.getString("fromcity"));
						carorder.setFromadd(object.getString("fromadd"));
						carorder.setTocity(object.getString("tocity"));
						carorder.setToadd(object.getString("toadd"));
						carorder.setOrdertime(object.getString("ordertime"));
						carorder.setStarttime(object.getString("starttime"));
						carorder.setCardesc(object.getString("cardesc"));
						carorder.setFromloc(object.getString("fromloc"));
						carorder.setToloc(object.getString("toloc"));
						carorder.setSitcount(object.getString("sitcount"));
						carorder.setSucount(object.getString("sucount"));
						carorder.setMycount(object.getString("mycount"));
						carorder.setMessage(object.getString("message"));
						carorder.setOrderstate(object.getString("orderstate"));
						carorder.setMoney(object.getString("money"));
						carorder.setPhone(object.getString("phone"));
						carorder.setOrder_num(object.getString("order_num"));
						carorder.setNickname(object.getString("nickname"));
						fatherOrders.add(carorder);
						FatherAdapter fatherAdapter = new FatherAdapter(
								fatherOrders, context);
						lv.setAdapter(fatherAdapter);
						tvState.setVisibility(View.VISIBLE);
						// The state checks are independent ifs, but one string matches at most one
						// of them. States "0" and "1" both lead to goPay, which needs carorder,
						// set just above.
						if(order.getOrderstate().equals("0")){
							tvState.setText("拼车中");
							btnState.setVisibility(View.VISIBLE);
							btnState.setText("去支付");
							btnState.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									goPay();
								}
							});
						}
						if(order.getOrderstate().equals("1")){
							tvState.setText("未支付");
							btnState.setVisibility(View.VISIBLE);
							btnState.setText("去支付");
							btnState.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									goPay();
								}
							});
						}
						// State "5" shows the verification code from the intent order and enables
						// row taps; state "4" shows the evaluate button and also enables row taps.
						if(order.getOrderstate().equals("5")){
							tvState.setText("已支付");
							llVerification.setVisibility(View.VISIBLE);
							tvVerificationCode.setText(order.getVerification_code());
							getcardetaile();
						}
						if(order.getOrderstate().equals("4")){
							tvState.setText("订单已完成");
							btnState.setVisibility(View.VISIBLE);
							btnState.setText("评价");
							btnState.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									goEvaluate();
								}
							});
							getcardetaile();
						}
						// States "6", "7" and "8" only set the status text and hide the button.
						if(order.getOrderstate().equals("6")){
							tvState.setText("超时失效");
							btnState.setVisibility(View.GONE);
						}
						if(order.getOrderstate().equals("7")){
							tvState.setText("申请退款");
							btnState.setVisibility(View.GONE);
						}
						if(order.getOrderstate().equals("8")){
							tvState.setText("退款成功");
							btnState.setVisibility(View.GONE);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				MyToast.showToast(context,"网络错误，请稍后再试！");
				Log.i("JourneyDetailActivity","获取父订单详情出错："+volleyError.toString());
			}
		}){
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String,String> params=new HashMap<String,String>();
				params.put("oid",oid);
				params.put("session",session);
				params.put("token",token);
				return params;
			}
		};
		queue.add(request);
	}

	/**
	 * Hands the car order, not the passenger's own order, to the evaluation screen.
	 */
	private void goEvaluate() {
		Intent evaluateIntent=new Intent(context, EvaluateActivity.class);
		Bundle bundle=new Bundle();
		bundle.putSerializable("order",carorder);
		evaluateIntent.putExtras(bundle);
		startActivity(evaluateIntent);
	}

	/**
	 * Posts a refund request for the intent order, timestamped with the current local time
	 * converted by DateChange.
	 */
	private void backmoney() {
		String url="http://203.0.113.10/index.php?c=Order&a=backMoney";
		final String onum=order.getOrder_num();
		final String money=order.getTruemoney();
		final String uid=order.getUid();
		final String oid=order.getOid();
		String localData= Tools.getCurrentTime();
		try {
			// If parsing fails, apptime keeps its earlier value (null on first use), and that
			// value goes into both the digest and the parameters.
			apptime= DateChange.mydateToStamp(localData);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// The digest covers onum, money, apptime, uid and oid in this order plus the suffix; the
		// session is posted but not part of it.
		String str="onum=" + onum + "&money="+money+"&apptime=" + apptime + "&uid="+uid+"&oid="+oid+"YOUR_APP_SECRET";
		final String token = MD5Util.md5(str);
		SPUtils spUtils=new SPUtils(context);
		final String session=spUtils.takeSession_id();
		StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String s) {
				Log.i("JourneyDetailActivity","申请退款的数据："+s);
				try {
					JSONObject jsonObject=new JSONObject(s);
					String flag=jsonObject.getString("flag");
					// Success disables the button under a refunding label. An Error whose msg
					// matches the given text shows the already-being-processed toast; any other
					// reply changes nothing on screen.
					if(flag.equals("Success")){
						btnState.setText("退款中");
						btnState.setClickable(false);
					}else if(flag.equals("Error")){
						if(jsonObject.getString("msg").equals("已经添加过了123")){
							MyToast.showToast(context,"已在受理中，请耐心等待");
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				Log.i("JourneyDetailActivity","申请退款的数据出错："+volleyError.toString());
			}
		}){
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String,String> params=new HashMap<String,String>();
				params.put("onum",onum);
				params.put("money",money);
				params.put("apptime",apptime);
				params.put("uid",uid);
				params.put("oid",oid);
				params.put("token",token);
				params.put("session",session);
				Log.i("JourneyDetailActivity","退款上传的数据："+"onum="+onum+"&money="+money+"&apptime="+apptime+"&uid="+uid+"&oid="+oid);
				return params;
			}
		};
		queue.add(request);
	}

	/**
	 * Sends no request; it only makes a row tap open the passenger-way screen with carorder,
	 * replacing any earlier row listener.
	 */
	private void getcardetaile() {
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
				Intent intent=new Intent(context, OrderCarsSonPassengerWayActivity.class);
				Bundle bundle=new Bundle();
				bundle.putSerializable("order",carorder);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}

	/**
	 * Same relation endpoint as getFather, but with type "sunid", to find the passenger orders
	 * linked to this car order.
	 */
	private void getSon() {
		String url = "http://203.0.113.10/index.php?c=Order&a=getorderRel";
		final String oid = order.getOid();
		String str = "oid=" + oid + "YOUR_APP_SECRET";
		final String token = MD5Util.md5(str);
		SPUtils spUtils = new SPUtils(context);
		final String session = spUtils.takeSession_id();
		StringRequest request = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String s) {
						Log.i("JourneyDetailActivity", "获取的子订单的数据---------" + s);
						try {
							JSONObject jsonObject = new JSONObject(s);
							if (jsonObject.getString("flag").equals("Success")) {
								JSONArray jsonArray = jsonObject.getJSONArray("data");
								for (int i = 0; i < jsonArray.length(); i++) {
									JSONObject object = jsonArray.getJSONObject(i);
									sunid = object.getString("sunid");
									// An empty value or JSON null (read as the text "null") means
									// there are no passenger orders. Otherwise getSonDetail runs
									// with the current sunid, once per such element.
									if (TextUtils.isEmpty(sunid) || sunid.equals("null")) {
										tvNoson.setVisibility(View.VISIBLE);
									} else {
										lv.setVisibility(View.VISIBLE);
										getSonDetail();
									}
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				Log.i("JourneyDetailActivity", "获取的子订单的数据错误---------" + volleyError.toString());
			}
		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				params.put("oid", oid);
				params.put("type", "sunid");
				params.put("session", session);
				params.put("token", token);
				return params;
			}
		};
		queue.add(request);
	}

	/**
	 * Fetches the passenger orders for sunid from the plural-by-ids endpoint; the reply's data is
	 * an array, one MyOrder per element.
	 */
	private void getSonDetail() {
		String url = "http://203.0.113.10/index.php?c=Order&a=getOrderByIds";
		final String oid = sunid;
		String str = "oid=" + oid + "YOUR_APP_SECRET";
		final String token = MD5Util.md5(str);
		SPUtils spUtils = new SPUtils(context);
		final String session = spUtils.takeSession_id();
		StringRequest request = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String s) {
						Log.i("JourneyDetailActivity", "获取的条目的详情================：" + s);
						try {
							JSONObject jsonObject = new JSONObject(s);
							if (jsonObject.getString("flag").equals("Success")) {
								orders = new ArrayList<MyOrder>();
								JSONArray jsonArray = jsonObject.getJSONArray("data");
								for (int i = 0; i < jsonArray.length(); i++) {
									JSONObject object = jsonArray.getJSONObject(i);
									orderdetail = new MyOrder();
									orderdetail.setUid(object.getString("uid"));
									orderdetail.setOid(object.getString("oid"));
									orderdetail.setIscar(object.getString("iscar"));
									orderdetail.setFromcity(object.getString("fromcity"));
									orderdetail.setFromadd(object.getString("fromadd"));
									orderdetail.setTocity(object.getString("tocity"));
									orderdetail.setToadd(object.getString("toadd"));
									orderdetail.setOrdertime(object.getString("ordertime"));
									orderdetail.setStarttime(object.getString("starttime"));
									orderdetail.setCardesc(object.getString("cardesc"));
									orderdetail.setFromloc(object.getString("fromloc"));
									orderdetail.setToloc(object.getString("toloc"));
									orderdetail.setSitcount(object.getString("sitcount"));
									orderdetail.setSucount(object.getString("sucount"));
									orderdetail.setMycount(object.getString("mycount"));
									orderdetail.setMessage(object.getString("message"));
									orderdetail.setOrderstate(object.getString("orderstate"));
									orderdetail.setMoney(object.getString("money"));
									orderdetail.setPhone(object.getString("phone"));
									orderdetail.setOrder_num(object.getString("order_num"));
									orderdetail.setNickname(object.getString("nickname"));
									// The paid amount is read from the key "turemoney", spelled as
									// it stands.
									orderdetail.setTruemoney(object.getString("turemoney"));
									orders.add(orderdetail);
								}
								adapter = new SonAdapter(orders, context);
								lv.setAdapter(adapter);
								order.getStarttime();
								// The button becomes visible even when no passenger is in state
								// "5"; in that case it keeps whatever text and listener it had.
								btnState.setVisibility(View.VISIBLE);
								// Every passenger in state "5" installs the same settle listener
								// again, so one or many such passengers give the same result.
								for(int i=0;i<orders.size();i++){
									if(orders.get(i).getOrderstate().equals("5")){
										btnState.setText("结算");
										btnState.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												if(!order.getOrderstate().equals("4")){
													Toast.makeText(context,"请选择哪位乘客",Toast.LENGTH_SHORT).show();
													lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
														@Override
														public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
															AlertDialog.Builder builder=new AlertDialog.Builder(JourneyDetailActivity.this);
															builder.setTitle("请输入乘客所给验证码");
															final EditText editText=new EditText(JourneyDetailActivity.this);
															builder.setView(editText);
															builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
																@Override
																public void onClick(DialogInterface dialogInterface, int i) {
																	clearing(position,editText.getText().toString());
																}
															});
															builder.show();
														}
													});
												}
											}
										});//点击监听
									}
								}
								// Set after the loop, so until settle is tapped a row tap opens
								// details, and only for passengers in state "5".
								lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
									@Override
									public void onItemClick(AdapterView<?> parent, View view,
                                                            int position, long id) {
										order3 = (MyOrder) lv.getItemAtPosition(position);
										if(order3.getOrderstate().equals("5")){
											getSecDetail();
										}
									}
								});
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				Log.i("JourneyDetailActivity","获取的条目的详情出错："+volleyError.toString());
			}
		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				params.put("oid", oid);
				params.put("session", session);
				params.put("token", token);
				return params;
			}
		};
		queue.add(request);
	}

	/**
	 * Settles one passenger order: the id of the chosen row, the ids still unfinished, and that
	 * row's money go to the finish endpoint together with the verification code.
	 */
	private void clearing(int position,String code) {
		// For a car order, the car order's own id and owner uid are sent; otherwise foid and uid
		// keep whatever values they already hold.
		if(type.equals("1")){//是车
			foid=order.getOid();
			uid=order.getUid();
		}
		// If sunid is null, soid, ssoid and money also keep their earlier values.
		if (sunid != null) {
			completeOrder = new ArrayList<String>();
			uncompleteOrder = new ArrayList<String>();
			moneys = new ArrayList<Double>();
			for (int i = 0; i < orders.size(); i++) {
				// States "5" and "4" count as complete and add their money to moneys; every other
				// state counts as unfinished.
				if (orders.get(i).getOrderstate().equals("5") || orders.get(i).getOrderstate().equals("4")) {
					completeOrder.add(orders.get(i).getOid());
					moneys.add(Double.parseDouble(orders.get(i).getMoney()));
				} else {
					uncompleteOrder.add(orders.get(i).getOid());
				}
			}

			for (int j = 0; j < moneys.size(); j++) {
				total = total + moneys.get(j);
			}
			soid = orders.get(position).getOid().trim().replaceAll("", "");
			String str = uncompleteOrder.toString().trim().replaceAll("", "");
			// The list's toString yields "[12, 15]". Trimming the brackets and removing spaces
			// gives "12,15". An empty list gives "[]", which becomes "" and then "0".
			ssoid = str.substring(1, str.length() - 1).replaceAll(" ", "");
			if (ssoid.equals("")) {
				ssoid = "0";
			}
			// Formats with two decimals and the default half-even rounding: "25" becomes "25.00"
			// and "3.456" becomes "3.46".
			DecimalFormat df = new DecimalFormat("######0.00");
			money = String.valueOf(df.format(Double.parseDouble(orders.get(position).getMoney())));
		}
		String url = "http://203.0.113.10/index.php?c=Order&a=finishedOrder";
		// The verification code is posted below but is not part of this digest.
		String str = "foid=" + foid + "&soid=" + soid + "&ssoid=" + ssoid +
				"&money=" + money + "&uid=" + uid + "YOUR_APP_SECRET";
		final String token = MD5Util.md5(str);
		SPUtils spUtils = new SPUtils(context);
		final String session = spUtils.takeSession_id();
		// Shown before queueing; both callbacks dismiss it, so a reply that fails to parse still
		// closes it.
		Tools.ShowProgressDialog("结算中...", context);
		StringRequest request = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String s) {
						Tools.DissmisProgressDialog();
						Log.i("JourneyDetailActivity", "结算的时候获取的数据：" + s);
						try {
							JSONObject jsonObject = new JSONObject(s);
							// On success the button is locked under the settled label and initData
							// reloads everything, including a new passenger fetch.
							if (jsonObject.getString("flag").equals("Success")) {
								btnState.setText("结算完成");
								btnState.setClickable(false);
								initData();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				Tools.DissmisProgressDialog();
				Log.i("JourneyDetailActivity", "结算的时候上传的数据出错：" + volleyError.toString());
			}
		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				params.put("foid", foid);
				params.put("soid", soid);
				params.put("ssoid", ssoid);
				params.put("money", money);
				params.put("uid", uid);
				params.put("token", token);
				params.put("session", session);
				params.put("verification_code", code);
				Log.i("JourneyDetailActivity", "结算的url:http://203.0.113.10/index.php?c=Order&a=finishedOrder&foid=" + foid + "&soid=" + soid + "&money=" + money + "&uid=" + uid);
				return params;
			}
		};
		queue.add(request);
	}

	/**
	 * Loads the full record of the tapped passenger order, copies selected fields onto order3 in
	 * place, and then opens the passenger-way screen with it.
	 */
	private void getSecDetail() {
		String url="http://203.0.113.10/index.php?c=Order&a=getOrderById";
		final String oid=order3.getOid();
		String str="oid=" + oid + "YOUR_APP_SECRET";
		final String token = MD5Util.md5(str);
		SPUtils spUtils=new SPUtils(context);
		final String session=spUtils.takeSession_id();
		StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String s) {
				Log.i("JourneyDetailActivity","获取的条目的详情----------："+s);
				try {
					JSONObject jsonObject=new JSONObject(s);
					if(jsonObject.getString("flag").equals("Success")){
						JSONObject object=jsonObject.getJSONObject("data");
						order3.setIscar(object.getString("iscar"));
						order3.setNickname(object.getString("nickname"));
						order3.setFromcity(object.getString("fromcity"));
						order3.setFromadd(object.getString("fromadd"));
						order3.setTocity(object.getString("tocity"));
						order3.setToadd(object.getString("toadd"));
						order3.setStarttime(object.getString("starttime"));
						order3.setMycount(object.getString("mycount"));
						order3.setPhone(object.getString("phone"));
						order3.setUid(object.getString("uid"));
						order3.setMessage(object.getString("message"));
						Intent intent=new Intent(context, OrderCarsSonPassengerWayActivity.class);
						Bundle bundle=new Bundle();
						bundle.putSerializable("order",order3);
						intent.putExtras(bundle);
						startActivity(intent);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				Log.i("JourneyDetailActivity","获取的条目的详情出错："+volleyError.toString());
			}
		}){
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String,String> params=new HashMap<String,String>();
				params.put("oid",oid);
				params.put("session",session);
				params.put("token",token);
				return params;
			}
		};
		queue.add(request);
	}

	/**
	 * ButterKnife routes four views here. btn_state falls to default, and the explicit
	 * setOnClickListener calls elsewhere replace this routing on that button anyway.
	 */
	@OnClick({R.id.iv_back, R.id.tv_price_juti,R.id.iv_toolbar_get_msg,R.id.btn_state})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.tv_price_juti:
				Intent costIntent=new Intent(context, FragmentActivity.class);
				// Passes "1" under "name" to FragmentActivity, which reads that extra.
				costIntent.putExtra("name","1");
				startActivity(costIntent);
				break;
			case R.id.iv_toolbar_get_msg:
				getMessage();
				break;
			default:
				break;
		}
	}
	/**
	 * Inflates a fresh popup on every tap and keeps it in mypopupwindow, which cancleOrder's reply
	 * later dismisses.
	 */
	private void getMessage() {
		//额外的填充布局
		View view= LayoutInflater.from(context).inflate(R.layout.popupwindow_message,null);
		mypopupwindow=new MyPopupwindow(context,view);
		mypopupwindow.showAsDropDown(ivToolbarGetMsg,0,0);
	}
	/**
	 * Popup under the message icon; its cancel row starts cancleOrder unless the intent order is
	 * in state "4".
	 */
	class MyPopupwindow extends PopupWindow {
		RelativeLayout rlmessage;
		LinearLayout llshare;
		LinearLayout llcancle;
		public MyPopupwindow(Context context,View view){
			rlmessage=view.findViewById(R.id.rl_message);
			llshare=view.findViewById(R.id.ll_share);
			llshare.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

				}
			});
			llcancle=view.findViewById(R.id.ll_cancel);
			llcancle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(!order.getOrderstate().equals("4")){
						cancleOrder();
					}else{
						MyToast.showToast(JourneyDetailActivity.this,"订单已完成，不能取消");
					}
					// The Cancle event with flag true is posted right after the tap in both
					// branches, before any cancel reply arrives.
					Cancle cancle=new Cancle();
					cancle.setFlag(true);
					EventManager.getDefault().post(cancle);
				}
			});
			setContentView(view);
			setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
			setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			// Focusable, with outside touches disabled, so the popup keeps input until it is
			// dismissed.
			setFocusable(true);
			setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFAFA")));
			setOutsideTouchable(false);
		}
	}
	/**
	 * Picks the two linked ids by the order's role and sends a cancel. Example: a passenger order
	 * with oid 30, fatherid "0" and mycount "2" sends foid "0", soid "30", sit "2".
	 */
	private void cancleOrder() {
		// A car order sends sit "0". Its son id is sunid, or "0" when getSon found none.
		if (type.equals("1")) {//是车，点的是父订单
				sit = "0";
				foid = order.getOid();
				if (TextUtils.isEmpty(sunid) || sunid.equals("null")) {
					soid = "0";
				}else {
					soid = sunid;
				}
		} else {//点击的是子订单
			soid = order.getOid();
			if(fatherid == null || fatherid.equals("0")){
				foid="0";
			}else{
				foid = fatherid;
			}
			sit = order.getMycount();
		}

		String url="http://203.0.113.10/index.php?c=Order&a=cancleOrder";
		// The digest covers foid, soid, type and sit in this order; the session is posted but not
		// part of it.
		String str="foid=" + foid + "&soid=" + soid + "&type=" + type + "&sit=" + sit+"YOUR_APP_SECRET";
		final String token= MD5Util.md5(str);
		SPUtils spUtils=new SPUtils(context);
		final String session=spUtils.takeSession_id();
		StringRequest request=new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String s) {
				Log.i("JourneyDetailActivity","取消获取的数据："+s);
				// The popup is dismissed on any parsed or unparsed reply, but not on a network
				// error.
				mypopupwindow.dismiss();
				try {
					JSONObject jsonObject=new JSONObject(s);
					if(jsonObject.getString("flag").equals("Success")){
						MyToast.showToast(context,"取消成功");
						// After a successful cancel the message icon stops responding, so the
						// popup cannot be opened again.
						ivToolbarGetMsg.setClickable(false);
					}else{
						MyToast.showToast(context,"取消失败，请稍后再试！");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				MyToast.showToast(context,"网络错误，请稍后再试！");
				Log.i("JourneyDetailActivity", "取消的条目出错：" + volleyError.toString());
			}
		}){
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String,String> params=new HashMap<String,String>();
				params.put("foid",foid);
				params.put("soid",soid);
				params.put("type",type);
				params.put("sit",sit);
				params.put("token",token);
				params.put("session",session);
				Log.i("JourneyDetailActivity","取消订单的接口url："+"http://203.0.113.10/index.php?c=Order&a=cancleOrder&foid="+foid+"&soid="+soid+"&type="+type+"&sit="+sit);
				return params;
			}
		};
		queue.add(request);
	}
	/**
	 * Marks carorder as not the passenger view and copies the intent order's money and order
	 * number onto it, whatever the iscar value. This same object is later passed to the evaluation
	 * and way screens.
	 */
	private void goPay() {
		Intent payIntent=new Intent(context, PayOrderActivity.class);
		Bundle bundle=new Bundle();
		carorder.setIspassenger(false);
		if(order.getIscar().equals("0")){
			carorder.setMoney(order.getMoney());
			carorder.setOrder_num(order.getOrder_num());
			bundle.putSerializable("order",carorder);
		}else{
			carorder.setMoney(order.getMoney());
			carorder.setOrder_num(order.getOrder_num());
			bundle.putSerializable("order",carorder);
		}
		payIntent.putExtras(bundle);
		startActivity(payIntent);
	}
}

/*
 * Shows a paged list of nearby trips for the city stored in SPUtils, either passengers or car
 * owners depending on the "iscar" intent extra, in an XListView with pull-to-refresh and
 * load-more. onCreate binds the views, init reads the extra and sets the title, and initData posts
 * the request for the first page. onRefresh and onLoadMore change the shared page counter after a
 * one-second delay on mHandler and then call getmoreData. Each successful response replaces the
 * list with that page's rows and installs a new adapter and item listener; tapping a row calls
 * getdetail, which fetches the full order and opens a detail screen.
 */
package com.velnetec.ride.newactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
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
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.velnetec.ride.R;
import com.velnetec.ride.RideApplication;
import com.velnetec.ride.adpter.CarOwerAdapter;
import com.velnetec.ride.adpter.PassengerAdapter;
import com.velnetec.ride.bean.MyOrder;
import com.velnetec.ride.utils.MD5Util;
import com.velnetec.ride.utils.MyToast;
import com.velnetec.ride.utils.SPUtils;
import com.velnetec.ride.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.maxwin.view.XListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查看更多数据
 */
public class ListMoreDataActivity extends BaseActivity implements
		XListView.IXListViewListener {

	@Bind(R.id.iv_back)
	ImageView ivBack;
	@Bind(R.id.tv_toolbar_title)
	TextView tvToolbarTitle;
	@Bind(R.id.iv_toolbar_get_msg)
	ImageView ivToolbarGetMsg;
	@Bind(R.id.ll_toolbar)
	LinearLayout llToolbar;
	@Bind(R.id.xlv)
	XListView xlv;
	Context context;
	CarOwerAdapter carAdapter;
	PassengerAdapter passengerAdapter;
	/**
	 * A single Volley queue is created in init and shared by all three requests; onDestroy stops
	 * it.
	 */
	RequestQueue queue;
	String fromcity;
	String pagecount;
	String token;
	String session;
	String iscar;
	@Bind(R.id.tv_data)
	TextView tvData;

	/**
	 * Holds the last row parsed while a response is read, and is then overwritten with the tapped
	 * row; getdetail reads its oid.
	 */
	MyOrder order;
	Intent intent;
	/**
	 * Zero-based page index sent to the server, raised by onLoadMore and lowered by onRefresh;
	 * getParams reads it when the request body is built.
	 */
	int page = 0;
	/**
	 * Set when a page returns fewer than 10 rows (for example, 7 rows makes it true), and from
	 * then on onLoadMore only shows a toast instead of requesting.
	 */
	boolean noMoreData = false;
	/**
	 * Replaced by a new list on every successful response, so it holds only the rows of the most
	 * recent page.
	 */
	List<MyOrder> lists;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature must be requested before setContentView adds content, or Android
		// rejects the request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_list_more_data);
		// Binding must happen before init, because init uses xlv and tvToolbarTitle.
		ButterKnife.bind(this);
		RideApplication.getInstance().addActivity(this);
		init();
		initData();
	}

	private void init() {
		context = this;
		queue = Volley.newRequestQueue(context);
		xlv.setPullLoadEnable(true);
		xlv.setPullRefreshEnable(true);
		xlv.setXListViewListener(this);
		mHandler = new Handler();
		// A value of "1" gives the passengers title and anything else the car owners title; the
		// same extra later chooses the adapter and the detail screen.
		iscar = getIntent().getStringExtra("iscar");
		if (iscar.equals("1")) {
			tvToolbarTitle.setText("更多乘客");
		} else {
			tvToolbarTitle.setText("更多车主");
		}

	}

	private void initData() {
		String url = "http://203.0.113.10/index.php?c=Order&a=homeSearch";
		fromcity = new SPUtils(context).takeCity();
		pagecount = "10";
		// The token is the MD5 of this exact query string plus a fixed suffix. For example,
		// iscar=1, page 0 and pagecount 10 hash "iscar=1&fromcity=…&page=0&pagecount=10" with the
		// suffix appended. getParams sends the same values alongside it so the two can be matched.
		String params = "iscar=" + iscar + "&fromcity=" + fromcity
				+ "&page=" + String.valueOf(page) + "&pagecount=" + pagecount;
		String connectionStr = params + "YOUR_API_SALT";
		token = MD5Util.md5(connectionStr);
		session = new SPUtils(context).takeSession_id();
		Log.i("ListMoreDataActivity", "获取数据时上传的参数：" + params);
		StringRequest request = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String s) {
						Log.i("ListMoreDataActivity", "获取附近乘客数据--" + s);
						JSONObject root = null;
						try {
							root = new JSONObject(s);
							if (root.getString("flag").equals("Success")) {
								lists = new ArrayList<MyOrder>();
								JSONArray data = root.getJSONArray("data");
								// The value is discarded, but a missing "msg" key still throws a
								// JSONException, which lands in the catch that shows tvData.
								root.getString("msg");
								if (data.length() > 0) {

									xlv.setVisibility(View.VISIBLE);
									tvData.setVisibility(View.GONE);
									for (int i = 0; i < data.length(); i++) {
										JSONObject jsonObject = data
												.getJSONObject(i);
										order = new MyOrder();
										order.setUid(jsonObject
												.getString("uid"));
										order.setOid(jsonObject
												.getString("oid"));
										order.setFromadd(jsonObject
												.getString("fromadd"));
										order.setTocity(jsonObject
												.getString("tocity"));
										order.setToadd(jsonObject
												.getString("toadd"));
										order.setSitcount(jsonObject
												.getString("sitcount"));
										order.setSucount(jsonObject
												.getString("sucount"));
										order.setStarttime(jsonObject
												.getString("starttime"));
										order.setCardesc(jsonObject
												.getString("cardesc"));
										order.setNickname(jsonObject
												.getString("nickname"));
										order.setSex(jsonObject
												.getString("sex"));
										lists.add(order);
									}
									Log.i("ListMoreDataActivity",
											"获取的数据长度："+data.length());
									// A page with fewer rows than pagecount (10) is treated as the
									// last one.
									if(data.length()<10){
										noMoreData = true;
									}else{
										noMoreData = false;
									}
									// "0" selects the car-owner adapter and any other value the
									// passenger adapter; each is built over the new page list.
									if (iscar.equals("0")) {
										carAdapter = new CarOwerAdapter(
												ListMoreDataActivity.this.context,
												lists);
										xlv.setAdapter(carAdapter);
									}else{
										passengerAdapter = new PassengerAdapter(lists,context);
										xlv.setAdapter(passengerAdapter);
									}
									// The listener is replaced on every response and stores the
									// tapped item in order before getdetail reads its oid.
									xlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
										@Override
										public void onItemClick(
												AdapterView<?> parent,
												View view, int position, long id) {
											order = (MyOrder) xlv
													.getItemAtPosition(position);
											getdetail();
										}
									});
								}else{
									tvData.setVisibility(View.VISIBLE);
								}

							}else {
								// Any flag other than "Success" shows the no-data text instead of
								// the list.
								tvData.setVisibility(View.VISIBLE);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							// A malformed body or a missing key shows the no-data text, the same
							// as an empty result.
							tvData.setVisibility(View.VISIBLE);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						Log.i("ListMoreDataActivity",
								"获取错误：" + volleyError.toString());
						tvData.setVisibility(View.VISIBLE);
					}
				}) {
			// Volley calls this to build the POST form body, so these values are read when the
			// request is sent rather than when it is created.
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				HashMap map = new HashMap();
				map.put("iscar", ListMoreDataActivity.this.iscar);
				map.put("fromcity", ListMoreDataActivity.this.fromcity);
				map.put("page", String.valueOf(page));
				map.put("pagecount", pagecount);
				map.put("token", token);
				map.put("session", session);
				return map;
			}
		};
		queue.add(request);

	}

	@OnClick(R.id.iv_back)
	public void onClick() {
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stopping the queue halts its dispatcher threads, so queued requests are not processed
		// after the activity is gone.
		if (queue != null) {
			queue.stop();
		}
	}

	private Handler mHandler;

	/**
	 * Ends both the header refresh and the footer load-more indicators, and stamps the header with
	 * the current time.
	 */
	private void onLoad() {
		xlv.stopRefresh();
		xlv.stopLoadMore();
		xlv.setRefreshTime(Tools.getCurrentTime());
	}

	@Override
	public void onRefresh() {
		Log.i("ListMoreDataActivity", "---刷新");
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Log.i("ListMoreDataActivity","page:"+page);
				if(page>0){
					page--;
					getmoreData();
				}else{
					initData();
				}

			}
		}, 1000);
		onLoad();
	}

	@Override
	public void onLoadMore() {

		Log.i("ListMoreDataActivity", "---加载"+noMoreData);
		// When the last page has been reached, no request is made; the footer is simply stopped
		// after the toast.
		if (noMoreData) {
			MyToast.showToast(context,"暂无更多数据");
			onLoad();

		} else {
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					// The page is raised before the request is built, so getmoreData hashes and
					// sends the next index. notifyDataSetChanged runs right away on the current
					// adapter, before the response arrives.
					page++;
					getmoreData();
					if (iscar.equals("0")) {
						if (carAdapter != null) {
							carAdapter.notifyDataSetChanged();
						}
					}else{
						if (passengerAdapter != null) {
							passengerAdapter.notifyDataSetChanged();
						}
					}
				}
			}, 1000);
			onLoad();
		}
	}
	/**
	 * Sends the same search as initData for the current page, but handles failure differently. An
	 * empty page sets noMoreData, a non-Success flag shows a toast, and errors are only logged;
	 * tvData is never shown here.
	 */
	private void getmoreData(){
		String url = "http://203.0.113.10/index.php?c=Order&a=homeSearch";
		fromcity = new SPUtils(context).takeCity();
		pagecount = "10";
		String params = "iscar=" + iscar + "&fromcity=" + fromcity
				+ "&page=" + String.valueOf(page) + "&pagecount=" + pagecount;
		String connectionStr = params + "YOUR_API_SALT";
		token = MD5Util.md5(connectionStr);
		session = new SPUtils(context).takeSession_id();
		Log.i("ListMoreDataActivity", "获取数据时上传的参数：" + params);
		StringRequest request = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String s) {
						Log.i("ListMoreDataActivity", "获取附近乘客数据--" + s);
						JSONObject root = null;
						try {
							root = new JSONObject(s);
							if (root.getString("flag").equals("Success")) {
								lists = new ArrayList<MyOrder>();
								JSONArray data = root.getJSONArray("data");
								root.getString("msg");
								if (data.length() > 0) {


									xlv.setVisibility(View.VISIBLE);
									for (int i = 0; i < data.length(); i++) {
										JSONObject jsonObject = data
												.getJSONObject(i);
										order = new MyOrder();
										order.setUid(jsonObject
												.getString("uid"));
										order.setOid(jsonObject
												.getString("oid"));
										order.setFromadd(jsonObject
												.getString("fromadd"));
										order.setTocity(jsonObject
												.getString("tocity"));
										order.setToadd(jsonObject
												.getString("toadd"));
										order.setSitcount(jsonObject
												.getString("sitcount"));
										order.setSucount(jsonObject
												.getString("sucount"));
										order.setStarttime(jsonObject
												.getString("starttime"));
										order.setCardesc(jsonObject
												.getString("cardesc"));
										order.setNickname(jsonObject
												.getString("nickname"));
										order.setSex(jsonObject
												.getString("sex"));
										lists.add(order);
									}
									Log.i("ListMoreDataActivity",
											"获取的数据长度："+data.length());
									if(data.length()<10){
										noMoreData = true;
									}else{
										noMoreData = false;
									}
									if (iscar.equals("0")) {
										carAdapter = new CarOwerAdapter(
												ListMoreDataActivity.this.context,
												lists);
										xlv.setAdapter(carAdapter);
									}else{
										passengerAdapter = new PassengerAdapter(lists,context);
										xlv.setAdapter(passengerAdapter);
									}
									xlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
										@Override
										public void onItemClick(
												AdapterView<?> parent,
												View view, int position, long id) {
											order = (MyOrder) xlv
													.getItemAtPosition(position);
											getdetail();
										}
									});
								}else{
									// An empty page means nothing lies beyond it, so further
									// load-more attempts stop.
									noMoreData = true;
								}


							}else {
								MyToast.showToast(context,"暂无更多数据");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				Log.i("ListMoreDataActivity",
						"获取错误：" + volleyError.toString());
			}
		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				HashMap map = new HashMap();
				map.put("iscar", ListMoreDataActivity.this.iscar);
				map.put("fromcity", ListMoreDataActivity.this.fromcity);
				map.put("page", String.valueOf(page));
				map.put("pagecount", pagecount);
				map.put("token", token);
				map.put("session", session);
				return map;
			}
		};
		queue.add(request);

	}

	/*
	 * 点击进入订单详情
	 */
	private void getdetail() {
		// Fetches the full record for the tapped order's oid. Its token is the MD5 of "oid=" plus
		// the oid and the fixed suffix. The local token shadows the field, so the list request's
		// token is left untouched.
		String url = "http://203.0.113.10/index.php?c=Order&a=getOrderById";
		final String oid = order.getOid();
		String connectionStr = "oid=" + oid + "YOUR_API_SALT";
		final String token = MD5Util.md5(connectionStr);
		session = new SPUtils(context).takeSession_id();

		StringRequest request = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String s) {
						Log.i("ListMoreDataActivity", "获取的详情：" + s);
						JSONObject root = null;
						try {
							root = new JSONObject(s);
							String flag = root.getString("flag");

							// When the flag is not "Success", nothing is shown and no screen
							// opens.
							if (flag.equals("Success")) {
								JSONObject data = root.getJSONObject("data");
								MyOrder order = new MyOrder();

								order.setUid(data.getString("uid"));
								order.setOid(data.getString("oid"));
								order.setIscar(data.getString("iscar"));
								order.setFromcity(data.getString("fromcity"));
								order.setFromadd(data.getString("fromadd"));
								order.setTocity(data.getString("tocity"));
								order.setToadd(data.getString("toadd"));

								order.setOrdertime(data.getString("ordertime"));
								order.setStarttime(data.getString("starttime"));
								order.setCardesc(data.getString("cardesc"));
								order.setFromloc(data.getString("fromloc"));
								order.setToloc(data.getString("toloc"));
								order.setSitcount(data.getString("sitcount"));

								order.setSucount(data.getString("sucount"));
								order.setMycount(data.getString("mycount"));
								order.setMessage(data.getString("message"));
								order.setOrderstate(data.getString("orderstate"));
								order.setMoney(data.getString("money"));
								order.setPhone(data.getString("phone"));
								order.setOrder_num(data.getString("order_num"));
								order.setNickname(data.getString("nickname"));

								// "1" opens PassengerWayActivity and any other value opens
								// CarOwerWayActivity; both receive the parsed order.
								if(iscar.equals("1")){
									intent = new Intent(ListMoreDataActivity.this.context,
											PassengerWayActivity.class);
								}else {
									intent = new Intent(ListMoreDataActivity.this.context,
											CarOwerWayActivity.class);
								}

								Bundle bundle = new Bundle();
								// putSerializable only accepts a Serializable, so MyOrder must
								// stay Serializable for this call to compile.
								bundle.putSerializable("order", order);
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
				Log.i("ListMoreDataActivity",
						"获取错误：" + volleyError.toString());
				// Unlike the list requests, a failed detail request tells the user with a toast.
				MyToast.showToast(context, "获取错误");
			}
		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				HashMap map = new HashMap();
				map.put("oid", oid);
				map.put("session", session);
				map.put("token", token);
				return map;
			}
		};
		queue.add(request);

	}

}

/*
 * Shows a paged, pull-to-refresh list of the user's orders requested with the list filter cond=2,
 * and opens the journey detail screen for a tapped order. Each page request is signed and parsed
 * by JsonUtil.getOrderList. The count it returns moves the shared page index back on failure and
 * sets isMoreData, which gates pull-up loading. Delayed runnables on the handler step the page
 * down on refresh or up on load-more. A row tap fetches the full order before the detail activity
 * is launched.
 */
package com.velnetec.ride.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.velnetec.ride.R;
import com.velnetec.ride.bean.MyOrder;
import com.velnetec.ride.newactivity.JourneyDetailActivity;
import com.velnetec.ride.utils.JsonUtil;
import com.velnetec.ride.utils.MD5Util;
import com.velnetec.ride.utils.MyToast;
import com.velnetec.ride.utils.SPUtils;
import com.velnetec.ride.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.maxwin.view.XListView;

import okhttp3.Call;

public class FragmentTwo extends Fragment implements
		XListView.IXListViewListener, AdapterView.OnItemClickListener {

	Context context;
	TextView tv;
	XListView xlv;
	Handler mHandler;
	List<MyOrder> lists;
	/**
	 * Current zero-based page index, which refresh decrements, load-more increments and onStart
	 * sets to 0.
	 */
	int page = 0;
	/**
	 * Set only by a list reply; true when exactly 10 orders came back.
	 */
	boolean isMoreData = false;
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_two, null);
		context = this.getContext();
		// The handler binds to the main looper here, so the one-second refresh and load-more
		// runnables run on the UI thread.
		mHandler = new Handler();
		tv = view.findViewById(R.id.tv);
		xlv = view.findViewById(R.id.xlv);
		xlv.setXListViewListener(this);
		xlv.setPullRefreshEnable(true);
		xlv.setPullLoadEnable(true);
		xlv.setOnItemClickListener(this);
		page = 0;
		initData(page);
		return view;
	}

	/**
	 * The callbacks capture this page parameter, not the field. The token hashes
	 * "uid=<uid>&page=<page>" followed by a fixed suffix, so uid and page must match the values
	 * posted beside it.
	 */
	private void initData(int page) {
		String url = "http://203.0.113.10//index.php?c=Order&a=getMyOrderListNew";
		String uid = new SPUtils(context).takeUid();
		String session = new SPUtils(context).takeSession_id();
		String md5 = "uid=" + uid + "&page="
				+ String.valueOf(page) + "YOUR_SIGN_KEY";
		String token = MD5Util.md5(md5);
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("uid", uid);
		map.put("page", String.valueOf(page));
		map.put("token", token);
		map.put("session", session);
		map.put("cond", "2");
		map.put("isuser", "0");
		OkHttpUtils.post().url(url).params(map).build()
				.execute(new StringCallback() {

					@Override
					public void onError(Call call, Exception e, int id) {
						Log.i("FragmentTwo", "获取数据出错：" + e.toString());
						xlv.setVisibility(View.GONE);
						tv.setVisibility(View.VISIBLE);
						tv.setText("网络出错,请稍后再试");
					}

					@Override
					public void onResponse(String response, int id) {
						Log.i("FragmentTwo", "获取数据：" + response);
						// The second argument marks follow-on pages, those with page above 0.
						int read = JsonUtil.getOrderList(response, page > 0, tv, xlv, context);
						// A negative count means this page was not taken, so the field becomes the
						// requested page minus one. For example, a failed page 2 sets page to 1.
						if (read < 0) {
							FragmentTwo.this.page = page - 1;
						}
						// A reply with fewer than 10 orders stops load-more until a later reply is
						// full again.
						isMoreData = read == 10;

					}
				});
	}

	/** 停止加载 */
	public void stopLoad() {
		xlv.stopRefresh();
		xlv.stopLoadMore();
		xlv.setRefreshTime(Tools.getCurrentTime());
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onRefresh() {
		// After the delay, a page above 0 is stepped down and reloaded, for example from 3 to 2.
		// At page 0 only the header animation is stopped.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (page > 0) {
					page--;
					initData(page);
					isMoreData = false;
				} else {
					stopLoad();
				}
				stopLoad();
			}
		}, 1000);

	}
	

	/**
	 * 上拉加载更多
	 */
	@Override
	public void onLoadMore() {
		// Load-more fetches page+1 only after a full page. Otherwise it stops the footer and shows
		// the no-more-data toast.
		if (isMoreData) {
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					page++;
					initData(page);
					isMoreData = false;
					stopLoad();
				}
			}, 1000);
			stopLoad();
		} else {
			stopLoad();
			MyToast.showToast(context, "暂无更多数据");
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		MyOrder order = (MyOrder) xlv.getItemAtPosition(position);
		getdetail(order.getOid());
	}
	
	/**
	 * The token is the MD5 of "oid=" plus the oid and the fixed suffix, sent together with the
	 * stored session.
	 */
	private void getdetail(String oid) {
		// 提交
		String url = "http://203.0.113.10/index.php?c=Order&a=getOrderById";
		String md5 = "oid=" + oid + "YOUR_SIGN_KEY";
		String token = MD5Util.md5(md5);
		String session = new SPUtils(context).takeSession_id();
		Map<String, String> map = new HashMap<String, String>();
		map.put("oid", oid);
		map.put("session", session);
		map.put("token", token);
		OkHttpUtils.post().params(map).url(url).build()
				.execute(new StringCallback() {

					@Override
					public void onError(Call call, Exception e, int id) {
						Log.i("FragmentTwo", "获取订单详情的时候出现异常:" + e.toString());
					}

					@Override
					public void onResponse(String response, int id) {
						Log.i("FragmentTwo", "获取订单详情数据:" + response);
						MyOrder orderdetail = JsonUtil
								.getOrderDetaile(response);
						// The detail screen opens only for a parsed order and while the fragment
						// is still attached, since startActivity throws on a detached fragment.
						if (orderdetail != null && isAdded()) {
                            Intent intent = new Intent(context, JourneyDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("order", orderdetail);
                            intent.putExtras(bundle);
                            startActivity(intent);
						}
					}
				});
	}

	/**
	 * Restarting the fragment always reloads from page 0, on top of the page-0 request already
	 * made in onCreateView.
	 */
	@Override
	public void onStart() {
		super.onStart();
		page = 0;
		initData(0);
	}

}

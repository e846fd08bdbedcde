/*
 * Shows the user's income screen. On start it sets up the status bar, the title and the list, then
 * asks the presenter for income records using one shared request map. The presenter answers
 * through showSuccessMeData, which fills the amount text and replaces the list's adapter.
 * Withdrawal opens for a result with request code 9999, and a successful return sends the same
 * request again so the figures reload.
 */
package com.velnetec.ride.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.velnetec.ride.R;
import com.velnetec.ride.base.BaseActivity;
import com.velnetec.ride.bean.MyMoneyBean;
import com.velnetec.ride.contract.MyMoneyActivityContract;
import com.velnetec.ride.presenter.activity.MyMoneyActivityPresenter;
import com.velnetec.ride.ui.adapter.MyMoneyActivityAdapter;
import com.velnetec.ride.utils.AdapterUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.time.DateFormatUtils;

public class MyMoneyActivity extends BaseActivity<MyMoneyActivityPresenter> implements MyMoneyActivityContract.View {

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
  @BindView(R.id.tv_amt)
  TextView tvAmt;
  @BindView(R.id.tv_tixian_history)
  TextView tvHistory;
  @BindView(R.id.toWithdraw)
  TextView toWithdraw;
  @BindView(R.id.rv_amt)
  RecyclerView rvAmt;
  @BindView(R.id.tmp_1)
  TextView tmp1;
  @BindView(R.id.tmp_2)
  LinearLayout tmp2;
  /**
   * Request parameters are filled once in initEventAndData and sent unchanged both at start and
   * after a withdrawal, so the start time is not recomputed on reload.
   */
  HashMap<String, String> searchMap = new HashMap<String, String>(); /*请求体*/

  private MyMoneyActivityAdapter myAdapter;

  @Override
  public int getLayout() {
    return R.layout.activity_amount;
  }

  @Override
  public void initEventAndData() {
    //沉浸式状态栏--浅色图标
    ImmersionBar.with(this)
        .statusBarDarkFont(false)
        .statusBarColor(R.color.colorBlue)
        .init();
    tvBaseTitle.setText("我的收入");
    tvBaseRight.setText("更多明细");
    tvBaseRight.setVisibility(View.VISIBLE);
    LinearLayoutManager manager = new LinearLayoutManager(this);
    rvAmt.setLayoutManager(manager);
    //请求数据
    searchMap.put("page", "1");
    // With page 1, a size of 10000 asks for up to 10000 records on the first page.
    // showSuccessNextPageMeData is not called from this class.
    searchMap.put("size", "10000");
    searchMap.put("time", "0");
    // 1296000000 ms is 15 days (15 × 86,400,000), so the range starts 15 days before the screen
    // opened. It is formatted in the device's default time zone.
    searchMap.put("start", DateFormatUtils.format(new Date(System.currentTimeMillis() - 1296000000L), "yyyy-MM-dd HH:mm:ss"));
    searchMap.put("end", "");
    mPresenter.getMeMoneyList(searchMap);

  }

  @Override
  public void initInject() {
    getActivityComponent().inject(this);
  }

  @OnClick({R.id.ll_back, R.id.toWithdraw, R.id.tv_tixian_history,R.id.tv_base_right})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ll_back:
        finish();
        break;
      case R.id.toWithdraw:
        Intent wit = new Intent(this, WithdrawActivity.class);
        // Started for a result so onActivityResult can refresh the list. The 9999 here must match
        // the check there.
        startActivityForResult(wit, 9999);
        break;
      case R.id.tv_tixian_history:
        Intent his = new Intent(this,TixiainActivity.class);
        startActivity(his);
        break;
        case R.id.tv_base_right:
          Intent more = new Intent(this,MyMoneyListActivity.class);
          startActivity(more);
          break;
    }
  }

  @Override
  public void showSuccessMeData(MyMoneyBean data) {
    MyMoneyBean.DataBean pageData = data.getData();
    List<MyMoneyBean.DatasBean> list = data.getDatas();
    if (pageData != null) {
      // The amount updates only when the response carries its data part; otherwise the previous
      // text stays.
      tvAmt.setText(pageData.getAmt());
    }
    // Each response creates a new adapter that replaces any earlier one, so a reload rebuilds the
    // list rather than appending to it.
    myAdapter = new MyMoneyActivityAdapter(R.layout.item_amt_info, list);
    rvAmt.setAdapter(myAdapter);
    // Null and empty lists both get the empty-state view.
    if (list == null || list.size() <= 0) {
      AdapterUtils.showEmptyView(myAdapter, this, rvAmt, "没有数据");
    }
  }

  @Override
  public void showErrorData(String data) {

  }

  @Override
  public void showSuccessNextPageMeData(MyMoneyBean data) {

  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Both checks are needed: a cancelled withdrawal, or a result for another request code, leaves
    // the list as it was.
    if (resultCode == RESULT_OK && requestCode == 9999) {
      //请求数据
      mPresenter.getMeMoneyList(searchMap);
    }
  }
}

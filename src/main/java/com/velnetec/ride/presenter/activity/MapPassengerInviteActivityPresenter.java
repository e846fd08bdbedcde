/*
 * Sends the requests behind the passenger's invite screen and passes each parsed result to the
 * view. Both invite requests return an OrderPlayBean and share one view method, while the money
 * and getVmob requests each have their own. Every request except the running-order list shows a
 * waiting dialog first and closes it in both callbacks. The list request uses
 * ResultListSubscriber, which delivers a list plus a time value, and it neither shows nor closes a
 * dialog.
 */
package com.velnetec.ride.presenter.activity;

import com.velnetec.ride.bean.OrderPlayBean;
import com.velnetec.ride.bean.SFOrderRuningBean;
import com.velnetec.ride.bean.VmobBean;
import com.velnetec.ride.contract.MapPassengerInviteActivityContract;
import com.velnetec.ride.presenter.net.ResultListSubscriber;
import com.velnetec.ride.presenter.net.ResultSubscriber;
import com.velnetec.ride.presenter.net.RxPresenter;
import com.velnetec.ride.presenter.net.RxUtil;
import com.velnetec.ride.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class MapPassengerInviteActivityPresenter extends RxPresenter<MapPassengerInviteActivityContract.View>
    implements MapPassengerInviteActivityContract.Presenter {

  @Inject
  public MapPassengerInviteActivityPresenter() {
  }

  @Override
  public void passengerInviteRoute(HashMap<String, String> map) {
    mView.showWaiteDialog("加载中...");
    addSubscribe(apis.passengerInviteRoute(map)
        .compose(RxUtil.rxSchedulerHelper())
        .subscribeWith(new ResultSubscriber<OrderPlayBean>(this) {
          @Override
          protected void onAnalysisNext(OrderPlayBean data) {
            mView.showSucessData(data);
            mView.closeWaiteDialog();
          }

          @Override
          protected void onErrorNext(String message) {
            ToastUtil.showToast(message);
            mView.closeWaiteDialog();
          }
        })
    );
  }

  @Override
  public void passengerInvite(HashMap<String, String> map) {
    mView.showWaiteDialog("加载中...");
    addSubscribe(apis.passengerInvite(map)
        .compose(RxUtil.rxSchedulerHelper())
        .subscribeWith(new ResultSubscriber<OrderPlayBean>(this) {

          // passengerInviteRoute and passengerInvite both call showSucessData, so the callback
          // alone does not tell the view which request produced this OrderPlayBean.
          @Override
          protected void onAnalysisNext(OrderPlayBean data) {
            mView.showSucessData(data);
            mView.closeWaiteDialog();
          }

          @Override
          protected void onErrorNext(String message) {
            ToastUtil.showToast(message);
            mView.closeWaiteDialog();
          }
        })
    );
  }

  @Override
  public void getVmob(HashMap<String, String> map) {
    mView.showWaiteDialog("拨打电话中...");
    addSubscribe(apis.getVmob(map)
        .compose(RxUtil.rxSchedulerHelper())
        .subscribeWith(new ResultSubscriber<VmobBean>(this) {
          @Override
          protected void onAnalysisNext(VmobBean data) {
            mView.showSucessVmobData(data);
            mView.closeWaiteDialog();
          }

          @Override
          protected void onErrorNext(String message) {
            ToastUtil.showToast(message);
            mView.closeWaiteDialog();
          }
        })
    );
  }

  @Override
  public void debugMoneyFinish(HashMap<String, String> map) {
    mView.showWaiteDialog("加载中...");
    addSubscribe(apis.debugMoneyFinish(map)
        .compose(RxUtil.rxSchedulerHelper())
        .subscribeWith(new ResultSubscriber<String>(this) {
          // The dialog closes before showSucessDebugMoney runs, which is the reverse of the order
          // used by the invite and getVmob methods above.
          @Override
          protected void onAnalysisNext(String data) {
            mView.closeWaiteDialog();
            mView.showSucessDebugMoney(data);
          }

          @Override
          protected void onErrorNext(String message) {
            mView.closeWaiteDialog();
            ToastUtil.showToast(message);
          }
        })
    );
  }

  @Override
  public void getSFOrderRunningList(HashMap<String, String> map) {
    // No dialog is shown for the running-list request, and failures only toast. A failed load
    // therefore leaves the view's current list as it was and sends it no callback.
    addSubscribe(apis.getSFOrderRunningList(map)
        .compose(RxUtil.rxSchedulerHelper())
        .subscribeWith(new ResultListSubscriber<SFOrderRuningBean>(this) {
          // The time value from ResultListSubscriber is passed to the view unchanged along with
          // the list. This presenter never reads or adjusts it.
          @Override
          protected void onAnalysisNext(List<SFOrderRuningBean> data, long time) {
            mView.showSuccessRuningListData(data, time);
          }

          @Override
          protected void onErrorNext(String message) {
            ToastUtil.showToast(message);
          }
        })
    );
  }
}

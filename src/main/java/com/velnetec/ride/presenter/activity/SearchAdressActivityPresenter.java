/*
 * Looks up station details and the history station list for a view. Both methods call an apis
 * endpoint, compose RxUtil.rxSchedulerHelper, and subscribe with a result subscriber bound to this
 * presenter. Each closes the wait dialog on success and on failure alike, without ever having
 * opened it.
 */
package com.velnetec.ride.presenter.activity;

import com.velnetec.ride.bean.HistoryStationBean;
import com.velnetec.ride.bean.StationsDetailBean;
import com.velnetec.ride.contract.SearchAdressActivityContract;
import com.velnetec.ride.presenter.net.ResultListSubscriber;
import com.velnetec.ride.presenter.net.ResultSubscriber;
import com.velnetec.ride.presenter.net.RxPresenter;
import com.velnetec.ride.presenter.net.RxUtil;
import com.velnetec.ride.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class SearchAdressActivityPresenter extends RxPresenter<SearchAdressActivityContract.View> implements SearchAdressActivityContract.Presenter {

    @Inject
    public SearchAdressActivityPresenter() {
    }

    @Override
    public void getStationDetails(HashMap<String, String> map) {
        addSubscribe(apis.getStationDetails(map).compose(RxUtil.<StationsDetailBean>rxSchedulerHelper()).subscribeWith(new ResultSubscriber<StationsDetailBean>(SearchAdressActivityPresenter.this) {
            @Override
            protected void onAnalysisNext(StationsDetailBean stationsDetailBean) {
                mView.showSuccessData(stationsDetailBean);
                mView.closeWaiteDialog();
            }

            // A failed detail lookup only closes the dialog, so the view gets no error callback
            // and the user sees no toast.
            @Override
            protected void onErrorNext(String message) {
                mView.closeWaiteDialog();
            }
        }));
    }

    @Override
    public void getHistoryStation(HashMap<String, String> map) {
        // History goes through the list subscriber, so the view also receives page_count. A
        // failure is shown as a toast instead of a view callback.
        addSubscribe(apis.getHistoryStation(map).compose(RxUtil.<List<HistoryStationBean>>rxSchedulerHelper()).subscribeWith(new ResultListSubscriber<HistoryStationBean>(SearchAdressActivityPresenter.this) {
            @Override
            protected void onAnalysisNext(List<HistoryStationBean> data, long page_count) {
                mView.closeWaiteDialog();
                mView.showSuccessHistoryStation(data,page_count);
            }

            @Override
            protected void onErrorNext(String message) {
                mView.closeWaiteDialog();
                ToastUtil.showToast(message);
            }
        }));
    }
}

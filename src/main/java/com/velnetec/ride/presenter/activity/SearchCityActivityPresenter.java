/*
 * Loads the station list for a city search view. getStations calls apis.getStations, composes
 * RxUtil.rxSchedulerHelper, and hands the list with its page_count to showSuccessData.
 */
package com.velnetec.ride.presenter.activity;

import com.velnetec.ride.bean.StationsBean;
import com.velnetec.ride.contract.SearchCityActivityContract;
import com.velnetec.ride.presenter.net.ResultListSubscriber;
import com.velnetec.ride.presenter.net.RxPresenter;
import com.velnetec.ride.presenter.net.RxUtil;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class SearchCityActivityPresenter extends RxPresenter<SearchCityActivityContract.View> implements SearchCityActivityContract.Presenter {

    @Inject
    public SearchCityActivityPresenter() {
    }

    @Override
    public void getStations(HashMap<String, String> map) {
        addSubscribe(apis.getStations(map).compose(RxUtil.<List<StationsBean>>rxSchedulerHelper()).subscribeWith(new ResultListSubscriber<StationsBean>(SearchCityActivityPresenter.this) {
            @Override
            protected void onAnalysisNext(List<StationsBean> data, long page_count) {
                // The view receives the data before the dialog is closed.
                mView.showSuccessData(data,page_count);
                mView.closeWaiteDialog();
            }

            // A failure only closes the wait dialog, so the view keeps whatever it already showed
            // and the user gets no message.
            @Override
            protected void onErrorNext(String message) {
                mView.closeWaiteDialog();
            }
        }));
    }
}

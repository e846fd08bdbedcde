/*
 * MVP contract for loading and submitting BaoDan data, including one image upload. Requests go
 * through the Presenter, and the View declares methods for each kind of result plus an error
 * message.
 */
package com.velnetec.ride.contract;

import com.velnetec.ride.base.BasePresenter;
import com.velnetec.ride.base.BaseView;
import com.velnetec.ride.bean.BaoDanBean;
import com.velnetec.ride.bean.UploadIDCBean;

import java.util.HashMap;

import okhttp3.RequestBody;

public interface BaoDanActivityContract {
    interface Presenter extends BasePresenter<View> {
        void getBaoDanData(HashMap<String, String> params);
        /**
         * Takes a map of okhttp3 RequestBody parts instead of Strings, so binary file content can
         * be sent under named keys.
         */
        void uploadImageA(HashMap<String, RequestBody> params);
        void submitBaoDan(HashMap<String, String> params);
    }

    interface View extends BaseView {
        void ShowSuccessBaoDanData(BaoDanBean bean);
        void showSuccessImageUploadDataA(UploadIDCBean bean);
        void ShowSuccessSubmitDVCData(String msg);
        void showErrorData(String msg);

    }
}

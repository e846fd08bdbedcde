/*
 * MVP contract for the IDC screen. The Presenter loads system configuration and existing IDC data,
 * uploads two images through separate methods A and B, submits the form and calls sharedGins. The
 * View declares a method for each kind of result, including navigateToAliApp, which takes a uri
 * String.
 */
package com.velnetec.ride.contract;

import com.velnetec.ride.base.BasePresenter;
import com.velnetec.ride.base.BaseView;
import com.velnetec.ride.bean.IDCBean;
import com.velnetec.ride.bean.SystemConfigBean;
import com.velnetec.ride.bean.UploadIDCBean;

import java.util.HashMap;

import okhttp3.RequestBody;

public interface IDCActivityContract {
    interface Presenter extends BasePresenter<View> {
        void getSystemConfig(HashMap<String, String> params);
        void getIDC(HashMap<String, String> params);
        /**
         * uploadImageA and uploadImageB take okhttp3 RequestBody maps, and their results come back
         * through separate View methods so the two images stay distinguishable.
         */
        void uploadImageA(HashMap<String, RequestBody> params);
        void uploadImageB(HashMap<String, RequestBody> params);
        void submitIDC(HashMap<String, String> params);
        void sharedGins(HashMap<String, String> params);

    }

    interface View extends BaseView {
        void ShowSuccessShare(String msg);
        void ShowSuccessSystemData( SystemConfigBean bean);
        /**
         * Receives a uri String instead of a bean; the View side decides how to act on it.
         */
        void navigateToAliApp( String uri);
        void ShowError(String msg);
        void showSuccessData(IDCBean bean);
        void showSuccessImageUploadDataA(UploadIDCBean bean);
        void showSuccessImageUploadDataB(UploadIDCBean bean);
        void showSuccessSubmitData(String msg);

    }
}

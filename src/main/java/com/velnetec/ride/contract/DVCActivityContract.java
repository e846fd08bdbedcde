/*
 * MVP contract for the DVC screen. It loads PingAn data and existing DVC data, uploads three
 * images through separate methods A, B and C, and submits the form. Each upload has its own View
 * method, so the View can tell which image a returned UploadIDCBean belongs to.
 */
package com.velnetec.ride.contract;

import com.velnetec.ride.base.BasePresenter;
import com.velnetec.ride.base.BaseView;
import com.velnetec.ride.bean.DVCBean;
import com.velnetec.ride.bean.PingAnBean;
import com.velnetec.ride.bean.UploadIDCBean;

import java.util.HashMap;

import okhttp3.RequestBody;

public interface DVCActivityContract {
    interface Presenter extends BasePresenter<View>{
        void getPingAn(HashMap<String, String> params);
        void getDirverDVC(HashMap<String, String> params);
        /**
         * uploadImageA, uploadImageB and uploadImageC take maps of okhttp3 RequestBody parts; the
         * other Presenter methods take String maps.
         */
        void uploadImageA(HashMap<String, RequestBody> params);
        void uploadImageB(HashMap<String, RequestBody> params);
        void uploadImageC(HashMap<String, RequestBody> params);
        void submitDVC(HashMap<String, String> params);

    }
    interface View extends BaseView{
        /**
         * Receives a PingAnBean, whose only content is a url String.
         */
        void showSuccessPingAn(PingAnBean bean);
        void ShowSuccessDVCData(DVCBean bean);
        void showErrorData(String msg);
        void showSuccessImageUploadDataA(UploadIDCBean bean);
        void showSuccessImageUploadDataB(UploadIDCBean bean);
        void showSuccessImageUploadDataC(UploadIDCBean bean);
        void ShowSuccessSubmitDVCData(String msg);

    }
}

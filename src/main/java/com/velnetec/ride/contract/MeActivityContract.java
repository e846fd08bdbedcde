/*
 * Pairs five Presenter requests with a View that has a String success method per action, a
 * MyDataBean method, and one failure method.
 */
package com.velnetec.ride.contract;

import com.velnetec.ride.base.BasePresenter;
import com.velnetec.ride.base.BaseView;
import com.velnetec.ride.bean.MyDataBean;

import java.util.HashMap;

import okhttp3.RequestBody;

public interface MeActivityContract {

    interface View extends BaseView {
        void showSuccessData(String dataBean);

        void showErrorData(String dataBean);

        void showSuccessMeData(MyDataBean dataBean);

        void showSuccessDestroyData(String dataBean);

        void showSuccessImageData(String dataBean);

        void showSuccessRenameData(String dataBean);


    }

    interface Presenter extends BasePresenter<View> {

        void signout(HashMap<String, String> params);

        void getMeData(HashMap<String, String> params);

        void destroy(HashMap<String, String> params);

        /**
         * The only request whose map values are OkHttp RequestBody objects rather than strings, so
         * each entry can carry content such as image bytes.
         */
        void setHeadImg(HashMap<String, RequestBody> params);

        void setRename(HashMap<String, String> params);
    }
}

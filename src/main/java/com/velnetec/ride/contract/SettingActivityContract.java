/*
 * Declares account-settings operations such as sign-out, rename, destroy and WX binding, each
 * taking a map. The view has one String or bean callback per result, plus an error callback.
 */
package com.velnetec.ride.contract;

import com.velnetec.ride.base.BasePresenter;
import com.velnetec.ride.base.BaseView;
import com.velnetec.ride.bean.MyDataBean;

import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * Description: 设置页面
 */
public interface SettingActivityContract {
    interface View extends BaseView {
        void showSuccessData(String data);
        void showSuccessImageData(String data);
        void showSuccessMeData(MyDataBean myDataBean);
        void showSuccessRenameData(String data);
        void showSuccessDestroyData(String data);
        void showSuccessBindWXData(String data);
        void showErrorData(String msg);
    }
    interface Presenter extends BasePresenter<SettingActivityContract.View> {
        void signout(HashMap<String,String> map);
        /**
         * This is the only request here whose map values are OkHttp RequestBody objects rather
         * than Strings, so callers must build the request bodies themselves.
         */
        void setHeadImg(HashMap<String, RequestBody> map);
        void getMeData(HashMap<String,String> map);
        void setRename(HashMap<String,String> map);
        void destroy(HashMap<String,String> map);
        void binWX(HashMap<String,String> map);
        void unbinWXMob(HashMap<String,String> map);
    }
}

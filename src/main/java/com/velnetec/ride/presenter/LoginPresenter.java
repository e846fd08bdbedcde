/*
 * Login actions a view can request: send a code, log in, and detach.
 */
package com.velnetec.ride.presenter;

public interface LoginPresenter {

    void getVerificationCode(String phoneNum);

    void login(String phoneNum, String codeClient);

    void onDestroy();
}

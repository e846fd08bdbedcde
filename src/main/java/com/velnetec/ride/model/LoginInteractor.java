/*
 * Contract for phone-number login: getVerificationCode requests a code, and login checks it and
 * signs in, each reporting through its own listener's callbacks.
 */
package com.velnetec.ride.model;

public interface LoginInteractor {

    interface OnLoginFinishedListener {
        void onPhoneNumError();

        void onVerificatioinCodeError();

        void onFail();

        void onSuccess();

    }

    interface OnGetVerificationCodeListener {
        void onPhoneNumError();

        void onFail(String msg);

        void onSuccess(String code);
    }

    void login(String phoneNum, String verificationCode, OnLoginFinishedListener listener);

    void getVerificationCode(String phoneNum, OnGetVerificationCodeListener listener);

}

/*
 * Callbacks a login screen implements for messages, a resend prompt and navigation.
 */
package com.velnetec.ride.view;

/**
 * 登录界面要实现的view
 */

public interface LoginView {
    void showToast(String msg);
    void showSendAgain(int id);
    void goMainActivity();
    void goLawActivity();
}

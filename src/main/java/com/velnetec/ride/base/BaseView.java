package com.velnetec.ride.base;

/**
 * MVP 中 View 的公共部分：等待框与登录失效处理
 */
public interface BaseView {

    void showWaiteDialog(String msg);

    void closeWaiteDialog();

    /**
     * 登录失效（服务器回复 code 19/20）时由 Presenter 调用，回到登录页
     */
    void toLogin();
}

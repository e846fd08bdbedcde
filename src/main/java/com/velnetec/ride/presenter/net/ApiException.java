/*
 * Because it is an IOException, a Retrofit converter can throw it directly. Error handlers must
 * test for it before plain IOException, as ResultSubscriber does.
 */
package com.velnetec.ride.presenter.net;

import java.io.IOException;

/**
 * 服务器回复的 code 不为 0：带着 code 和 msg
 */
public class ApiException extends IOException {

    private final int code;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * 19、20：登录失效，需要重新登录
     */
    public boolean isLoginInvalid() {
        return code == 19 || code == 20;
    }
}

/*
 * Carries one read-only stop flag, which reads false when it is never set.
 */
package com.velnetec.ride.bean;

/**
 * 跑腿业务状态
 */
public class AdressStateBean {

    private boolean stop;

    public boolean isStop() {
        return stop;
    }
}

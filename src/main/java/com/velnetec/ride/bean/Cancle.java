/*
 * Holds one boolean flag with a getter and a setter, and it defaults to false.
 */
package com.velnetec.ride.bean;

public class Cancle {

    private boolean flag;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}

/*
 * Holds a single int count, set by constructor or setter; zero when built empty.
 */
package com.velnetec.ride.bean;

public class OneCount {
    int count;

    public OneCount(int count) {
        this.count = count;
    }

    public OneCount() {
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}

/*
 * Holds two Strings, cxo and id, each set and read through a plain setter and getter.
 */
package com.velnetec.ride.bean;

public class SuccessBean {

    private String cxo;
    private String id;

    public String getCxo() {
        return cxo;
    }

    public void setCxo(String cxo) {
        this.cxo = cxo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}

package com.velnetec.ride.bean;

public class UUPriceBean {

}

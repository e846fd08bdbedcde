package com.velnetec.ride.bean;

public class ZSBean {

}

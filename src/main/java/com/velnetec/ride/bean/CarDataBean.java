package com.velnetec.ride.bean;

/**
 * 车辆品牌车型
 */
public class CarDataBean {

}

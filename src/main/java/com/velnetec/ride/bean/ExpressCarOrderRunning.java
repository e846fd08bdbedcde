/*
 * Declares an empty class that carries no data and has no behaviour.
 */
package com.velnetec.ride.bean;

public class ExpressCarOrderRunning {

}

/*
 * Process-wide static message counts, all zero at start; total is stored separately, not summed.
 */
package com.velnetec.ride.utils;

/**
 * 综合信息总数和司机，乘客，抢单信息数量
 */
public class MessageNumber {
    public static int diver=0;
    public static int passenger=0;
    public static int grab=0;
    public static int total=0;
}

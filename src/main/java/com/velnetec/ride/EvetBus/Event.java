package com.velnetec.ride.EvetBus;

/**
 * EventBus 事件
 */
public class Event {

    //关闭登录相关页面
    public static class finishlog {
    }

    //微信授权登录, code 为微信返回的授权码
    public static class toWXLgoin {
        public String code;

        public toWXLgoin(String code) {
            this.code = code;
        }
    }

    //绑定微信, code 为微信返回的授权码
    public static class toBindWX {
        public String code;

        public toBindWX(String code) {
            this.code = code;
        }
    }

    //关闭身份证认证页面
    public static class CloseIDC {
    }

    //司机行程刷新
    public static class RefreshDriver {
    }

    //乘客订单刷新, 带订单数据时 oid/stat 有值
    public static class RefreshPassenger {
        public String oid;
        public String stat;
    }

    //平安司机状态刷新
    public static class RefreshPingAnDriver {
    }

    //跑腿订单刷新
    public static class RefreshUU {
    }
}

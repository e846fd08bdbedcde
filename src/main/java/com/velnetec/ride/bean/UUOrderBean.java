/*
 * Models one errand order as read-only values: scalar fields, two longs among them, plus three
 * nested objects, SourceBean, TargetBean and DmanBean, for the two addresses and the dman contact.
 */
package com.velnetec.ride.bean;

/**
 * 跑腿订单
 */
public class UUOrderBean {

    private String id;
    private String state;
    /**
     * book and create are plain longs, 0 when absent; their unit is not fixed here.
     */
    private long book;
    private long create;
    /**
     * ramt and mile are Strings, so callers parse them before arithmetic.
     */
    private String ramt;
    private String gtype;
    private String mile;
    private String memo;
    private boolean paid;
    /**
     * Any of the three nested objects can be null if absent, so check before calling its getters.
     */
    private SourceBean source;
    private TargetBean target;
    private DmanBean dman;

    public String getId() {
        return id;
    }

    public String getState() {
        return state;
    }

    public long getBook() {
        return book;
    }

    public long getCreate() {
        return create;
    }

    public String getRamt() {
        return ramt;
    }

    public String getGtype() {
        return gtype;
    }

    public String getMile() {
        return mile;
    }

    public String getMemo() {
        return memo;
    }

    public boolean isPaid() {
        return paid;
    }

    public SourceBean getSource() {
        return source;
    }

    public TargetBean getTarget() {
        return target;
    }

    public DmanBean getDman() {
        return dman;
    }

    /**
     * Same fields as TargetBean but a separate type, so code reading both needs two paths.
     */
    public static class SourceBean {

        private String city;
        private String addr;
        private String wno;//门牌号

        public String getCity() {
            return city;
        }

        public String getAddr() {
            return addr;
        }

        public String getWno() {
            return wno;
        }
    }

    public static class TargetBean {

        private String city;
        private String addr;
        private String wno;//门牌号

        public String getCity() {
            return city;
        }

        public String getAddr() {
            return addr;
        }

        public String getWno() {
            return wno;
        }
    }

    public static class DmanBean {

        private String mob;

        public String getMob() {
            return mob;
        }
    }
}

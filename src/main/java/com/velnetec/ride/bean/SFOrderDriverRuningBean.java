/*
 * Models a trip in progress: a state string, a departure time, two seat counts, start and end
 * places, and a list of InviteBean entries. Each invite is a passenger order with its own time
 * window, counts, amount and places. The whole object graph is Serializable, so every type placed
 * in these fields must be Serializable too.
 */
package com.velnetec.ride.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 司机进行中行程
 */
public class SFOrderDriverRuningBean implements Serializable {

    private String id;
    private String state;
    private long depart;
    private int max;
    private int seat;
    private SourceBean source;
    private TargetBean target;
    /**
     * This field is declared as List, which is not itself Serializable, so serialization works
     * only if the actual list instance, such as an ArrayList, is.
     */
    private List<InviteBean> invite;

    public String getId() {
        return id;
    }

    public String getState() {
        return state;
    }

    public long getDepart() {
        return depart;
    }

    public int getMax() {
        return max;
    }

    public int getSeat() {
        return seat;
    }

    public SourceBean getSource() {
        return source;
    }

    public TargetBean getTarget() {
        return target;
    }

    public List<InviteBean> getInvite() {
        return invite;
    }

    public static class SourceBean implements Serializable {

        private String city;
        private String addr;
        private String code;
        private String loc;//"lng,lat"

        public String getCity() {
            return city;
        }

        public String getAddr() {
            return addr;
        }

        public String getCode() {
            return code;
        }

        /**
         * Split loc on the comma to get coordinates, e.g. "120.15,30.28" gives longitude 120.15
         * and then latitude 30.28; a value with no comma yields only one part.
         */
        public String getLoc() {
            return loc;
        }
    }

    public static class TargetBean implements Serializable {

        private String city;
        private String addr;
        private String code;
        private String loc;//"lng,lat"

        public String getCity() {
            return city;
        }

        public String getAddr() {
            return addr;
        }

        public String getCode() {
            return code;
        }

        public String getLoc() {
            return loc;
        }
    }

    /**
     * InviteBean's source and target use the outer SourceBean and TargetBean types, so a change to
     * those classes changes invite rows as well.
     */
    public static class InviteBean implements Serializable {

        private String id;//乘客订单id
        private long ftime;
        private long ltime;
        private int adult;
        private int child;
        /**
         * ramt is a String and must be parsed before summing across invites, e.g. "30" and "25.5"
         * give 55.5.
         */
        private String ramt;
        private SourceBean source;
        private TargetBean target;

        public String getId() {
            return id;
        }

        public long getFtime() {
            return ftime;
        }

        public long getLtime() {
            return ltime;
        }

        public int getAdult() {
            return adult;
        }

        public int getChild() {
            return child;
        }

        public String getRamt() {
            return ramt;
        }

        public SourceBean getSource() {
            return source;
        }

        public TargetBean getTarget() {
            return target;
        }
    }
}

// Addresses of the older screens' PHP endpoints that are not written out in the screens.
package com.velnetec.ride.helpervolley;

public class NetValue {
    public static final String HOST = "http://203.0.113.10/index.php?";
    public static final String buildRelationships = HOST + "c=Order&a=buildRelationships";
    public static final String ifAvailable = HOST + "c=Order&a=ifAvailable";
    public static final String passiveReleaseOrder = HOST + "c=Order&a=passiveReleaseOrder";
    public static final String getIns = HOST + "c=member&a=getIns";
    public static final String saveSos = HOST + "c=member&a=saveSos";
}

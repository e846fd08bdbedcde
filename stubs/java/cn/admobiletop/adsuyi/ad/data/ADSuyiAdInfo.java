// Stand-in for the ADSuyi ad SDK (cn.admobiletop.adsuyi): one received ad (never produced here: every load reports no ad).
package cn.admobiletop.adsuyi.ad.data;

public interface ADSuyiAdInfo {
    boolean isReleased();

    void release();
}

// Stand-in for the ADSuyi ad SDK (cn.admobiletop.adsuyi): an ad's size in pixels (height 0 = automatic).
package cn.admobiletop.adsuyi.ad.entity;

public class ADSuyiAdSize {
    private final int width;
    private final int height;

    public ADSuyiAdSize(int width) {
        this(width, 0);
    }

    public ADSuyiAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}

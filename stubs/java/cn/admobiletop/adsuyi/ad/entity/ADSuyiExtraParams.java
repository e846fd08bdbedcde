// Stand-in for the ADSuyi ad SDK (cn.admobiletop.adsuyi): local parameters of one ad request.
package cn.admobiletop.adsuyi.ad.entity;

public class ADSuyiExtraParams {
    private final ADSuyiAdSize adSize;
    private final ADSuyiAdSize nativeAdMediaViewSize;
    private final boolean nativeAdPlayWithMute;

    private ADSuyiExtraParams(Builder builder) {
        adSize = builder.adSize;
        nativeAdMediaViewSize = builder.nativeAdMediaViewSize;
        nativeAdPlayWithMute = builder.nativeAdPlayWithMute;
    }

    public static class Builder {
        private ADSuyiAdSize adSize;
        private ADSuyiAdSize nativeAdMediaViewSize;
        private boolean nativeAdPlayWithMute;

        public Builder adSize(ADSuyiAdSize adSize) {
            this.adSize = adSize;
            return this;
        }

        public Builder nativeAdMediaViewSize(ADSuyiAdSize size) {
            this.nativeAdMediaViewSize = size;
            return this;
        }

        public Builder nativeAdPlayWithMute(boolean mute) {
            this.nativeAdPlayWithMute = mute;
            return this;
        }

        public ADSuyiExtraParams build() {
            return new ADSuyiExtraParams(this);
        }
    }
}

// Stand-in for the ADSuyi ad SDK (cn.admobiletop.adsuyi): SDK settings given to ADSuyiSdk.init.
package cn.admobiletop.adsuyi.config;

public final class ADSuyiInitConfig {
    private final String appId;
    private final boolean debug;
    private final boolean agreePrivacyStrategy;

    private ADSuyiInitConfig(Builder builder) {
        appId = builder.appId;
        debug = builder.debug;
        agreePrivacyStrategy = builder.agreePrivacyStrategy;
    }

    public static class Builder {
        private String appId;
        private boolean debug;
        private boolean agreePrivacyStrategy;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder agreePrivacyStrategy(boolean agree) {
            this.agreePrivacyStrategy = agree;
            return this;
        }

        /**
         * This method and isCanUseOaid ignore their flags in this stub, while the SDK's builder
         * records both in the config.
         */
        public Builder filterThirdQuestion(boolean filter) {
            return this;
        }

        public Builder isCanUseOaid(boolean canUseOaid) {
            return this;
        }

        public ADSuyiInitConfig build() {
            return new ADSuyiInitConfig(this);
        }
    }
}

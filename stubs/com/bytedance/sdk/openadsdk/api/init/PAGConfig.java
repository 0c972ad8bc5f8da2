// Stand-in for the Pangle ad SDK's configuration, whose ad servers can't be reached from this
// build's host (see PAGSdk): only the app id is kept, for PAGSdk.init.
package com.bytedance.sdk.openadsdk.api.init;

public class PAGConfig {
    final String appId;

    private PAGConfig(Builder builder) {
        appId = builder.appId;
    }

    /**
     * These settings are dropped here; the real SDK keeps them.
     */
    public static void setChildDirected(int childDirected) {
    }

    public static void setGDPRConsent(int gdprConsent) {
    }

    public static void setDoNotSell(int doNotSell) {
    }

    public static class Builder {
        private String appId;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appIcon(int appIcon) {
            return this;
        }

        public Builder debugLog(boolean debugLog) {
            return this;
        }

        public PAGConfig build() {
            return new PAGConfig(this);
        }
    }
}

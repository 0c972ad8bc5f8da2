// Stand-in for the Pangle ad SDK's configuration, whose ad servers can't be reached from this
// build's host (see PAGSdk).
package com.bytedance.sdk.openadsdk.api.init;

public class PAGConfig {
    static int childDirected = -1;
    static int gdprConsent = -1;
    static int doNotSell = -1;

    final String appId;
    final int appIcon;
    final boolean debugLog;

    private PAGConfig(Builder builder) {
        appId = builder.appId;
        appIcon = builder.appIcon;
        debugLog = builder.debugLog;
    }

    public static void setChildDirected(int childDirected) {
        PAGConfig.childDirected = childDirected;
    }

    public static void setGDPRConsent(int gdprConsent) {
        PAGConfig.gdprConsent = gdprConsent;
    }

    public static void setDoNotSell(int doNotSell) {
        PAGConfig.doNotSell = doNotSell;
    }

    public static class Builder {
        private String appId;
        private int appIcon;
        private boolean debugLog;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appIcon(int appIcon) {
            this.appIcon = appIcon;
            return this;
        }

        public Builder debugLog(boolean debugLog) {
            this.debugLog = debugLog;
            return this;
        }

        public PAGConfig build() {
            return new PAGConfig(this);
        }
    }
}

// Stand-in for the Pangle ad SDK's entry point, whose ad servers can't be reached from this
// build's host: init succeeds for a config with an app id and fails without one; no ad loads.
package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;
import android.text.TextUtils;

public final class PAGSdk {
    /** Error code reported for a config without an app id. */
    public static final int INIT_ERROR_NO_APP_ID = 4000;

    private PAGSdk() {
    }

    public interface PAGInitCallback {
        void success();

        void fail(int code, String message);
    }

    /**
     * This calls back at once; the real init finishes later.
     */
    public static void init(Context context, PAGConfig config, PAGInitCallback callback) {
        if (TextUtils.isEmpty(config.appId)) {
            callback.fail(INIT_ERROR_NO_APP_ID, "app id is empty");
        } else {
            callback.success();
        }
    }
}

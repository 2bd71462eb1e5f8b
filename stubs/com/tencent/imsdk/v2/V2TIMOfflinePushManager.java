// Stand-in for the Tencent IM SDK's com.tencent.imsdk.v2.V2TIMOfflinePushManager: keeps the push config.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushManager {
    public V2TIMOfflinePushConfig config;

    public void setOfflinePushConfig(V2TIMOfflinePushConfig config, V2TIMCallback callback) {
        if (config == null || config.token == null || config.token.isEmpty()) {
            if (callback != null) callback.onError(6017, "invalid push config");
            return;
        }
        this.config = config;
        if (callback != null) callback.onSuccess();
    }
}

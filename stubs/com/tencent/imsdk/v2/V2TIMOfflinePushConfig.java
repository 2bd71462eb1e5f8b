// Stand-in for the Tencent IM SDK's com.tencent.imsdk.v2.V2TIMOfflinePushConfig.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushConfig {
    public final long businessID;
    public final String token;

    public V2TIMOfflinePushConfig(long businessID, String token) { this.businessID = businessID; this.token = token; }
}

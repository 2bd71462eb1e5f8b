// Stand-in for the Tencent IM SDK's com.tencent.imsdk.v2.V2TIMManager: a local sign-in/profile service.
package com.tencent.imsdk.v2;

public class V2TIMManager {
    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMOfflinePushManager PUSH = new V2TIMOfflinePushManager();
    private String loginUser;

    public static V2TIMManager getInstance() { return INSTANCE; }
    public static V2TIMOfflinePushManager getOfflinePushManager() { return PUSH; }

    public String getLoginUser() { return loginUser; }

    /** userSig is checked only for presence: there is no IM server here to verify it. */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (userID == null || userID.isEmpty() || userSig == null || userSig.isEmpty()) {
            callback.onError(6017, "userID or userSig is empty");
            return;
        }
        loginUser = userID;
        callback.onSuccess();
    }

    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        if (loginUser == null) { callback.onError(6014, "not logged in"); return; }
        // info is ignored; the Tencent SDK uploads it as the user's profile.
        callback.onSuccess();
    }
}

/*
 * Callback handed to the IM login; it does all its work through the LoginActivity it holds, using
 * that activity's business id and view model.
 */
package com.example.tanwanmaoproject.ui

import com.google.gson.Gson
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.qcloud.tuicore.interfaces.TUICallback
import com.tencent.qcloud.tuicore.util.MySPUtils
import com.tencent.qcloud.tuicore.util.SpConstant
import com.tencent.qcloud.tuicore.util.User

/**
 * 腾讯IM登录回调: 成功后缓存用户, 更新资料与离线推送, 再拉取用户中心信息
 */
class TimLoginCallback(private val user: User, private val activity: LoginActivity) : TUICallback() {
    override fun onSuccess() {
        MySPUtils.getInstance().put(SpConstant.USER_INFO, Gson().toJson(user))
        V2TIMManager.getInstance().setSelfInfo(V2TIMUserFullInfo(), TimProfileUpdateCallback())
        V2TIMManager.getOfflinePushManager()
            .setOfflinePushConfig(V2TIMOfflinePushConfig(activity.mBussinessId, user.token), TimPushIdCallback())
        activity.mViewModel.postUserQryUserCenterFile()
    }

    override fun onError(errorCode: Int, errorMessage: String) {
        // postValue delivers from any thread, so the message reaches the activity's observers
        // whatever thread the SDK calls back on.
        activity.mViewModel.postLoginFail.postValue(errorMessage)
    }
}

/*
 * V2TIM callback for a push ID update that only logs the outcome, including the error code on
 * failure.
 */
package com.example.tanwanmaoproject.ui

import android.util.Log
import com.tencent.imsdk.v2.V2TIMCallback

class TimPushIdCallback : V2TIMCallback {
    override fun onError(code: Int, desc: String) {
        Log.e("测试一下", "------更新腾讯推送ID失败${code}")
    }

    override fun onSuccess() {
        Log.e("测试一下", "------更新腾讯推送ID成功")
    }
}

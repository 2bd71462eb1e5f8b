/*
 * V2TIM callback for a profile update that only logs success or failure under tag "aa", ignoring
 * the error details.
 */
package com.example.tanwanmaoproject.ui

import android.util.Log
import com.tencent.imsdk.v2.V2TIMCallback

class TimProfileUpdateCallback : V2TIMCallback {
    override fun onSuccess() {
        Log.e("aa", "------更新腾讯资料==onSuccess")
    }

    override fun onError(code: Int, desc: String?) {
        Log.e("aa", "------更新腾讯资料==onError")
    }
}

/*
 * Web page for the agreements, which only overrides page() to pick the url and title from the
 * "type" extra.
 */
package com.example.tanwanmaoproject.ui

import android.content.Context
import android.content.Intent
import com.tencent.qcloud.tuicore.util.SpConstant

/**
 * 协议页 type: "1" 隐私协议 "2" 用户协议
 */
class MyGgreementWebViewActivity : WebViewActivity() {
    companion object {
        fun startIntent(context: Context, type: String) =
            context.startActivity(Intent(context, MyGgreementWebViewActivity::class.java).putExtra("type", type))
    }

    /**
     * Any type other than "1", a missing one included, gives the user agreement.
     */
    override fun page() = if (intent.getStringExtra("type") == "1") SpConstant.PRIVACY_AGREEMENT_URL to "隐私协议"
    else SpConstant.USER_AGREEMENT_URL to "用户协议"
}

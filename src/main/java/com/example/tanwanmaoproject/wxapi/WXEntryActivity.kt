/*
 * Started with WeChat's callback intent, this activity hands that intent to the SDK, which calls
 * onReq or onResp back on it. Only a successful auth response leads anywhere. The screen sets no
 * layout of its own and closes after every response.
 */
package com.example.tanwanmaoproject.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.example.tanwanmaoproject.ui.LoginActivity
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.qcloud.tuicore.util.SpConstant

/** WeChat answers LoginActivity's SendAuth.Req here; an authorised code goes back to the running LoginActivity. */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WXAPIFactory.createWXAPI(this, SpConstant.WX_APP_ID, true).handleIntent(intent, this)
    }

    /**
     * Requests sent from WeChat are ignored.
     */
    override fun onReq(req: BaseReq) {
    }

    override fun onResp(resp: BaseResp) {
        // A cancelled or refused login, or any other response type, passes no code on.
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // CLEAR_TOP with SINGLE_TOP returns to the LoginActivity already in the task and
            // removes the screens above it. The intent reaches that instance through onNewIntent,
            // so no second LoginActivity is created.
            startActivity(
                Intent(this, LoginActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .putExtra(LoginActivity.WX_LOGIN_CODE, resp.code)
            )
        }
        // Finishing in every case keeps this empty screen out of the back stack.
        finish()
    }
}

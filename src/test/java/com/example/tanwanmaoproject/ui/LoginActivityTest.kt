/*
 * Robolectric tests that drive the login screen through its binding views (phone and code fields,
 * SMS timer, agreement row, commit button) against BackendServer, reading each sent code from the
 * server's SMS outbox. setUp gives every test a fresh activity. fill types a number, can request a
 * real code and wait for it, then ticks the agreement. Results are checked in toasts, in the user
 * saved through MySPUtils, and in the V2TIMManager sign-in and push config. The WeChat tests call
 * WXEntryActivity.onResp and pass the intent it starts back to the same login instance; the bind
 * test follows the flow through BindPhoneNumberActivity and back with result 101.
 */
package com.example.tanwanmaoproject.ui

import android.content.Intent
import android.webkit.WebView
import com.example.tanwanmaoproject.*
import com.example.tanwanmaoproject.backend.BackendServer
import com.example.tanwanmaoproject.wxapi.WXEntryActivity
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.qcloud.tuicore.util.MySPUtils
import com.tencent.qcloud.tuicore.util.SpConstant
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private lateinit var controller: ActivityController<LoginActivity>
    private lateinit var a: LoginActivity

    @Before
    fun setUp() {
        freshStart()
        // setup() takes the activity through create, start and resume, so the binding's views
        // exist before any click.
        controller = Robolectric.buildActivity(LoginActivity::class.java).setup()
        a = controller.get()
    }

    private fun fill(phone: String, code: String? = null, agree: Boolean = true) {
        a.mBinding.edPhone.setText(phone)
        if (code == null) {
            a.mBinding.tvTimer.performClick()
            // Waits until the code is in the outbox and the timer is disabled, so the send has
            // finished and the countdown has begun before the code is typed.
            awaitUntil { BackendServer.smsCode(phone) != null && !a.mBinding.tvTimer.isEnabled }
        }
        a.mBinding.edCode.setText(code ?: BackendServer.smsCode(phone))
        if (agree) a.mBinding.llYinSi.performClick()
    }

    @Test
    fun tenDigitPhoneIsRefusedForCodeAndLogin() {
        // A ten-digit number is refused before any request is made; the empty outbox checked at
        // the end shows this.
        fill("1380000000", "123456")
        a.mBinding.tvTimer.performClick()
        assertEquals("手机号码输入位数不对", toast())
        // Clears the recorded toasts so the second check cannot pass on the first toast.
        ShadowToast.reset()
        a.mBinding.tvCommit.performClick()
        assertEquals("手机号码输入位数不对", toast())
        assertNull(BackendServer.smsCode("1380000000"))
    }

    @Test
    fun codeIsSentAndButtonCountsDown() {
        fill("13800000002")
        assertEquals("短信发送成功", toast())
        idle(3)
        assertTrue(a.mBinding.tvTimer.isSelected)
        // Only the prefix is checked, so the exact number of seconds left need not match.
        assertTrue(a.mBinding.tvTimer.text.startsWith("重新获取5"))
        idle(60)
        assertEquals("重新发送", a.mBinding.tvTimer.text.toString())
        assertTrue(a.mBinding.tvTimer.isEnabled)
    }

    @Test
    fun loginWithoutAgreementIsRefused() {
        fill("13800000002", agree = false)
        assertTrue(a.mBinding.tvCommit.isSelected)
        a.mBinding.tvCommit.performClick()
        assertEquals("请同意用户隐私协议", toast())
        assertNull(MySPUtils.getInstance().myUserInfo)
    }

    @Test
    fun goodLoginSavesUserCachesUserCenterAndFinishes() {
        fill("13800000001")
        a.mBinding.tvCommit.performClick()
        awaitUntil { a.isFinishing }
        val u = MySPUtils.getInstance().myUserInfo
        assertEquals(listOf("1001", "1", "2", "1"), listOf(u.uid, "${u.realCheck}", "${u.videoCheck}", "${u.permCoverMer}"))
        assertEquals("1001", V2TIMManager.getInstance().loginUser)
        assertEquals(u.token, V2TIMManager.getOfflinePushManager().config.token)
    }

    @Test
    fun wrongCodeShowsServersMessage() {
        fill("13800000001")
        // Types a code that must differ from the one sent: if the outbox holds 111111, it types
        // 222222; otherwise it types 111111.
        a.mBinding.edCode.setText(if (BackendServer.smsCode("13800000001") == "111111") "222222" else "111111")
        a.mBinding.tvCommit.performClick()
        awaitUntil { toast() == "验证码错误" }
        assertFalse(a.isFinishing)
    }

    @Test
    fun disabledAccountShowsItsMessage() {
        fill("13800000004")
        a.mBinding.tvCommit.performClick()
        // The toast carries the until-time that loginAnswer returns for an account in state 2.
        awaitUntil { toast() == "账号被禁用2030-01-01 00:00:00" }
        assertNull(MySPUtils.getInstance().myUserInfo)
    }

    /** Plays WeChat: opens WXEntryActivity and answers through onResp, as the SDK does; what it starts reaches the login screen. */
    private fun weChatAnswers(code: String?, errCode: Int = BaseResp.ErrCode.ERR_OK) {
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java).setup().get()
        entry.onResp(SendAuth.Resp().also { it.errCode = errCode; it.code = code })
        assertTrue(entry.isFinishing)
        // Null means nothing was started, which the cancel test allows; in that case nothing
        // reaches the login screen.
        shadowOf(entry).nextStartedActivityForResult?.intent?.let {
            assertEquals(LoginActivity::class.java.name, it.component?.className)
            // Masks out the single-top flag, so other flags on the intent do not fail the check.
            assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP, it.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP)
            // Delivers the intent to the existing login instance, as a single-top start would
            // through onNewIntent.
            controller.newIntent(it)
        }
    }

    @Test
    fun weChatCodeLogsIn() {
        weChatAnswers("wx-1001")
        awaitUntil { a.isFinishing }
        assertEquals("1001", MySPUtils.getInstance().myUserInfo.uid)
    }

    @Test
    fun cancelledWeChatAnswerLeavesLoginUntouched() {
        weChatAnswers(null, BaseResp.ErrCode.ERR_USER_CANCEL)
        idle(1)
        assertFalse(a.isFinishing)
        assertNull(MySPUtils.getInstance().myUserInfo)
    }

    @Test
    fun weChatCodeWithoutPhoneOpensBindPhoneWhichBindsAndReturns101() {
        // No user holds this wxCode, so the server answers needPhone with a thirdInfoToken instead
        // of logging in.
        weChatAnswers("wx-new")
        awaitUntil { shadowOf(a).peekNextStartedActivityForResult() != null }
        val started = shadowOf(a).nextStartedActivityForResult
        assertEquals(BindPhoneNumberActivity::class.java.name to 101, started.intent.component!!.className to started.requestCode)
        // Built from the intent the login screen started, so it gets whatever extras that screen
        // put in it.
        val bind = Robolectric.buildActivity(BindPhoneNumberActivity::class.java, started.intent).setup().get()
        bind.mBinding.edPhone.setText("13800000005")
        bind.mBinding.tvTimer.performClick()
        awaitUntil { BackendServer.smsCode("13800000005") != null }
        bind.mBinding.edCode.setText(BackendServer.smsCode("13800000005"))
        bind.mBinding.tvCommit.performClick()
        awaitUntil { bind.isFinishing }
        assertEquals(101, shadowOf(bind).resultCode)
        // userByMobile creates a new user at the highest uid plus one, so 1005 needs 1004 to be
        // the highest uid in the data.
        assertEquals("1005", MySPUtils.getInstance().myUserInfo.uid)
        // Hands request 101 with result 101 back to the login screen, which must then finish.
        shadowOf(a).receiveResult(started.intent, 101, null)
        assertTrue(a.isFinishing)
    }

    @Test
    fun agreementLinksOpenTheirPages() {
        for ((view, url) in listOf(a.mBinding.tvPrivacyAgreement to SpConstant.PRIVACY_AGREEMENT_URL, a.mBinding.tvUserAgreement to SpConstant.USER_AGREEMENT_URL)) {
            view.performClick()
            val page = Robolectric.buildActivity(MyGgreementWebViewActivity::class.java, a.started(MyGgreementWebViewActivity::class.java)).setup().get()
            assertEquals(url, shadowOf(page.findViewById<WebView>(R.id.myWebView)).lastLoadedUrl)
        }
    }
}

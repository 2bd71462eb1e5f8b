package com.example.tanwanmaoproject.start

import android.os.Looper
import com.example.tanwanmaoproject.R
import com.example.tanwanmaoproject.awaitUntil
import com.example.tanwanmaoproject.mine.loginAs
import com.example.tanwanmaoproject.mine.toast
import com.example.tanwanmaoproject.ui.MainActivity
import com.example.tanwanmaoproject.ui.SplashActivity
import com.example.tanwanmaoproject.ui.fragment.NewHomeFragment
import com.example.tanwanmaoproject.utils.PreferencesUtil
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.tuicore.util.MySPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private fun agreed() = PreferencesUtil.getInstance().getAppStatusBoolean("AGREEMENT_KEY", false)
    private fun launch() = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    @Before
    fun setUp() = freshStart()

    @Test
    fun firstLaunchAsksForConsentRefusalFinishesAgreementOpensHome() {
        var splash = launch()
        var popup = ShadowDialog.getLatestDialog()
        assertTrue(popup.isShowing)
        popup.onBackPressed()
        assertTrue(popup.isShowing)
        assertFalse(shadowOf(popup).isCancelableOnTouchOutside)
        popup.findViewById<android.view.View>(R.id.tvRefuse).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(splash.isFinishing)
        assertFalse(agreed())
        assertNull(splash.nextStarted())

        splash = launch()
        popup = ShadowDialog.getLatestDialog()
        popup.findViewById<android.view.View>(R.id.tvAgree).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(agreed())
        assertTrue(splash.isFinishing)
        val intent = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        assertTrue(main.mBinding.llTabs.getChildAt(0).isSelected)
        assertTrue(main.supportFragmentManager.findFragmentByTag("0") is NewHomeFragment)
    }

    @Test
    fun cachedUserLogsInFastAndAbnormalAccountIsCleared() {
        PreferencesUtil.getInstance().putAppStatusBoolean("AGREEMENT_KEY", true)
        loginAs("13800000001")
        var splash = launch()
        awaitUntil { splash.isFinishing }
        assertEquals(MainActivity::class.java.name, splash.nextStarted())
        assertEquals("1001", V2TIMManager.getInstance().loginUser)
        assertNotNull(MySPUtils.getInstance().myUserInfo)

        loginAs("13800000002")
        setUserField("1002", "state", 2)
        splash = launch()
        awaitUntil { splash.isFinishing }
        assertEquals("账号异常", toast())
        assertNull(MySPUtils.getInstance().myUserInfo)
        assertEquals(MainActivity::class.java.name, splash.nextStarted())
    }
}

/*
 * Tests the splash screen: the consent popup on first launch, what refusing and agreeing do, and
 * the quick path for a cached user. That path includes clearing an account the backend marks
 * abnormal. agreed reads the stored consent flag, and setUserField changes a user record in
 * BackendServer before the splash checks it.
 */
package com.example.tanwanmaoproject.start

import com.example.tanwanmaoproject.*
import com.example.tanwanmaoproject.backend.BackendServer
import com.example.tanwanmaoproject.ui.MainActivity
import com.example.tanwanmaoproject.ui.SplashActivity
import com.example.tanwanmaoproject.ui.fragment.NewHomeFragment
import com.example.tanwanmaoproject.utils.PreferencesUtil
import com.tencent.imsdk.v2.V2TIMManager
import com.google.gson.JsonObject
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

    /** Sets a field of user [uid] in the stand-in's data, as an operator would on the server. */
    private fun setUserField(uid: String, key: String, value: Int) {
        // Reads the private static db field by reflection, hence get(null); first throws if no
        // user has the uid.
        val db = BackendServer::class.java.getDeclaredField("db").apply { isAccessible = true }.get(null) as JsonObject
        db.getAsJsonArray("users").map { it.asJsonObject }.first { it["uid"].asString == uid }.addProperty(key, value)
    }

    @Before
    fun setUp() = freshStart()

    @Test
    fun firstLaunchAsksForConsentRefusalFinishesAgreementOpensHome() {
        var splash = launch()
        var popup = ShadowDialog.getLatestDialog()
        assertTrue(popup.isShowing)
        // Neither back nor a touch outside may dismiss the consent popup, which leaves only its
        // two buttons.
        popup.onBackPressed()
        assertTrue(popup.isShowing)
        assertFalse(shadowOf(popup).isCancelableOnTouchOutside)
        popup.findViewById<android.view.View>(R.id.tvRefuse).performClick()
        idle()
        assertTrue(splash.isFinishing)
        assertFalse(agreed())
        // Refusing finishes the splash, stores no consent and starts nothing.
        assertNull(shadowOf(splash).nextStartedActivity)

        splash = launch()
        popup = ShadowDialog.getLatestDialog()
        popup.findViewById<android.view.View>(R.id.tvAgree).performClick()
        idle()
        assertTrue(agreed())
        assertTrue(splash.isFinishing)
        // Agreeing opens MainActivity on its first tab, with the home fragment under tag "0".
        val main = Robolectric.buildActivity(MainActivity::class.java, splash.started(MainActivity::class.java)).setup().get()
        assertTrue(main.mBinding.llTabs.getChildAt(0).isSelected)
        assertTrue(main.supportFragmentManager.findFragmentByTag("0") is NewHomeFragment)
    }

    @Test
    fun cachedUserLogsInFastAndAbnormalAccountIsCleared() {
        // Consent is preset, so no popup blocks the launch.
        PreferencesUtil.getInstance().putAppStatusBoolean("AGREEMENT_KEY", true)
        loginAs("13800000001")
        var splash = launch()
        awaitUntil { splash.isFinishing }
        splash.started(MainActivity::class.java)
        // The cached user 1001 is also logged in to the IM SDK.
        assertEquals("1001", V2TIMManager.getInstance().loginUser)
        assertNotNull(MySPUtils.getInstance().myUserInfo)

        loginAs("13800000002")
        // With state 2 on the server for user 1002, the splash shows the abnormal-account toast
        // and drops the cached user, yet still goes on to MainActivity.
        setUserField("1002", "state", 2)
        splash = launch()
        awaitUntil { splash.isFinishing }
        assertEquals("账号异常", toast())
        assertNull(MySPUtils.getInstance().myUserInfo)
        splash.started(MainActivity::class.java)
    }
}

/*
 * Covers the settings screen for the user logged in before each test: the version label, logout,
 * account cancellation and the video authentication entry. Logout and cancellation both clear the
 * stored user but lead to different places. Logout goes to MainActivity, which then opens login;
 * cancellation goes to SplashActivity. The video entry first queries the certification state and
 * passes it on as extras.
 */
package com.example.tanwanmaoproject.start

import android.Manifest
import com.example.tanwanmaoproject.*
import com.example.tanwanmaoproject.ui.LoginActivity
import com.example.tanwanmaoproject.ui.MainActivity
import com.example.tanwanmaoproject.ui.SplashActivity
import com.example.tanwanmaoproject.ui.fragment.my.SettingActivity
import com.example.tanwanmaoproject.ui.fragment.my.VideoCertificationCenterActivity
import com.tencent.qcloud.tuicore.util.MySPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {
    private fun open() = Robolectric.buildActivity(SettingActivity::class.java).setup().get()

    @Before
    fun setUp() = loginAs("13800000003")

    @Test
    fun showsVersionAndLogoutClearsTheUserAndOpensLogin() {
        val a = open()
        assertEquals("v1.0.0", a.mBinding.tvVersionCode.text.toString())
        a.mBinding.tvExit.performClick()
        assertNull(MySPUtils.getInstance().myUserInfo)
        // MainActivity is built from the started intent to show that, with no user, it goes on to
        // LoginActivity.
        val main = Robolectric.buildActivity(MainActivity::class.java, a.started(MainActivity::class.java)).setup().get()
        main.started(LoginActivity::class.java)
    }

    @Test
    fun cancellationClearsTheUserAndRestartsAtSplash() {
        val a = open()
        a.mBinding.clAccountCancellation.performClick()
        assertEquals("账号注销成功", toast())
        assertNull(MySPUtils.getInstance().myUserInfo)
        a.started(SplashActivity::class.java)
    }

    @Test
    fun videoAuthQueriesTheStateThenOpensTheCertificationCenter() {
        // All three permissions are granted up front so the entry goes straight to the state
        // query.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
        val a = open()
        a.mBinding.clVideoAuthentication.performClick()
        awaitUntil { shadowOf(a).peekNextStartedActivity() != null }
        val intent = a.started(VideoCertificationCenterActivity::class.java)
        // State 3 and the failure reason come from the query result for this user.
        assertEquals(3, intent.getIntExtra("videoState", -1))
        assertEquals("视频不清晰", intent.getStringExtra("videoAuthFail"))
    }
}

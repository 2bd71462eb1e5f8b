/*
 * Checks the headers that requests carry, read from BackendServer.lastHeaders after a
 * HomeViewModel call completes. A guest request has the six device headers and no authorization.
 * After loginAs, the next request carries the stored user token as authorization, along with
 * devicetype 1.
 */
package com.example.tanwanmaoproject.net

import com.example.tanwanmaoproject.*
import com.example.tanwanmaoproject.backend.BackendServer
import com.example.tanwanmaoproject.ui.viewmodel.HomeViewModel
import com.tencent.qcloud.tuicore.util.MySPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NetTest {

    @Before
    fun setUp() = freshStart()

    @Test
    fun requestsCarryDeviceHeadersAndTheTokenOnceLoggedIn() {
        val vm = HomeViewModel()
        vm.postQryBanner("0")
        awaitUntil { vm.postQryBannerSuccess.value != null }
        val guest = BackendServer.lastHeaders
        listOf("devicetype", "channelno", "imei", "deviceid", "oaid", "version").forEach { assertTrue(it, it in guest) }
        assertNull(guest["authorization"])

        loginAs("13800000002")
        vm.postQryHotGame()
        awaitUntil { vm.postQryHotGameSuccess.value != null }
        assertEquals(MySPUtils.getInstance().myUserInfo.token, BackendServer.lastHeaders["authorization"])
        assertEquals("1", BackendServer.lastHeaders["devicetype"])
    }
}

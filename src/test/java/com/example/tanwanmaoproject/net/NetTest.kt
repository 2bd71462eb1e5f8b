package com.example.tanwanmaoproject.net

import com.example.tanwanmaoproject.*
import com.example.tanwanmaoproject.backend.BackendServer
import com.example.tanwanmaoproject.bean.Record
import com.example.tanwanmaoproject.ui.viewmodel.HomeViewModel
import com.example.tanwanmaoproject.ui.viewmodel.LoginViewModel
import com.example.tanwanmaoproject.ui.viewmodel.MyViewModel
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

    private fun page(vm: HomeViewModel, current: Int, area: String, priceSort: String): List<Record> {
        vm.postQryIndexOrderSuccess.value = null
        vm.postQryIndexOrder("$current", area, "1", priceSort, "1", "1", "1")
        awaitUntil { vm.postQryIndexOrderSuccess.value != null }
        return vm.postQryIndexOrderSuccess.value!!.record
    }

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

    @Test
    fun smsLoginNeedsTheCodeThatWasSent() {
        val vm = LoginViewModel()
        vm.postSendSms("13800000002")
        awaitUntil { vm.postSendSmsSuccess.value != null }
        val code = BackendServer.smsCode("13800000002")!!
        vm.postLogin("13800000002", if (code == "111111") "222222" else "111111")
        awaitUntil { vm.postLoginFail.value != null }
        assertEquals("验证码错误", vm.postLoginFail.value)
        assertNull(vm.postLoginSuccess.value)

        vm.postLogin("13800000002", code)
        awaitUntil { vm.postLoginSuccess.value != null }
        assertEquals("1002" to 1, vm.postLoginSuccess.value!!.let { it.uid to it.loginState })
    }

    @Test
    fun goodsQueryFiltersByGameAndAreaSortsByPriceAndPagesToItsTotal() {
        val vm = HomeViewModel()
        val up = page(vm, 1, "11", "1")
        assertTrue(up.isNotEmpty() && up.all { it.gameName == "王者荣耀" && it.areaName == "微信区" && it.goodsType == "1" })
        assertEquals(up.map { it.goodsPrice.toDouble() }.sorted(), up.map { it.goodsPrice.toDouble() })
        val down = page(vm, 1, "11", "2")
        assertEquals(up.reversed().map { it.goodsId }, down.map { it.goodsId })

        val total = vm.postQryIndexOrderSuccess.value!!.total
        assertEquals(up.size, total)
        val all = generateSequence(1) { it + 1 }.map { page(vm, it, "", "1") }.takeWhile { it.isNotEmpty() }.flatten().toList()
        val allTotal = vm.postQryIndexOrderSuccess.value!!.total
        assertTrue(allTotal > 10)
        assertEquals(allTotal, all.map { it.goodsId }.distinct().size)
    }

    @Test
    fun withdrawalAboveTheBalanceFailsAndOneWithinItLowersTheBalance() {
        loginAs("13800000001")
        val vm = MyViewModel()
        vm.postQryUserCenter()
        awaitUntil { vm.postQryUserCenterSuccess.value != null }
        val before = vm.postQryUserCenterSuccess.value!!.balance.toBigDecimal()

        vm.postUserWithdraw((before + 1.toBigDecimal()).toPlainString())
        awaitUntil { vm.postUserWithdrawFail.value != null }
        assertEquals("余额不足", vm.postUserWithdrawFail.value)

        vm.postUserWithdraw("100")
        awaitUntil { vm.postUserWithdrawSuccess.value != null }
        vm.postQryUserCenterSuccess.value = null
        vm.postQryUserCenter()
        awaitUntil { vm.postQryUserCenterSuccess.value != null }
        assertEquals(before - 100.toBigDecimal(), vm.postQryUserCenterSuccess.value!!.balance.toBigDecimal())
    }
}

/*
 * Opens GoodsDetailsActivity for goods served by BackendServer and checks which buttons each kind
 * of item shows, the checks made before buying or renting, and taking an item off sale. details
 * waits until the order-detail LiveData is set, so the binding is filled before any assertion, and
 * tearDown destroys every screen opened. The logged-in user changes the outcome, so each test
 * first calls freshStart or loginAs. Users can change within a test because details opens a new
 * screen each time.
 */
package com.example.tanwanmaoproject.goods

import com.example.tanwanmaoproject.*
import com.example.tanwanmaoproject.adapter.HomeAdapter
import com.example.tanwanmaoproject.ui.LoginActivity
import com.example.tanwanmaoproject.ui.fragment.home.GoodsDetailsActivity
import com.example.tanwanmaoproject.ui.fragment.home.HomeSearchResultsPageActivity
import com.example.tanwanmaoproject.ui.fragment.home.PurchaseNumberConfirmOrderActivity
import com.example.tanwanmaoproject.ui.fragment.home.RentNumberConfirmOrderActivity
import com.example.tanwanmaoproject.ui.fragment.my.PersonalDataActivity
import com.example.tanwanmaoproject.ui.viewmodel.GoodsDetailsViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class GoodsDetailsTest {
    @After fun tearDown() = closeAll()

    private fun details(goodsId: String): GoodsDetailsActivity {
        val a = open(GoodsDetailsActivity::class.java, "goodsId" to goodsId)
        // A non-null value means the screen has its order-detail answer and has bound the fields.
        awaitUntil { a.mViewModel.postQryOrderDetailSuccess.value != null }
        return a
    }

    @Test
    fun saleRentAndOwnItemsSetTheirButtons() {
        freshStart()
        // As a guest, sale item 101 offers buying and chat, with buy not selected, and shows no
        // rent or off-sale button.
        details("101").mBinding.apply {
            assertTrue(tvBuyNow.shown() && !tvBuyNow.isSelected && tvChat.shown())
            assertFalse(tvRentNo.shown() || tvUndercarriage.shown())
            assertEquals("V10 全英雄 百皮肤", tvGoodName.text.toString())
        }
        // Item 104 is sold: the buy button turns selected and shows the sold text, and tvSold
        // appears.
        details("104").mBinding.apply { assertTrue(tvBuyNow.isSelected && tvSold.shown()); assertEquals("商家已卖出", tvBuyNow.text) }
        // Item 201 is for rent: the rent button replaces buying, and the minimum and total hire
        // texts come from the item.
        details("201").mBinding.apply {
            assertTrue(tvRentNo.shown() && tvRentNo.isSelected && !tvBuyNow.shown())
            assertEquals("2小时起租 出租24小时", "${tvStartHireLen.text} ${tvLease.text}")
        }
        // Item 202 is also for rent but not selected; the next test shows that the selected item
        // 201 is one already rented out.
        assertFalse(details("202").mBinding.tvRentNo.isSelected)
        loginAs("13800000001")
        // Once the first test user is logged in, item 101 also shows the off-sale button.
        details("101").mBinding.apply { assertTrue(tvUndercarriage.shown()); assertEquals("下架", tvUndercarriage.text) }
    }

    @Test
    fun buyAndRentRefuseGuestsAndUnverifiedUsers() {
        freshStart()
        var a = details("101")
        a.mBinding.tvBuyNow.performClick()
        // A guest tapping buy is sent to LoginActivity instead.
        a.started(LoginActivity::class.java)

        loginAs("13800000005")
        a = details("202")
        a.mBinding.tvRentNo.performClick()
        // For this user, renting raises the verification popup instead of opening the order
        // screen.
        assertEquals("实名认证", popupText(R.id.tvTitle))
        clickPopup(R.id.tvCancel)
        // The popup's tvCancel button is what leads on to PersonalDataActivity.
        a.started(PersonalDataActivity::class.java)

        loginAs("13800000002")
        a = details("101")
        a.mBinding.tvBuyNow.performClick()
        // A verified user reaches the buying confirm screen, which receives the goods id.
        assertEquals("101", a.started(PurchaseNumberConfirmOrderActivity::class.java).getStringExtra("goodsId"))
        a = details("202")
        a.mBinding.tvRentNo.performClick()
        a.started(RentNumberConfirmOrderActivity::class.java)
        // Item 201 is rented out, so tapping rent only shows a toast.
        details("201").mBinding.tvRentNo.performClick()
        assertEquals("商品正在租用中", toast())
    }

    @Test
    fun offShelfReloadsAndRefreshesAnOpenSearchList() {
        loginAs("13800000001")
        // The search screen stays open behind the details screen, and it is the list that must
        // refresh.
        val search = open(HomeSearchResultsPageActivity::class.java, "stKey" to "V10", "actType" to "", "permCoverQry" to "0")
        val rows = { (search.mBinding.myHomeRecyclerView.adapter as HomeAdapter).data.map { it.goodsId } }
        // Before the item goes off sale, searching V10 finds only 101.
        awaitUntil { rows() == listOf("101") }
        val a = details("101")
        a.mBinding.tvUndercarriage.performClick()
        // The button text switches once the off-sale request has answered.
        awaitUntil { a.mBinding.tvUndercarriage.text == "已下架" }
        assertEquals("下架成功", toast())
        assertTrue(a.mBinding.tvUndercarriage.isSelected)
        // The search list, not touched again, ends up without 101.
        awaitUntil { rows().isEmpty() }
    }

    @Test
    fun refusedOffShelfHidesTheLoading() {
        loginAs("13800000001")
        val a = details("102")
        // The screen's other load has to finish too, so the item is changed only after the screen
        // has loaded.
        awaitUntil { a.mViewModel.postSearchOrderSuccess.value != null }
        // A separate view model takes 102 off sale directly, so the screen's own attempt
        // afterwards is refused.
        GoodsDetailsViewModel().apply { postOffAccRecv("102") }.also { vm -> awaitUntil { vm.postOffAccRecvSuccess.value != null } }
        a.mBinding.tvUndercarriage.performClick()
        // The loading dialog shows while the request runs.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        awaitUntil { toast() == "商品已下架" }
        // The refusal toast must arrive with the loading dialog closed rather than left on screen.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }
}

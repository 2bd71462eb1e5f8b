package com.example.tanwanmaoproject.goods

import android.view.View
import com.example.tanwanmaoproject.R
import com.example.tanwanmaoproject.adapter.HomeAdapter
import com.example.tanwanmaoproject.awaitUntil
import com.example.tanwanmaoproject.mine.clickPopup
import com.example.tanwanmaoproject.mine.loginAs
import com.example.tanwanmaoproject.mine.popupText
import com.example.tanwanmaoproject.mine.toast
import com.example.tanwanmaoproject.ui.LoginActivity
import com.example.tanwanmaoproject.ui.fragment.home.GoodsDetailsActivity
import com.example.tanwanmaoproject.ui.fragment.home.HomeSearchResultsPageActivity
import com.example.tanwanmaoproject.ui.fragment.home.PurchaseNumberConfirmOrderActivity
import com.example.tanwanmaoproject.ui.fragment.home.RentNumberConfirmOrderActivity
import com.example.tanwanmaoproject.ui.fragment.my.PersonalDataActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GoodsDetailsTest {
    @After fun tearDown() = closeAll()

    private fun details(goodsId: String): GoodsDetailsActivity {
        val a = open(GoodsDetailsActivity::class.java, "goodsId" to goodsId)
        awaitUntil { a.mViewModel.postQryOrderDetailSuccess.value?.goodsId == goodsId }
        return a
    }

    private fun shown(v: View) = v.visibility == View.VISIBLE

    @Test
    fun saleRentAndOwnItemsSetTheirButtons() {
        guest()
        details("101").mBinding.apply {
            assertTrue(shown(tvBuyNow) && !tvBuyNow.isSelected && shown(tvChat))
            assertFalse(shown(tvRentNo) || shown(tvUndercarriage))
            assertEquals("V10 全英雄 百皮肤", tvGoodName.text.toString())
        }
        details("104").mBinding.apply { assertTrue(tvBuyNow.isSelected && shown(tvSold)); assertEquals("商家已卖出", tvBuyNow.text) }
        details("201").mBinding.apply {
            assertTrue(shown(tvRentNo) && tvRentNo.isSelected && !shown(tvBuyNow))
            assertEquals("2小时起租 出租24小时", "${tvStartHireLen.text} ${tvLease.text}")
        }
        assertFalse(details("202").mBinding.tvRentNo.isSelected)
        loginAs("13800000001")
        details("101").mBinding.apply { assertTrue(shown(tvUndercarriage)); assertEquals("下架", tvUndercarriage.text) }
    }

    @Test
    fun buyAndRentRefuseGuestsAndUnverifiedUsers() {
        guest()
        var a = details("101")
        a.mBinding.tvBuyNow.performClick()
        assertEquals(LoginActivity::class.java.name, a.started()?.component?.className)

        loginAs("13800000005")
        a = details("202")
        a.mBinding.tvRentNo.performClick()
        assertEquals("实名认证", popupText(R.id.tvTitle))
        clickPopup(R.id.tvCancel)
        assertEquals(PersonalDataActivity::class.java.name, a.started()?.component?.className)

        loginAs("13800000002")
        a = details("101")
        a.mBinding.tvBuyNow.performClick()
        a.started()!!.let {
            assertEquals(PurchaseNumberConfirmOrderActivity::class.java.name, it.component?.className)
            assertEquals("101", it.getStringExtra("goodsId"))
        }
        a = details("202")
        a.mBinding.tvRentNo.performClick()
        assertEquals(RentNumberConfirmOrderActivity::class.java.name, a.started()?.component?.className)
        details("201").mBinding.tvRentNo.performClick()
        assertEquals("商品正在租用中", toast())
    }

    @Test
    fun offShelfReloadsAndRefreshesAnOpenSearchList() {
        loginAs("13800000001")
        val search = open(HomeSearchResultsPageActivity::class.java, "stKey" to "V10", "actType" to "", "permCoverQry" to "0")
        val rows = { (search.mBinding.myHomeRecyclerView.adapter as HomeAdapter).data.map { it.goodsId } }
        awaitUntil { rows() == listOf("101") }
        val a = details("101")
        a.mBinding.tvUndercarriage.performClick()
        awaitUntil { a.mBinding.tvUndercarriage.text == "已下架" }
        assertEquals("下架成功", toast())
        assertTrue(a.mBinding.tvUndercarriage.isSelected)
        awaitUntil { rows().isEmpty() }
    }
}

/*
 * Drives the seller's goods search screen under Robolectric: each test logs in, opens the
 * activity, types a keyword, then checks the adapter's rows and the popups that row buttons raise.
 * The lateinit activity is set only in search, so adapter, ids and tap work only after it has run.
 * adapter is read again from the RecyclerView on every access, so it always reflects the current
 * list.
 */
package com.example.tanwanmaoproject.mine

import com.example.tanwanmaoproject.*
import com.example.tanwanmaoproject.adapter.CommodityManagementAdapter
import com.example.tanwanmaoproject.ui.fragment.my.CommodityManagementSearchActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CommodityManagementTest {
    private lateinit var a: CommodityManagementSearchActivity
    private val adapter get() = a.mBinding.myRecyclerView.adapter as CommodityManagementAdapter
    private fun ids() = adapter.data.map { it.goodsId }

    /** My goods (the seller 1001), then the rows whose title holds [keyword]. */
    private fun search(keyword: String, vararg expected: String) {
        loginAs("13800000001")
        a = Robolectric.buildActivity(CommodityManagementSearchActivity::class.java).setup().get()
        // Waits for both the first page and the fee config, so the keyword filters a loaded list
        // and the price breakdown popup has rates to use.
        awaitUntil { adapter.data.isNotEmpty() && a.mViewModel.postQryFeeConfSuccess.value != null }
        a.mBinding.edContext.setText(keyword)
        // Compares the exact ordered id list, so the wait ends only when the rows match in that
        // order.
        awaitUntil { ids() == expected.toList() }
    }

    private fun tap(id: Int) = a.mBinding.myRecyclerView.row(0, id).performClick()

    @Test
    fun violationRemovedItemCannotBeRelisted() {
        search("违规", "117")
        assertEquals(true, a.mBinding.myRecyclerView.row(0).shown(R.id.llFengXian))
        tap(R.id.tvReshelf)
        assertEquals("商品因违反规则被下架，不可再次上架", popupText(R.id.tvContent))
    }

    @Test
    fun relistThenDeleteRemovesTheRow() {
        search("已下架", "116")
        tap(R.id.tvReshelf)
        // A relisted row stays in the results, with its goodsState changed to 1, instead of
        // dropping out.
        awaitUntil { toast() == "重新上架成功" && adapter.data.map { it.goodsId to it.goodsState } == listOf("116" to 1) }
        a.mBinding.edContext.setText("违规")
        awaitUntil { ids() == listOf("117") }
        tap(R.id.tvDelete)
        clickPopup(R.id.tvConfirm)
        awaitUntil { toast() == "删除成功" }
        assertEquals(0, adapter.data.size)
    }

    @Test
    fun priceBreakdownSplitsThePriceByTheFeeConfig() {
        search("V10", "101")
        tap(R.id.tvCancel)
        awaitUntil { popupText(R.id.tvPrice) != null }
        val shown = listOf(R.id.tvPrice, R.id.tvPlateFee, R.id.tvCoverFee, R.id.tvIncome).map { popupText(it) }
        // The expected figures match a 5% cut and a 10% cut of 1288.00, with the income being the
        // remainder: 1288.00 − 64.40 − 128.80 = 1094.80.
        assertEquals(listOf("¥1288.00", "¥64.40", "¥128.80", "¥1094.80"), shown)
    }
}

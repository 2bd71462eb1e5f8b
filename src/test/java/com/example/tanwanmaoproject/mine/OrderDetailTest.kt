/*
 * Opens the sales order detail screen for several pay ids and checks the status text, which action
 * rows show, the rental hire times, copying the pay number and cancelling. detail passes the pay
 * id as the "id" extra and waits for the detail LiveData before any test reads the binding.
 * closeAll runs after each test.
 */
package com.example.tanwanmaoproject.mine

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.example.tanwanmaoproject.*
import com.example.tanwanmaoproject.ui.fragment.my.salesorder.salesrentorderfgt.SalesRentOrderChildDetailsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OrderDetailTest {
    @After fun tearDown() = closeAll()

    private fun detail(payId: String) = open(SalesRentOrderChildDetailsActivity::class.java, "id" to payId).also { a ->
        awaitUntil { a.mViewModel.postOrderPayDetailSuccess.value != null }
    }

    @Test
    fun purchaseStatesSetTheirTextAndButtons() {
        loginAs("13800000001")
        // payId to status, then delivery, cancel, evaluate and insurance rows shown
        val expected = mapOf(
            "5000" to listOf("已取消订单", false, false, false, false),
            "5001" to listOf("等待卖家发货", true, true, false, false),
            "5002" to listOf("卖家已发货", false, false, false, true),
            "5003" to listOf("交易已完成", false, false, true, false)
        )
        for ((payId, e) in expected) {
            val b = detail(payId).mBinding
            // The status text goes first so that one assertion compares the whole row with its
            // expected list.
            assertEquals(e, listOf(b.tvStatus.text.toString()) + listOf(b.tvImmediateDelivery, b.tvCancel, b.tvEvaluate, b.clInsurancePremium).map { it.shown() })
        }
    }

    @Test
    fun rentalShowsItsHireTimes() {
        loginAs("13800000002")
        val b = detail("5004").mBinding
        assertEquals("账号租用中", b.tvStatus.text.toString())
        // Each end of the hire is split into a date view and a time view; this rental runs from
        // 11:01:00 to 15:01:00 on the same day.
        assertEquals(listOf("2024-05-23", "11:01:00", "2024-05-23", "15:01:00"),
            listOf(b.tvStartHireYear, b.tvStartHireTime, b.tvEndHireYear, b.tvEndHireTime).map { it.text.toString() })
        assertEquals("租金总价", b.tvOderAllPriceType.text.toString())
    }

    @Test
    fun copiesThePayNumberAndCancelsWithReload() {
        loginAs("13800000001")
        val a = detail("5001")
        a.mBinding.tvPayNoCope.performClick()
        val clip = a.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("TW5001", clip.primaryClip?.getItemAt(0)?.text.toString())
        assertEquals("复制成功", toast())

        a.mBinding.tvCancel.performClick()
        clickPopup(R.id.tvConfirm)
        // Confirming the cancel reloads the detail, so the new status is awaited before checking
        // that the cancel button is gone.
        awaitUntil { a.mBinding.tvStatus.text.toString() == "已取消订单" }
        assertEquals(View.GONE, a.mBinding.tvCancel.visibility)
    }
}

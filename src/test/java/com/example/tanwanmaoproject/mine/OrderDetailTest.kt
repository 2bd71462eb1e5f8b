package com.example.tanwanmaoproject.mine

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import com.example.tanwanmaoproject.R
import com.example.tanwanmaoproject.awaitUntil
import com.example.tanwanmaoproject.ui.fragment.my.salesorder.salesrentorderfgt.SalesRentOrderChildDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OrderDetailTest {
    private fun open(payId: String): SalesRentOrderChildDetailsActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), SalesRentOrderChildDetailsActivity::class.java).putExtra("id", payId)
        val a = Robolectric.buildActivity(SalesRentOrderChildDetailsActivity::class.java, intent).setup().get()
        awaitUntil { a.mViewModel.postOrderPayDetailSuccess.value != null }
        return a
    }

    private fun shown(v: View) = v.visibility == View.VISIBLE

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
            val b = open(payId).mBinding
            assertEquals(e, listOf(b.tvStatus.text.toString(), shown(b.tvImmediateDelivery), shown(b.tvCancel), shown(b.tvEvaluate), shown(b.clInsurancePremium)))
        }
    }

    @Test
    fun rentalShowsItsHireTimes() {
        loginAs("13800000002")
        val b = open("5004").mBinding
        assertEquals("账号租用中", b.tvStatus.text.toString())
        assertEquals(listOf("2024-05-23", "11:01:00", "2024-05-23", "15:01:00"),
            listOf(b.tvStartHireYear, b.tvStartHireTime, b.tvEndHireYear, b.tvEndHireTime).map { it.text.toString() })
        assertEquals("租金总价", b.tvOderAllPriceType.text.toString())
    }

    @Test
    fun copiesThePayNumberAndCancelsWithReload() {
        loginAs("13800000001")
        val a = open("5001")
        a.mBinding.tvPayNoCope.performClick()
        val clip = a.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("TW5001", clip.primaryClip?.getItemAt(0)?.text.toString())
        assertEquals("复制成功", toast())

        a.mBinding.tvCancel.performClick()
        clickPopup(R.id.tvConfirm)
        awaitUntil { a.mBinding.tvStatus.text.toString() == "已取消订单" }
        assertEquals(View.GONE, a.mBinding.tvCancel.visibility)
    }
}

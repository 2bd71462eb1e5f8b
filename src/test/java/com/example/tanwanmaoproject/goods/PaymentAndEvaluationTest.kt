/*
 * Runs the merchant payment screen and the evaluation details screen as logged-in users. The
 * payment test checks that paying needs a chosen way, that a balance payment finishes with a
 * result, and that a failure with the second way keeps the screen open. The evaluation test checks
 * how the header joins its fields.
 */
package com.example.tanwanmaoproject.goods

import com.example.tanwanmaoproject.*
import com.example.tanwanmaoproject.bean.MealDataBean
import com.example.tanwanmaoproject.ui.fragment.home.BusinessPaymentActivity
import com.example.tanwanmaoproject.ui.fragment.home.EvaluationDetailsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PaymentAndEvaluationTest {
    @After fun tearDown() = closeAll()

    /**
     * actType 2 with a meal bean priced 99.00; every call opens a new screen.
     */
    private fun payment() = open(BusinessPaymentActivity::class.java, "actType" to "2", "mealDataBean" to MealDataBean("1", "99.00", "1"))

    @Test
    fun businessPaymentNeedsAPayTypeAndPaysByBalanceOrAlipay() {
        loginAs("13800000001")
        var a = payment()
        // Waits until the user's balance of 1000.00 has loaded into the label.
        awaitUntil { a.mBinding.tvYueAmt.text == "余额（可用1000.00)" }
        a.mBinding.tvPay.performClick()
        assertEquals("请选择支付方式", toast())
        // Chooses the balance row as the way to pay.
        a.mBinding.clVacancies.performClick()
        a.mBinding.tvPay.performClick()
        awaitUntil { a.isFinishing }
        // A finished balance payment hands result code 101 back to the caller.
        assertEquals(101, shadowOf(a).resultCode)

        a = payment()
        a.mBinding.clAlipay.performClick()
        a.mBinding.tvPay.performClick()
        // Paying the other way ends with a failure toast.
        awaitUntil { toast() == "支付失败" }
        assertEquals(false, a.isFinishing)
    }

    @Test
    fun evaluationShowsItsLabelsJoined() {
        loginAs("13800000002")
        val a = open(EvaluationDetailsActivity::class.java, "id" to "5003")
        awaitUntil { a.mBinding.myRecyclerView.adapter!!.itemCount == 2 }
        // The nickname comes first, then the labels joined with " | " in order.
        assertEquals("猫猫商行 V6 | 新手 | 国服", "${a.mBinding.tvNickName.text} ${a.mBinding.tvDes.text}")
    }
}

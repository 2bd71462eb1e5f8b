/*
 * Checks the balance withdrawal screen: the certification reminder for an unverified user, the
 * order of refusals before a withdrawal, a successful withdrawal and the two-decimal limit on the
 * amount field. withdrawal logs in when given a mobile, then waits for the user center data that
 * the balance and the verification check depend on.
 */
package com.example.tanwanmaoproject.mine

import android.view.View
import com.example.tanwanmaoproject.*
import com.example.tanwanmaoproject.ui.fragment.my.WithdrawalOfBalanceActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WithdrawalTest {
    /** The screen after a login of [mobile], or for the user already logged in. */
    private fun withdrawal(mobile: String?): WithdrawalOfBalanceActivity {
        // A null mobile keeps the current session, which is used after a withdrawal to reload the
        // balance for the same user.
        mobile?.let { loginAs(it) }
        val a = Robolectric.buildActivity(WithdrawalOfBalanceActivity::class.java).setup().get()
        awaitUntil { a.mViewModel.postQryUserCenterSuccess.value != null }
        return a
    }

    @Test
    fun unverifiedUserIsAskedToCertifyFirst() {
        val a = withdrawal("13800000002")
        a.mBinding.tvConfirmWithdrawal.performClick()
        assertEquals("提醒", popupText(R.id.tvTitle))
    }

    @Test
    fun checksAccountAndAmountThenWithdraws() {
        val a = withdrawal("13800000001")
        val b = a.mBinding
        b.tvConfirmWithdrawal.performClick()
        // The account is checked before anything else, even before the amount.
        assertEquals("请先选择账号", toast())

        b.tvPleaseSelectACollectionAccount.performClick()
        clickPopup(R.id.llAccount)
        assertEquals(View.VISIBLE, b.clZFBlayout.visibility)
        assertEquals("张三   zhangsan@alipay.com", b.tvZhiFuBaoTitle.text.toString())

        // The refusals come in this order: empty amount, amount above the balance, amount below
        // the 10.00 minimum. Both the refusal of 1000.01 and the later balance of 990.00 after
        // taking 10 fit a starting balance of 1000.00.
        for ((amount, refusal) in listOf("" to "请先输入提现金额", "1000.01" to "您提现的金额不足", "9.99" to "最底单次金额为¥10.00")) {
            b.edMoney.setText(amount)
            b.tvConfirmWithdrawal.performClick()
            assertEquals(refusal, toast())
        }
        b.edMoney.setText("10")
        b.tvConfirmWithdrawal.performClick()
        awaitUntil { a.isFinishing }
        assertEquals("提现成功", toast())

        assertEquals("可提现余额990.00", withdrawal(null).mBinding.tvBalance.text.toString())
    }

    @Test
    fun allBalanceBeforeTheBalanceLoadsLeavesTheFieldEmpty() {
        // With no login the balance never loads, so the all-balance shortcut has nothing to copy
        // into the field.
        freshStart()
        val a = Robolectric.buildActivity(WithdrawalOfBalanceActivity::class.java).setup().get()
        a.mBinding.tvAllMoney.performClick()
        assertEquals("", a.mBinding.edMoney.text.toString())
    }

    @Test
    fun amountKeepsTwoDecimals() {
        val a = withdrawal("13800000001")
        val ed = a.mBinding.edMoney
        // Extra decimals are cut, not rounded, so 12.345 becomes 12.34; a leading point gains a
        // zero.
        ed.setText("12.345")
        assertEquals("12.34", ed.text.toString())
        ed.setText(".5")
        assertEquals("0.5", ed.text.toString())
    }
}

/*
 * Plain titled screen; startIntent builds an explicit intent with no extras and starts it from the
 * given Context.
 */
package com.example.tanwanmaoproject.ui.fragment.my

import android.content.Context
import android.content.Intent
import com.example.tanwanmaoproject.base.BasePlainActivity

class WithdrawalRecordsActivity : BasePlainActivity("提现记录") {
    companion object {
        fun startIntent(context: Context) = context.startActivity(Intent(context, WithdrawalRecordsActivity::class.java))
    }
}

/*
 * Turns a price string and an optional fee config into four amounts, each shown as yuan with two
 * decimals, plus a commit button that closes the popup before calling onCommit. A price that does
 * not parse counts as 0, and a null bean falls back to a default QryFeeConfBean.
 */
package com.example.tanwanmaoproject.ui.pup

import android.content.Context
import android.view.View
import android.widget.TextView
import com.example.tanwanmaoproject.R
import com.example.tanwanmaoproject.bean.QryFeeConfBean
import com.lxj.xpopup.core.CenterPopupView

/**
 * How a price splits: the platform fee (plateRate of the price, at least minPlateAmt), the permanent
 * cover fee when the seller offers it (permCover "1"), and what the seller keeps.
 */
class PriceBreakdownPopupView(
    context: Context,
    private val price: String,
    private val permCover: String,
    private val bean: QryFeeConfBean?,
    private val onClickCommit: OnClickCommit
) : CenterPopupView(context) {

    override fun getImplLayoutId() = R.layout.pup_price_breakdown

    override fun onCreate() {
        val p = price.toDoubleOrNull() ?: 0.0
        val conf = bean ?: QryFeeConfBean()
        // Example: price 100, rate 0.05 and minimum 10 give max(5, 10) = 10 as the platform fee.
        val plate = maxOf(p * conf.plateRate, conf.minPlateAmt)
        val cover = if (permCover == "1") p * conf.permCoverRate else 0.0
        fun text(id: Int, v: Double) {
            findViewById<TextView>(id).text = "¥%.2f".format(v)
        }
        text(R.id.tvPrice, p)
        text(R.id.tvPlateFee, plate)
        text(R.id.tvCoverFee, cover)
        // Floored at 0, so fees above the price never show a negative income. For example, a price
        // of 5 with a minimum fee of 10 gives 0.
        text(R.id.tvIncome, maxOf(p - plate - cover, 0.0))
        // The same permCover test as the cover fee, so the row is hidden exactly when its fee is 0
        // by choice.
        findViewById<View>(R.id.llCover).visibility = if (permCover == "1") VISIBLE else GONE
        findViewById<TextView>(R.id.tvCommit).setOnClickListener { dismiss(); onClickCommit.onCommit() }
    }

    interface OnClickCommit {
        fun onCommit()
    }
}

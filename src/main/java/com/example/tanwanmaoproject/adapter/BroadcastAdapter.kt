/*
 * Supplies rows to a VerticalBannerView: getView inflates an empty row layout and setItem fills it
 * from one real-time data item. The avatar is shown only when headImg is non-empty. The text line
 * holds the name and account text, then the amount in yuan. A tap anywhere on the row passes its
 * item to the OnBackClickListener.
 */
package com.example.tanwanmaoproject.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.example.tanwanmaoproject.R
import com.example.tanwanmaoproject.bean.QryRealTimeDataBean
import com.example.tanwanmaoproject.utils.GlideUtils
import com.example.tanwanmaoproject.view.verticalbannerview.BaseBannerAdapter
import com.example.tanwanmaoproject.view.verticalbannerview.VerticalBannerView

/**
 * 轮播信息
 */
class BroadcastAdapter(
    datas: List<QryRealTimeDataBean>,
    private val onBackClickListener: OnBackClickListener
) : BaseBannerAdapter<QryRealTimeDataBean>(datas) {

    override fun getView(parent: VerticalBannerView): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.item_broadcast, null)
    }

    override fun setItem(view: View, data: QryRealTimeDataBean?) {
        if (!data?.headImg.isNullOrEmpty()) {
            view.findViewById<ImageView>(R.id.myHeader).visibility = View.VISIBLE
            GlideUtils.fangImgPortrait(view.context,
                data?.headImg ?: "",
                view.findViewById<ImageView>(R.id.myHeader)
            )
        } else {
            view.findViewById<ImageView>(R.id.myHeader).visibility = View.GONE
        }
        val tvGoodsName = view.findViewById<TextView>(R.id.tvGoodsName)

        val span = SpannableStringBuilder()
        // With nickName "ab", saleOrBuyAcc "c" and amt "30", the text is "abc    30元". A null
        // field prints as "null".
        span.append("${data?.nickName}${data?.saleOrBuyAcc}" + "    " + "${data?.amt}" + "元")
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
            }
        }
        // The red span starts right after the name and account and covers the four spaces, the
        // amount and 元. With a prefix of length 3 and amt "30", it runs from 3 to 3+2+5=10, which
        // is the end of the 10-character text.
        span.setSpan(
            ForegroundColorSpan(Color.parseColor("#E70014")),
            "${data?.nickName}${data?.saleOrBuyAcc}".length,
            "${data?.nickName}${data?.saleOrBuyAcc}".length + data?.amt!!.length + 5,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tvGoodsName.text = span
        view.findViewById<View>(R.id.itemView).setOnClickListener {
            onBackClickListener.onItem(data)
        }
    }

    interface OnBackClickListener {
        fun onItem(item: QryRealTimeDataBean?)
    }
}

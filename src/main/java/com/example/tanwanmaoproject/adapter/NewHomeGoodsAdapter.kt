/*
 * Binds a goods row from a Record, showing the goods image, merchant avatar, title, labels, price
 * and merchant name. The class is open so that HomeAdapter and PurchaseNoAdapter reuse the same
 * row.
 */
package com.example.tanwanmaoproject.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.tanwanmaoproject.R
import com.example.tanwanmaoproject.bean.Record
import com.example.tanwanmaoproject.utils.GlideUtils

/** A goods row: image, title, labels, price and its merchant (llBusiness). */
open class NewHomeGoodsAdapter : BaseQuickAdapter<Record, BaseViewHolder>(R.layout.item_new_home_goods) {
    override fun convert(holder: BaseViewHolder, item: Record) {
        GlideUtils.loadFilletedCorner(holder.getView(R.id.ivGoods), item.goodsImg)
        GlideUtils.loadFilletedCorner(holder.getView(R.id.ivMerHead), item.merHeadImg, 1)
        // Labels are joined with two spaces, so A and B read as A  B, and an empty list leaves the
        // text empty. The price gets the full-width yen sign.
        holder.setText(R.id.tvGoodsTitle, item.goodsTitle)
            .setText(R.id.tvLabels, item.labels.joinToString("  "))
            .setText(R.id.tvGoodsPrice, "￥${item.goodsPrice}")
            .setText(R.id.tvMerName, item.merName)
    }
}

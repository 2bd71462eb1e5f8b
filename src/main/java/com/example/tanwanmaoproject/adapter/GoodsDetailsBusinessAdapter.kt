/*
 * Binds the merchant's other goods on a goods detail page, showing image, title and price.
 */
package com.example.tanwanmaoproject.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.tanwanmaoproject.R
import com.example.tanwanmaoproject.bean.MerGoods
import com.example.tanwanmaoproject.utils.GlideUtils

/** The merchant's featured goods. */
class GoodsDetailsBusinessAdapter : BaseQuickAdapter<MerGoods, BaseViewHolder>(R.layout.item_goodsdetails_business) {
    override fun convert(holder: BaseViewHolder, item: MerGoods) {
        // Uses the two-argument form of loadFilletedCorner, with no third value.
        GlideUtils.loadFilletedCorner(holder.getView(R.id.ivGoods), item.goodsImg)
        // The price is prefixed with the full-width yen sign, so 99 reads as ￥99.
        holder.setText(R.id.tvGoodsTitle, item.goodsTitle).setText(R.id.tvGoodsPrice, "￥${item.goodsPrice}")
    }
}

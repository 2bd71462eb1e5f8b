/*
 * Binds a seller's goods rows and shows one set of actions for goods on sale and another for goods
 * off the shelf.
 */
package com.example.tanwanmaoproject.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.tanwanmaoproject.R
import com.example.tanwanmaoproject.bean.Record
import com.example.tanwanmaoproject.utils.GlideUtils

/** My goods: on sale (goodsState 1) offers price breakdown and edit; off shelf offers delete and relist. */
class CommodityManagementAdapter :
    BaseQuickAdapter<Record, BaseViewHolder>(R.layout.item_commoditymanagement) {

    override fun convert(holder: BaseViewHolder, item: Record) {
        // goodsImg may hold several comma-separated urls; only the first is shown, and an empty
        // string gives one empty url.
        GlideUtils.loadFilletedCorner(holder.getView(R.id.itemImg), item.goodsImg.split(",")[0], 1)
        // Any goodsState other than 1 counts as off the shelf.
        val onSale = item.goodsState == 1
        // llFengXian shows only for an off-shelf item whose offSubState is 1, for example
        // goodsState 0 with offSubState 1; on-sale rows always hide it.
        holder.setText(R.id.tvTitle, item.goodsTitle)
            .setText(R.id.tvPrice, "¥${item.goodsPrice}")
            .setText(R.id.tvState, if (onSale) "出售中" else "已下架")
            .setGone(R.id.tvCancel, !onSale)
            .setGone(R.id.tvFaHuo, !onSale)
            .setGone(R.id.tvDelete, onSale)
            .setGone(R.id.tvReshelf, onSale)
            .setGone(R.id.llFengXian, onSale || item.offSubState != 1)
    }
}

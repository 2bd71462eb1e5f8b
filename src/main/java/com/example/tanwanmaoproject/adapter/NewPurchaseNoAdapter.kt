/*
 * Binds one letter section per row: the letter heading, then the section's games in a four-column
 * grid filled by a nested adapter. A tap on a game reaches the registered OnClickItemClick with
 * the section's position and bean and the game's position and bean.
 */
package com.example.tanwanmaoproject.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.tanwanmaoproject.R
import com.example.tanwanmaoproject.bean.NewPurchaseNoBean
import com.example.tanwanmaoproject.bean.QryHotGameBean
import com.example.tanwanmaoproject.utils.GlideUtils

/** A section per letter with its games; a letter without games shows no heading. */
class NewPurchaseNoAdapter : BaseQuickAdapter<NewPurchaseNoBean, BaseViewHolder>(R.layout.item_new_purchase_no) {
    /**
     * This stays null until setOnClickItemClick is called, and taps before that are ignored.
     */
    private var onClickItemClick: OnClickItemClick? = null

    fun setOnClickItemClick(listener: OnClickItemClick) {
        onClickItemClick = listener
    }

    override fun convert(holder: BaseViewHolder, item: NewPurchaseNoBean) {
        holder.setText(R.id.tvZiMu, item.ziMu).setGone(R.id.tvZiMu, item.record.isEmpty())
        // A new child adapter over a copy of the section's games is made on every bind, so the
        // grid never shares its list with the bean.
        val games = object : BaseQuickAdapter<QryHotGameBean, BaseViewHolder>(R.layout.item_purchase_no_game, item.record.toMutableList()) {
            override fun convert(holder: BaseViewHolder, item: QryHotGameBean) {
                GlideUtils.loadFilletedCorner(holder.getView(R.id.ivGameIcon), item.gameIcon)
                holder.setText(R.id.tvGameName, item.gameName)
            }
        }
        games.setOnItemClickListener { _, _, childPosition ->
            onClickItemClick?.onItemClick(holder.layoutPosition, item, childPosition, games.getItem(childPosition))
        }
        holder.getView<RecyclerView>(R.id.myChildRecyclerView).apply {
            // The layout manager is replaced on every bind as well, and 4 is the column count.
            layoutManager = GridLayoutManager(context, 4)
            adapter = games
        }
    }

    interface OnClickItemClick {
        fun onItemClick(position: Int, item: NewPurchaseNoBean, positionChild: Int, itemChildBean: QryHotGameBean)
    }
}

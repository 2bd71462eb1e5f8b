/*
 * Binds the hot-game tabs, and each row's selected state follows myStatus.
 */
package com.example.tanwanmaoproject.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.tanwanmaoproject.R
import com.example.tanwanmaoproject.bean.QryHotGameBean

/** 首页热门游戏，myStatus 为选中 */
class NewHomeMenuTitleAdapter : BaseQuickAdapter<QryHotGameBean?, BaseViewHolder>(R.layout.item_newhome_menu_title) {
    /**
     * Items may be null; such a row shows no name and is not selected.
     */
    override fun convert(holder: BaseViewHolder, item: QryHotGameBean?) {
        holder.setText(R.id.tvName, item?.gameName)
        // Only myStatus == true selects the row; null or false clears the selection, so a recycled
        // row never stays selected.
        holder.itemView.isSelected = item?.myStatus == true
    }
}

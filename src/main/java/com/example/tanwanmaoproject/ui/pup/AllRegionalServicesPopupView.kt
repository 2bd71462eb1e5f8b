/*
 * XPopup partial-shadow popup that lists the given items in a RecyclerView through a
 * BaseQuickAdapter. Clicking an item first dismisses the popup, then reports the clicked index to
 * the caller's OnClickItemPosition.
 */
package com.example.tanwanmaoproject.ui.pup

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.tanwanmaoproject.R
import com.example.tanwanmaoproject.bean.QryGameSrvBean
import com.lxj.xpopup.impl.PartShadowPopupView

/** A drop-down list of choices under its anchor, the current one selected; showAll lays many out in columns. */
class AllRegionalServicesPopupView(
    context: Context,
    private val selectedPosition: Int,
    private val list: List<QryGameSrvBean?>,
    private val showAll: Boolean,
    private val onClickItemPosition: OnClickItemPosition
) : PartShadowPopupView(context) {

    override fun getImplLayoutId() = R.layout.pup_all_regional_services

    override fun onCreate() {
        // The list is copied into a mutable list for the adapter, so later changes to the caller's
        // list do not show here.
        val adapter = object : BaseQuickAdapter<QryGameSrvBean?, BaseViewHolder>(R.layout.item_regional_service, list.toMutableList()) {
            override fun convert(holder: BaseViewHolder, item: QryGameSrvBean?) {
                holder.setText(R.id.tvName, item?.srvName)
                // selectedPosition is an index into list; a value outside it, such as -1, marks no
                // item.
                holder.itemView.isSelected = holder.layoutPosition == selectedPosition
            }
        }
        adapter.setOnItemClickListener { _, _, position ->
            dismiss()
            onClickItemPosition.onItemClick(position)
        }
        findViewById<RecyclerView>(R.id.myRecyclerView).apply {
            // showAll gives three columns, otherwise a single column.
            layoutManager = GridLayoutManager(context, if (showAll) 3 else 1)
            this.adapter = adapter
        }
    }

    interface OnClickItemPosition {
        fun onItemClick(position: Int)
    }
}

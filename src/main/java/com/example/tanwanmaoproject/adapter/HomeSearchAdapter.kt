/*
 * Feeds the vertical banner with hot games, where each item view is a TextView showing the game
 * name. Tapping an item passes that game to onClick.
 */
package com.example.tanwanmaoproject.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.example.tanwanmaoproject.R
import com.example.tanwanmaoproject.bean.QryHotGameBean
import com.example.tanwanmaoproject.view.verticalbannerview.BaseBannerAdapter
import com.example.tanwanmaoproject.view.verticalbannerview.VerticalBannerView

/** The hot games ticked through the search box; a tap hands on the game shown. */
class HomeSearchAdapter(datas: List<QryHotGameBean>?, private val onClick: (QryHotGameBean) -> Unit) :
    BaseBannerAdapter<QryHotGameBean>(datas) {

    /**
     * The inflated root must be a TextView, because setItem casts it.
     */
    override fun getView(parent: VerticalBannerView): View =
        LayoutInflater.from(parent.context).inflate(R.layout.item_home_search, parent, false)

    override fun setItem(view: View, data: QryHotGameBean) {
        (view as TextView).text = data.gameName
        // The listener is set again on every setItem, so a reused view reports the game it shows
        // at the moment.
        view.setOnClickListener { onClick(data) }
    }
}

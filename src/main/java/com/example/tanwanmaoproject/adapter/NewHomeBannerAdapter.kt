/*
 * Loads the bannerImg of each home banner into its banner page.
 */
package com.example.tanwanmaoproject.adapter

import android.content.Context
import com.bumptech.glide.Glide
import com.example.tanwanmaoproject.bean.QryBannerBean
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

/** 首页轮播图 */
class NewHomeBannerAdapter(private val context: Context, banners: List<QryBannerBean>) :
    BannerImageAdapter<QryBannerBean>(banners) {
    override fun onBindView(holder: BannerImageHolder, data: QryBannerBean, position: Int, size: Int) {
        // Loads are tied to the context passed in, not to the holder's view, so they follow that
        // context's lifecycle.
        Glide.with(context).load(data.bannerImg).into(holder.imageView)
    }
}

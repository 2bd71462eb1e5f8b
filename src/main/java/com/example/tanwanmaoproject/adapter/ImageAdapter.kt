/*
 * Fills banner pages with images loaded from url strings.
 */
package com.example.tanwanmaoproject.adapter

import com.bumptech.glide.Glide
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

/** Banner pages from image urls. */
class ImageAdapter(urls: List<String>) : BannerImageAdapter<String>(urls) {
    override fun onBindView(holder: BannerImageHolder, data: String, position: Int, size: Int) {
        // Glide.with(imageView) scopes each load to the host of the holder's view.
        Glide.with(holder.imageView).load(data).into(holder.imageView)
    }
}

/*
 * Glide shortcuts for rounded-corner images and circular avatars.
 */
package com.example.tanwanmaoproject.utils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

object GlideUtils {
    /** 圆角图片; type 1 small corners, otherwise larger */
    fun loadFilletedCorner(imageView: ImageView, url: String, type: Int = 0) {
        // Converts dp to pixels: on a density-3 screen, type 1 gives 12 px and any other type
        // gives 24 px.
        val radius = (imageView.resources.displayMetrics.density * (if (type == 1) 4 else 8)).toInt()
        // CenterCrop runs first, so the corners are cut from the cropped image and land on the
        // view's edges.
        Glide.with(imageView).load(url).transform(CenterCrop(), RoundedCorners(radius)).into(imageView)
    }

    /** 圆形头像 */
    fun fangImgPortrait(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).circleCrop().into(imageView)
    }
}

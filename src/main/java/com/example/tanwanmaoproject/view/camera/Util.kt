/*
 * Small view helpers: converting dp to whole pixels, and popping a view in with a shrink
 * animation.
 */
package com.example.tanwanmaoproject.view.camera

import android.content.Context
import android.view.View

object Util {
    /**
     * Adding 0.5 before toInt truncates rounds to nearest: 10 dp at density 2.75 is 27.5, which
     * becomes 28 px.
     */
    fun dip2px(context: Context, dp: Float) = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    /** 对焦框：显示并由大缩回 */
    fun scale(view: View) {
        view.visibility = View.VISIBLE
        view.scaleX = 1.5f
        view.scaleY = 1.5f
        view.animate().scaleX(1f).scaleY(1f).setDuration(300).start()
    }
}

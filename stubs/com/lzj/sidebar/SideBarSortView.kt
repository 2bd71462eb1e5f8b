// Stand-in for com.lzj.sidebar.SideBarSortView: an A–Z/# index bar; a touch picks a letter.
package com.lzj.sidebar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

class SideBarSortView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    interface OnIndexChangedListener {
        fun onSideBarScrollUpdateItem(word: String?)
        fun onSideBarScrollEndHideText()
    }

    private val letters = ('A'..'Z').map { it.toString() } + "#"
    var indexChangedListener: OnIndexChangedListener? = null
    private var selected = -1
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

    override fun onDraw(canvas: Canvas) {
        val cell = height.toFloat() / letters.size
        paint.textSize = minOf(cell * 0.8f, width * 0.8f)
        letters.forEachIndexed { i, s ->
            paint.color = if (i == selected) Color.RED else Color.DKGRAY
            canvas.drawText(s, width / 2f, cell * (i + 0.8f), paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (height == 0) return false
        when (event.action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> indexChangedListener?.onSideBarScrollEndHideText()
            else -> {
                val i = (event.y / height * letters.size).toInt().coerceIn(0, letters.size - 1)
                if (i != selected || event.action == MotionEvent.ACTION_DOWN) {
                    selected = i
                    invalidate()
                    indexChangedListener?.onSideBarScrollUpdateItem(letters[i])
                }
            }
        }
        return true
    }

    fun onUpdateSideBarText(word: String?) {
        selected = letters.indexOf(word)
        invalidate()
    }
}

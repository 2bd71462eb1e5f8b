/*
 * A centered popup that inflates the pup_flow layout and closes itself when tvKnow is tapped; it
 * keeps no state of its own.
 */
package com.example.tanwanmaoproject.ui.pup

import android.content.Context
import android.widget.TextView
import com.example.tanwanmaoproject.R
import com.lxj.xpopup.core.CenterPopupView

/** The responsibility flow chart of a sale. */
class FlowPopupView(context: Context) : CenterPopupView(context) {

    override fun getImplLayoutId() = R.layout.pup_flow

    override fun onCreate() {
        findViewById<TextView>(R.id.tvKnow).setOnClickListener { dismiss() }
    }
}

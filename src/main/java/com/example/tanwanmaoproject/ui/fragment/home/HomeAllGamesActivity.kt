/*
 * Titled plain screen that embeds a NewPurchaseNoFragment filling the whole root view.
 */
package com.example.tanwanmaoproject.ui.fragment.home

import android.content.Context
import android.content.Intent
import android.widget.FrameLayout
import com.example.tanwanmaoproject.R
import com.example.tanwanmaoproject.base.BasePlainActivity
import com.example.tanwanmaoproject.ui.fragment.NewPurchaseNoFragment

/** 全部游戏 */
class HomeAllGamesActivity : BasePlainActivity("全部游戏") {
    companion object {
        fun startIntent(context: Context, type: String) =
            context.startActivity(Intent(context, HomeAllGamesActivity::class.java).putExtra("type", type))
    }

    override fun initView() {
        super.initView()
        // The container is built in code and given a resource id because the fragment transaction
        // needs a view id to attach to.
        val frame = FrameLayout(this).apply { id = R.id.flAllGames }
        // -1 by -1 is MATCH_PARENT in both directions.
        mBinding.root.addView(frame, -1, -1)
        supportFragmentManager.beginTransaction().replace(frame.id, NewPurchaseNoFragment()).commit()
    }
}

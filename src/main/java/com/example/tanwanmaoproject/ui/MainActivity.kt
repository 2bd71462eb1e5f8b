/*
 * Hosts the four bottom tabs, creating each tab's fragment on first selection and afterwards only
 * hiding and showing it. The tab comes from the "position" extra, both at creation and when the
 * single-top activity is reused through onNewIntent. A "from" of "LoginActivity" also opens the
 * login screen on top.
 */
package com.example.tanwanmaoproject.ui

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.example.tanwanmaoproject.base.BaseViewModel
import com.example.tanwanmaoproject.base.BaseVmActivity
import com.example.tanwanmaoproject.databinding.ActivityMainBinding
import com.example.tanwanmaoproject.ui.fragment.MessageFragment
import com.example.tanwanmaoproject.ui.fragment.MyFragment
import com.example.tanwanmaoproject.ui.fragment.NewHomeFragment
import com.example.tanwanmaoproject.ui.fragment.NewPurchaseNoFragment

/** 首页：首页、买号、消息、我的 */
class MainActivity : BaseVmActivity<ActivityMainBinding, BaseViewModel>() {
    companion object {
        fun startIntent(context: Context, position: String = "0", from: String = "") = context.startActivity(
            Intent(context, MainActivity::class.java).putExtra("position", position).putExtra("from", from)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
    }

    /**
     * Cache indexed by tab position; a slot stays null until that tab is first opened.
     */
    private val fragments = arrayOfNulls<Fragment>(4)

    override fun getViewBinding() = ActivityMainBinding.inflate(layoutInflater)
    override fun viewModelClass() = BaseViewModel::class.java

    override fun initView() {
        for (i in 0 until 4) mBinding.llTabs.getChildAt(i).setOnClickListener { setFragmentPosition(i) }
        // After recreation the fragment manager already holds fragments tagged with their
        // position, so they go back into the cache instead of being added a second time.
        supportFragmentManager.fragments.forEach { f -> f.tag?.toIntOrNull()?.let { fragments[it] = f } }
        handle(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handle(intent)
    }

    private fun handle(intent: Intent) {
        // A missing or non-numeric position falls back to tab 0.
        setFragmentPosition(intent.getStringExtra("position")?.toIntOrNull() ?: 0)
        if (intent.getStringExtra("from") == "LoginActivity") LoginActivity.startIntent(this)
    }

    fun setFragmentPosition(position: Int) {
        val t = supportFragmentManager.beginTransaction()
        fragments.forEach { it?.let { f -> t.hide(f) } }
        // Example: choosing 2 the first time creates a MessageFragment and adds it tagged "2";
        // later choices of 2 only show that same instance.
        val f = fragments[position] ?: when (position) {
            0 -> NewHomeFragment()
            1 -> NewPurchaseNoFragment()
            2 -> MessageFragment()
            else -> MyFragment()
        }.also {
            fragments[position] = it
            t.add(mBinding.flMain.id, it, "$position")
        }
        t.show(f).commitNow()
        for (i in 0 until 4) mBinding.llTabs.getChildAt(i).isSelected = i == position
    }
}

/*
 * Search entry screen that receives permCoverQry, actType and an optional game bean as extras and,
 * on the keyboard's search action, forwards them with the typed keyword to the results page.
 */
package com.example.tanwanmaoproject.ui.fragment.home

import android.content.Context
import android.content.Intent
import android.view.inputmethod.EditorInfo
import com.example.tanwanmaoproject.base.BaseViewModel
import com.example.tanwanmaoproject.base.BaseVmActivity
import com.example.tanwanmaoproject.bean.QryHotGameBean
import com.example.tanwanmaoproject.databinding.ActivityHomesearchpageBinding

/** The search box, holding the game's name; searching opens the results with the same arguments and the keyword. */
class HomeSearchPageActivity : BaseVmActivity<ActivityHomesearchpageBinding, BaseViewModel>() {
    override fun getViewBinding() = ActivityHomesearchpageBinding.inflate(layoutInflater)

    override fun viewModelClass() = BaseViewModel::class.java

    override fun initView() {
        // A missing bean leaves the box empty, since setText with null sets empty text.
        val bean = intent.getSerializableExtra("bean") as QryHotGameBean?
        mBinding.edSearch.setText(bean?.gameName)
        // Other editor actions return false so the keyboard's default handling still runs.
        mBinding.edSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return@setOnEditorActionListener false
            // permCoverQry is passed on as received, null included, while a missing actType
            // becomes an empty string.
            HomeSearchResultsPageActivity.startIntent(this, intent.getStringExtra("permCoverQry"),
                intent.getStringExtra("actType") ?: "", mBinding.edSearch.text.toString(), bean)
            true
        }
    }

    companion object {
        fun startIntent(context: Context, permCoverQry: String?, actType: String?, bean: QryHotGameBean?) =
            context.startActivity(Intent(context, HomeSearchPageActivity::class.java)
                .putExtra("permCoverQry", permCoverQry).putExtra("actType", actType).putExtra("bean", bean))
    }
}

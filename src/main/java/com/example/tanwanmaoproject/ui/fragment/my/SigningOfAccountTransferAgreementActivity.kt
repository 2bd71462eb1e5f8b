/*
 * Hosts the signing flow: the first page is a fragment in the flPage container, and moving on
 * hands over to the video recording screen and closes this one.
 */
package com.example.tanwanmaoproject.ui.fragment.my

import android.content.Context
import android.content.Intent
import com.example.tanwanmaoproject.R
import com.example.tanwanmaoproject.base.BaseViewModel
import com.example.tanwanmaoproject.base.BaseVmActivity
import com.example.tanwanmaoproject.databinding.ActivitySigningofaccounttransferagreementBinding
import com.example.tanwanmaoproject.ui.fragment.my.signingfgt.AuthenticationFragment

/** The signing steps: page 0 the ID photos and phone (AuthenticationFragment), page 1 the video (VideoRecordingActivity). */
class SigningOfAccountTransferAgreementActivity :
    BaseVmActivity<ActivitySigningofaccounttransferagreementBinding, BaseViewModel>() {

    companion object {
        fun startIntent(mContext: Context) =
            mContext.startActivity(Intent(mContext, SigningOfAccountTransferAgreementActivity::class.java))
    }

    override fun getViewBinding() = ActivitySigningofaccounttransferagreementBinding.inflate(layoutInflater)
    override fun viewModelClass() = BaseViewModel::class.java

    override fun initView() {
        mBinding.myTitleBar.tvTitle.text = "签署账号转让协议"
        // Skipping this when a fragment is already present keeps a restored page after recreation
        // instead of replacing it with a new one.
        if (supportFragmentManager.findFragmentById(R.id.flPage) == null) setPage(0)
    }

    /**
     * Index 0 swaps in a fresh AuthenticationFragment; any other index starts the video screen and
     * finishes, so back does not return here.
     */
    fun setPage(index: Int) {
        if (index == 0) {
            supportFragmentManager.beginTransaction().replace(R.id.flPage, AuthenticationFragment()).commit()
        } else {
            VideoRecordingActivity.startIntent(this)
            finish()
        }
    }
}

/*
 * Tab fragment showing the user's balance from MyViewModel and linking to the settings, withdrawal
 * and commodity screens. The balance is requested on first load and again each time the tab is
 * shown.
 */
package com.example.tanwanmaoproject.ui.fragment

import com.example.tanwanmaoproject.base.BaseVmFragment
import com.example.tanwanmaoproject.databinding.FragmentMyBinding
import com.example.tanwanmaoproject.ui.fragment.my.CommodityManagementSearchActivity
import com.example.tanwanmaoproject.ui.fragment.my.SettingActivity
import com.example.tanwanmaoproject.ui.fragment.my.WithdrawalOfBalanceActivity
import com.example.tanwanmaoproject.ui.viewmodel.MyViewModel

/** 我的：余额与入口 */
class MyFragment : BaseVmFragment<FragmentMyBinding, MyViewModel>() {
    override fun getViewBinding() = FragmentMyBinding.inflate(layoutInflater)
    override fun viewModelClass() = MyViewModel::class.java

    override fun initData() {
        mViewModel.postQryMyInfo()
    }

    /**
     * MainActivity switches tabs by hiding and showing, so this hook, not a new creation, is what
     * refreshes the balance when the tab returns.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) mViewModel.postQryMyInfo()
    }

    override fun setListener() {
        mBinding.tvSetting.setOnClickListener { SettingActivity.startIntent(requireContext()) }
        mBinding.tvWithdrawal.setOnClickListener { WithdrawalOfBalanceActivity.startIntent(requireContext()) }
        mBinding.tvCommodity.setOnClickListener { CommodityManagementSearchActivity.startIntent(requireContext()) }
    }

    override fun observe() {
        // A null result or a null amount shows "0.00".
        mViewModel.postQryMyInfoSuccess.observe(this) { mBinding.tvBalance.text = "余额：${it?.amt ?: "0.00"}元" }
    }
}

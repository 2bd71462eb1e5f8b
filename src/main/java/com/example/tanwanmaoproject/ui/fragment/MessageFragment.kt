/*
 * Message tab fragment that sets only its title bar text in code and uses the plain BaseViewModel,
 * with no data of its own.
 */
package com.example.tanwanmaoproject.ui.fragment

import com.example.tanwanmaoproject.base.BaseViewModel
import com.example.tanwanmaoproject.base.BaseVmFragment
import com.example.tanwanmaoproject.databinding.FragmentMessageBinding

/** 消息：会话列表 */
class MessageFragment : BaseVmFragment<FragmentMessageBinding, BaseViewModel>() {
    override fun getViewBinding() = FragmentMessageBinding.inflate(layoutInflater)
    override fun viewModelClass() = BaseViewModel::class.java
    override fun initView() {
        mBinding.myTitleBar.tvTitle.text = "消息"
    }
}

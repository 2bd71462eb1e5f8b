/*
 * Shows a titled page whose body lists the launching intent's extras, sorted by key, one key:
 * value pair per line.
 */
package com.example.tanwanmaoproject.base

import com.example.tanwanmaoproject.databinding.ActivityPlainBinding

/** A page in its plainest form: the title bar names it and the text lists the extras it was given. */
open class BasePlainActivity(private val title: String) : BaseVmActivity<ActivityPlainBinding, BaseViewModel>() {

    override fun getViewBinding() = ActivityPlainBinding.inflate(layoutInflater)

    override fun viewModelClass() = BaseViewModel::class.java

    override fun initView() {
        mBinding.myTitleBar.tvTitle.text = title
        // With no extras the text is empty; extras id=7 and a=x give a: x and then id: 7.
        mBinding.tvContent.text = intent.extras?.keySet()?.sorted()
            ?.joinToString("\n") { "$it: ${intent.extras?.get(it)}" } ?: ""
    }
}

/*
 * Base class for activities with a view binding and a view model. onCreate registers the activity
 * with AppManager, sets the binding as content, wires ivBack, creates the view model, then calls
 * initView, initData, setListener and observe in that order.
 */
package com.example.tanwanmaoproject.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.example.tanwanmaoproject.R

abstract class BaseVmActivity<VB : ViewBinding, VM : BaseViewModel> : AppCompatActivity() {

    lateinit var mBinding: VB
    lateinit var mViewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppManager.getInstance()?.addActivity(this)
        mBinding = getViewBinding()
        setContentView(mBinding.root)
        // Any layout with an R.id.ivBack view gets a back button that finishes the activity;
        // layouts without one are unaffected.
        findViewById<View>(R.id.ivBack)?.setOnClickListener { finish() }
        // Both mBinding and mViewModel are set before the first hook runs, so the hooks may use
        // them.
        mViewModel = ViewModelProvider(this).get(viewModelClass())
        initView()
        initData()
        setListener()
        observe()
    }

    override fun onDestroy() {
        AppManager.getInstance()?.removeActivity(this)
        super.onDestroy()
    }

    abstract fun getViewBinding(): VB
    abstract fun viewModelClass(): Class<VM>
    open fun initView() {}
    open fun initData() {}
    open fun setListener() {}
    open fun observe() {}
}

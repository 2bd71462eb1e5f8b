/*
 * Fragment counterpart of BaseVmActivity: onCreateView makes the binding, and onViewCreated
 * creates the view model and then runs the four hooks in order.
 */
package com.example.tanwanmaoproject.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

abstract class BaseVmFragment<VB : ViewBinding, VM : BaseViewModel> : Fragment() {

    lateinit var mBinding: VB
    lateinit var mViewModel: VM

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // getViewBinding takes no arguments, so the container given here is not passed to it.
        mBinding = getViewBinding()
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ViewModelProvider(this) scopes the view model to the fragment, not to its activity.
        mViewModel = ViewModelProvider(this).get(viewModelClass())
        initView()
        initData()
        setListener()
        observe()
    }

    abstract fun getViewBinding(): VB
    abstract fun viewModelClass(): Class<VM>
    open fun initView() {}
    open fun initData() {}
    open fun setListener() {}
    open fun observe() {}
}

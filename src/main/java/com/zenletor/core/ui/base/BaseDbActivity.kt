/*
 * Activity base that replaces initContentView with a data binding setContentView, makes the
 * activity the binding's lifecycle owner, and unbinds before the base teardown in onDestroy.
 */
package com.zenletor.core.ui.base

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * dataBinding的Activity基类，方便以使用dataBinding方式搭建页面
 */
abstract class BaseDbActivity<VB : ViewDataBinding> : BaseActivity() {

    /**
     * 内部提供的Binding实例，可通过它直接访问View，不用再findViewById
     */
    lateinit var binding: VB
        protected set

    override fun initContentView() {
        // If setContentView gives null or another binding type, onCreate fails here with this
        // exception.
        binding = DataBindingUtil.setContentView(this, getLayout()) as? VB
            ?: throw RuntimeException("the layoutId is not a data binding layout.")
        binding.lifecycleOwner = this
    }

    override fun onDestroy() {
        binding.unbind()
        super.onDestroy()
    }

}

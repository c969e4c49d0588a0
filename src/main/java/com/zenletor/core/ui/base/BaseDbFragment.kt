/*
 * Fragment base that inflates its layout through data binding in onCreateView, makes the fragment
 * the lifecycle owner, and unbinds in onDestroyView; a layout id of 0 hands inflation back to the
 * parent class.
 */
package com.zenletor.core.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * dataBinding的Fragment基类，方便以使用dataBinding方式搭建页面
 */
abstract class BaseDbFragment<VB : ViewDataBinding> : BaseFragment() {

    /**
     * 内部提供的Binding实例，可通过它直接访问View
     */
    protected lateinit var binding: VB

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // On the zero-layout path the parent builds the view and binding is never assigned.
        return if (getLayout() != 0) {
            binding = DataBindingUtil.inflate(inflater, getLayout(), container, false) as? VB
                ?: throw RuntimeException("the layoutId is not a data binding layout.")
            binding.lifecycleOwner = this
            binding.root
        } else {
            //兼容不用dataBinding的用法
            super.onCreateView(inflater, container, savedInstanceState)
        }
    }

    override fun onDestroyView() {
        // The isInitialized check covers the zero-layout path, where there is no binding to
        // unbind.
        if (this::binding.isInitialized) binding.unbind()
        super.onDestroyView()
    }

}

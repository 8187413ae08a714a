/*
 * Inflates the fragment view through a binding factory instead of a layout id. The binding is made
 * lifecycle-aware and its root is handed to the base fragment. getLayoutId returns layoutId, which
 * nothing here changes from 0.
 */
package com.lanberia.common.basic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding

/**
 * Fragment基类
 */
abstract class BaseAppBindingFragment<A : BaseAppActivity, VB : ViewDataBinding>(private val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB) : BaseAppFragment<A>() {

    // subclasses read it as `binding` (Kotlin) and getBinding() (Java form)
    @get:JvmName("bindingOrNull")
    @set:JvmName("bindingOrNull")
    var binding: VB? = null
    private var layoutId = 0

    open val bindingBlock: (LayoutInflater, ViewGroup?, Boolean) -> VB
        get() = bindingInflater

    override fun getLayoutId(): Int {
        return layoutId
    }

    fun getBinding(): VB? {
        return binding
    }

    fun setBinding(binding: VB) {
        this.binding = binding
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setAutoLoad(false)
        binding = bindingBlock(inflater, parent, false)
        // The fragment itself, not its view lifecycle, is set as the owner of the binding's
        // observers.
        binding?.lifecycleOwner = this
        // The root is registered first, and then initViews and initData run before
        // createContentView supplies the returned view.
        setRootView(binding?.root)
        initViews()
        initData()
        return createContentView()
    }

    override fun onDestroyView() {
        // The binding is unbound and cleared before super, so no reference to the destroyed view
        // remains.
        binding?.unbind()
        binding = null
        super.onDestroyView()
    }
}

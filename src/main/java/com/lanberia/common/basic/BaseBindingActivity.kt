/*
 * Inflates a data-binding view through block, makes it the activity's content in onPostCreate, and
 * unbinds it on destroy.
 */
package com.lanberia.common.basic

import android.view.LayoutInflater
import androidx.databinding.ViewDataBinding

abstract class BaseBindingActivity<VB : ViewDataBinding>(open val block: (LayoutInflater) -> VB) : BaseAppActivity() {

    override fun getLayoutId() = layoutId

    private var layoutId = 0

    val binding: VB by lazy { block.invoke(layoutInflater) }

    override fun onPostCreate() {

        // Set before setContentView so that LiveData bound in the layout follows this activity's
        // lifecycle.
        binding.lifecycleOwner = this

        setContentView(binding.root)

        initView()

        if (showStatusBar()) getStatusBarConfig().init()
    }

    override fun onDestroy() {
        binding.unbind()
        super.onDestroy()
    }
}

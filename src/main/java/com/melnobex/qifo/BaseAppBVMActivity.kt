/*
 * Pairs a view binding with a view model obtained through ViewModelProvider. The activity
 * registers itself as the model's HTTP listener, so the model's loading events show or hide the
 * loading dialog.
 */
package com.melnobex.qifo

import android.view.LayoutInflater
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.lanberia.common.basic.BaseBindingActivity
import com.lanberia.common.basic.BaseViewModel
import com.lanberia.common.basic.OnHttpListener

abstract class BaseAppBVMActivity<VB : ViewDataBinding, VM : BaseViewModel>
constructor(override val block: (LayoutInflater) -> VB) : BaseBindingActivity<VB>(block), OnHttpListener {

    open var viewModel: VM? = null
    abstract fun createViewModel(): BaseViewModel

    override fun showLoading(cancelAble: Boolean?, loadingText: String) {
        showLoadingDialog(cancelAble, loadingText)
    }

    override fun hideLoading() {
        dismissLoadingDialog()
    }

    override fun initialize() {

        // A new model is built on every call, but ViewModelProvider returns any instance already
        // stored for that class, so after recreation the new one is dropped. The model is wired up
        // before super.initialize() runs.
        val model = createViewModel()
        viewModel = ViewModelProvider(
            this,
            BaseViewModel.createFactory(model)
        )[model.javaClass] as VM
        viewModel?.setOnHttpListener(this)
        viewModel?.let { lifecycle.addObserver(it) }

        super.initialize()
    }

    override fun onDestroy() {

        viewModel?.let { lifecycle.removeObserver(it) }
        viewModel = null
        super.onDestroy()
    }
}

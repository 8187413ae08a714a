/*
 * Extends the binding fragment with a ViewModel that is obtained before the view is inflated. The
 * ViewModel is registered as a lifecycle observer and given this fragment as its OnHttpListener,
 * so it can ask for the loading dialog. onDestroyView reverses these steps before the binding is
 * torn down.
 */
package com.lanberia.common.basic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.lanberia.common.basic.OnHttpListener as LoadingHost

/**
 * 集成MVVM的Fragment基类
 */
abstract class BaseAppBVMFragment<A : BaseAppActivity, VB : ViewDataBinding, VM : BaseViewModel>(
    override val bindingBlock: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : BaseAppBindingFragment<A, VB>(bindingBlock), LoadingHost {

    /** ViewModel对象  */
    private var mViewModel: VM? = null

    /**
     * Only cancelAble is passed on, and loadingText is not used.
     */
    override fun showLoading(cancelAble: Boolean?, loadingText: String) {
        showLoadingDialog(cancelAble)
    }

    override fun hideLoading() {
        hideLoadingDialog()
    }

    /** 创建ViewModel对象  */
    abstract fun createViewModel(): VM

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val viewModel = createViewModel()
        // ViewModelProvider returns the instance already stored for this fragment and class, if
        // there is one. Otherwise it asks the factory built around the newly created instance.
        setViewModel(ViewModelProvider(this, BaseViewModel.factory(viewModel))[(viewModel::class).java])
        // 设置页面监听
        getViewModel()?.setOnHttpListener(this)

        // 管理ViewModel的生命周期
        lifecycle.addObserver(getViewModel()!!)
        // The ViewModel is ready before super runs, so initViews and initData inside super can use
        // it.
        return super.onCreateView(
            inflater,
            container,
            savedInstanceState
        )
    }

    override fun onDestroyView() {
        val viewModel = getViewModel()
        if (viewModel != null) {
            // The observer is removed and the reference cleared before super unbinds the binding.
            lifecycle.removeObserver(viewModel)
        }
        setViewModel(null)
        super.onDestroyView()
    }

    /** 获取ViewModel对象  */
    open fun getViewModel(): VM? = mViewModel

    /** 子类以属性形式读取 ViewModel */
    val viewModel: VM?
        @JvmName("viewModel") get() = getViewModel()

    /**
     * 设置 ViewModel
     */
    open fun setViewModel(viewModel: VM?) {
        mViewModel = viewModel
    }
}

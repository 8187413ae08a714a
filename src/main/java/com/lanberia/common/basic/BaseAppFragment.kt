/*
 * Adds opt-in immersive status-bar handling and loading-dialog shortcuts to fragments. When
 * useImmersionBar returns true, one lazily built ImmersionBar is applied in onViewCreated and
 * again on every onResume. The loading methods forward to the attached activity and do nothing
 * while the fragment is detached.
 */
package com.lanberia.common.basic

import android.os.Bundle
import android.view.View
import com.lanberia.base.BaseFragment
import com.gyf.immersionbar.ImmersionBar

abstract class BaseAppFragment<A : BaseAppActivity> : BaseFragment<A>() {
    /** 是否使用沉浸式状态栏 */
    open fun useImmersionBar(): Boolean {
        return false
    }

    /** 状态栏字体深色模式 */
    open fun isStatusBarDarkFont(): Boolean {
        // Follows the attached activity's setting; the !! means calling this while detached
        // throws.
        return getAttachActivity()!!.isStatusBarDarkFont()
    }

    private var immersionBar: ImmersionBar? = null

    /** 创建沉浸式状态栏配置 */
    open fun createImmersionBar(): ImmersionBar {
        return ImmersionBar.with(this).statusBarDarkFont(isStatusBarDarkFont()).navigationBarEnable(true).autoDarkModeEnable(true, 0.2f)
    }

    /**
     * Builds the bar once through createImmersionBar and then reuses it, so an override of that
     * method is read only on first use.
     */
    fun getImmersionBar(): ImmersionBar {
        if (immersionBar == null) {
            immersionBar = createImmersionBar()
        }
        return immersionBar!!
    }

    override fun onResume() {
        super.onResume()
        if (useImmersionBar()) {
            getImmersionBar().init()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (useImmersionBar()) {
            getImmersionBar().init()
        }
    }


    open fun showLoading(cancelAble: Boolean? = false, loadingText: String = "") {
        getAttachActivity()?.showDialog(cancelAble, loadingText) ?: return
    }

    open fun hideLoading() {
        getAttachActivity()?.hideDialog() ?: return
    }

    fun showLoadingDialog(cancelAble: Boolean? = false, loadingText: String? = "") {
        getAttachActivity()?.showDialog(cancelAble, loadingText)
    }

    fun hideLoadingDialog() {
        getAttachActivity()?.hideDialog()
    }
}

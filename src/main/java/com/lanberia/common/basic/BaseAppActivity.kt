/*
 * Base activity that adds immersive system-bar setup, slide transitions and a debounced, counted
 * loading dialog. The ImmersionBar builder is built lazily through a chain of overridable hooks,
 * cached, and applied in onPostCreate. showDialog and hideDialog share dialogCount and two
 * coroutine jobs. Each show raises the count and displays the dialog only if the count is still
 * positive after 300 ms. Each hide lowers the count and dismisses the dialog 200 ms later, but
 * only if the count is then zero. onDestroy cancels both jobs and drops the dialog.
 */
package com.lanberia.common.basic

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import androidx.lifecycle.lifecycleScope
import com.lanberia.base.BaseActivity
import com.lanberia.base.BaseDialog
import com.lanberia.common.R
import com.lanberia.common.view.SimpleProgressCircleBar
import com.gyf.immersionbar.ImmersionBar
import dialog.LoadingDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Activity基类
 */
abstract class BaseAppActivity : BaseActivity() {

    /** 沉浸式状态栏  */
    private var mImmersionBar: ImmersionBar? = null

    /** Activity关闭时，是否不使用过渡动画  */
    private var mNoTransitionAnim = false

    /**
     * Built lazily in showDialog and rebuilt whenever the requested text differs from
     * loadingDialogText.
     */
    private var loadingDialog: BaseDialog? = null

    // 当前加载弹窗的提示文字
    private var loadingDialogText: String? = null

    // 弹窗请求计数
    private var dialogCount = 0

    // 弹窗显示/关闭Job
    private var showJob: Job? = null
    /**
     * Each new request cancels the earlier job first, so at most one show and one hide are pending
     * at any time.
     */
    private var hideJob: Job? = null

    /**
     * showStatusBar always returns true here, so the cached builder is always applied at this
     * point.
     */
    override fun onPostCreate() {
        super.onPostCreate()
        // 初始化沉浸式状态栏
        if (showStatusBar()) {
            getStatusBarConfig().init()
        }
    }

    /**
     * The dark-font setting is read from isStatusBarDarkFont only when the builder is first
     * created. A subclass override, or a setStatusBarDarkFont call made before that moment,
     * decides the font colour.
     */
    open fun createStatusBarConfig(): ImmersionBar {
        return ImmersionBar.with(this)
            .transparentStatusBar() // 透明导航栏
            .transparentNavigationBar() // 状态栏字体深色
            .statusBarDarkFont(isStatusBarDarkFont())
            .navigationBarEnable(false) // 导航栏图标深色
            .navigationBarDarkIcon(true) // 导航栏颜色
            .navigationBarColor(R.color.common_color_ffffff) // 导航栏图标深色，android 8.0以上才可以设置导航栏颜色，android 8.0之前状态栏和导航栏颜色都设置为一个颜色就可以达到导航栏图标和颜色都能区分清楚
            .navigationBarDarkIcon(true)
            .fitsSystemWindows(false)
            .autoDarkModeEnable(true, 0.2f) //自动识别深色模式，并修改状态栏和导航栏颜色，参入因子可配置
            .keyboardEnable(true)
    }

    /**
     * 是否使用沉浸式
     */
    fun showStatusBar(): Boolean {
        return true
    }

    /**
     * 状态栏字体深色模式, 默认为深色模式
     */
    private var statusBarDarkFont = true

    /**
     * isStatusBarDarkFont delegates here. Overriding either method changes what the builder uses.
     */
    open fun isStatusBarDark(): Boolean {
        return statusBarDarkFont
    }

    /** 子类可重写的状态栏字体深色模式 */
    open fun isStatusBarDarkFont(): Boolean = isStatusBarDark()

    /** 子类可重写的沉浸式状态栏配置，默认为 createStatusBarConfig() */
    open fun initImmersionBar(): ImmersionBar = createImmersionBar()

    /**
     * The hook chain runs getStatusBarConfig, then initImmersionBar, then createImmersionBar, then
     * createStatusBarConfig. Overriding any link replaces everything after it.
     */
    open fun createImmersionBar(): ImmersionBar = createStatusBarConfig()

    /** Lets the window draw under a transparent status bar. */
    fun setStatusBarTransparent(transparent: Boolean) {
        // false does nothing. true updates the cached builder and applies it again right away.
        if (transparent) getStatusBarConfig().transparentStatusBar().init()
    }

    /**
     * The result is cached, so this only takes effect if it is called before getStatusBarConfig
     * first builds the builder.
     */
    open fun setStatusBarDarkFont(statusBarDarkFont: Boolean) {
        this.statusBarDarkFont = statusBarDarkFont
    }

    /**
     * Built once and reused, so later hook changes do not rebuild it.
     */
    fun getStatusBarConfig(): ImmersionBar {
        if (mImmersionBar == null) {
            mImmersionBar = initImmersionBar()
        }
        return mImmersionBar!!
    }

    /**
     * 设置 Activity 关闭时，是否不使用过渡动画
     */
    fun setNoTransitionAnim(noTransitionAnim: Boolean) {
        mNoTransitionAnim = noTransitionAnim
    }

    /** 以弹框样式显示: 窗口透明、铺满屏幕、背后变暗 */
    fun setDialogStyle(dialogStyle: Boolean) {
        // false returns at once and leaves the window as it is.
        if (!dialogStyle) return
        window.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))
        window.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT)
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    /**
     * Example: a show at 0 ms followed by a hide at 100 ms moves the count from 1 to 0. The show
     * job wakes at 300 ms, finds 0 and never displays the dialog. Calls made while the activity is
     * finishing or destroyed are ignored and do not change the count.
     */
    fun showDialog(cancelAble: Boolean? = false, loadingText: String? = "") {
        if (!isFinishing && !isDestroyed) {
            dialogCount++
            if (hideJob != null) {
                // This stops a dismissal scheduled before this request from closing the dialog
                // that this request needs.
                hideJob!!.cancel()
            }
            if (showJob != null) {
                showJob!!.cancel()
            }
            showJob = lifecycleScope.launch {
                //延时等待判断页面数据是否在这段时间加载好了 如果加载好了 也就不用使用弹窗显示了
                delay(300L)
                // The count is checked again after the delay, so hides that arrived in the
                // meantime cancel the display.
                if (dialogCount <= 0 || isFinishing || isDestroyed) {
                    return@launch
                }
                withContext(Dispatchers.Main) {
                    // When the text changes, the old dialog is dismissed before a new one is built
                    // with the new message.
                    if (loadingDialog == null || loadingDialogText != loadingText) {
                        loadingDialog?.dismiss()
                        loadingDialog = LoadingDialog(this@BaseAppActivity).setMessage(loadingText)
                            .create()
                        loadingDialogText = loadingText
                    }
                    val dialog = loadingDialog
                    if (dialog != null) {
                        // A null cancelAble is treated as not cancelable.
                        dialog.setCancelable(cancelAble == true)
                        dialog.setGravity(Gravity.CENTER)
                        // These listeners start the progress animation when the dialog appears and
                        // stop it when it closes.
                        dialog.setOnShowListener(
                            DialogInterface.OnShowListener { _: DialogInterface? ->
                                val loading =
                                    dialog.findViewById<SimpleProgressCircleBar>(R.id.image_loading)
                                loading?.ensureAnimating()
                            })
                        dialog.setOnDismissListener(
                            DialogInterface.OnDismissListener { _: DialogInterface? ->
                                val loading =
                                    dialog.findViewById<SimpleProgressCircleBar>(R.id.image_loading)
                                loading?.stopAnimation()
                            })
                        // The dialog is reused, so this avoids showing it twice when it is already
                        // visible.
                        if (!dialog.isShowing) {
                            dialog.show()
                        }
                    }
                }
            }
        }
    }

    fun showLoadingDialog(cancelAble: Boolean? = false, loadingText: String? = "") = showDialog(cancelAble, loadingText)

    fun dismissLoadingDialog() = hideDialog()

    fun hideDialog() {
        if (isFinishing || isDestroyed) {
            return
        }
        // 关闭对话框需要判断计数是否为0
        if (dialogCount > 0) {
            // The count never goes below zero, so extra hides cannot offset later shows.
            dialogCount--
        }
        // Dismissal is scheduled only when the count reaches zero and the dialog is visible. If
        // the dialog is not shown yet, the lower count is enough, because the pending show job
        // sees it.
        if (dialogCount == 0 && loadingDialog != null && loadingDialog!!.isShowing) {
            if (hideJob != null) {
                hideJob!!.cancel()
            }
            hideJob = lifecycleScope.launch {
                //延时等待判断页面数据是否在这段时间加载好了 如果加载好了 也就不用关闭弹窗了
                delay(200L)
                // Checked again after 200 ms, because a show in between raises the count and
                // cancels this job.
                if (dialogCount == 0 && loadingDialog != null && loadingDialog!!.isShowing) {
                    loadingDialog!!.dismiss()
                }
            }
        }
    }

    /**
     * Both jobs are cancelled so no delayed coroutine touches the dialog after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (showJob != null) {
            showJob!!.cancel()
        }
        if (hideJob != null) {
            hideJob!!.cancel()
        }
        if (loadingDialog != null) {
            loadingDialog!!.dismiss()
            loadingDialog = null
        }
    }

    override fun finish() {
        super.finish()
        // The slide animation is skipped when setNoTransitionAnim(true) has been called.
        if (!mNoTransitionAnim) {
            overridePendingTransition(
                R.anim.left_in_activity,
                R.anim.left_out_activity
            )
        }
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        super.startActivityForResult(intent, requestCode, options)
        if (!mNoTransitionAnim) {
            overridePendingTransition(
                R.anim.right_in_activity,
                R.anim.right_out_activity
            )
        }
    }
}

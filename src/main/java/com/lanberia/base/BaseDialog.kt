/*
 * BaseDialog installs itself as its own framework show and dismiss listener and passes each event
 * on to its lists. This lets many listeners coexist, and the framework setters append instead of
 * replacing. Builder keeps content, theme and window settings in fields, and create() builds a
 * dialog, applies them to its window, copies the listener lists and keeps the dialog. After that,
 * some setters also reach the live dialog, while width, height, offsets and dim take effect only
 * in create().
 */
package com.lanberia.base

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.appcompat.app.AppCompatDialog

/**
 * Dialog 基类: 显示/消失监听可以添加多个；通过 [Builder] 创建
 */
open class BaseDialog @JvmOverloads constructor(context: Context, @StyleRes themeResId: Int = R.style.BaseDialogTheme) :
    AppCompatDialog(context, themeResId), DialogInterface.OnShowListener, DialogInterface.OnDismissListener {

    private val showListeners = ArrayList<OnShowListener>()
    private val dismissListeners = ArrayList<OnDismissListener>()

    /**
     * Goes through super because the overridden setters below would wrap this dialog instead of
     * installing it as the only framework listener.
     */
    init {
        super.setOnShowListener(this)
        super.setOnDismissListener(this)
    }

    /** 设置窗口重心 */
    fun setGravity(gravity: Int) {
        window?.setGravity(gravity)
    }

    fun addOnShowListener(listener: OnShowListener) {
        showListeners.add(listener)
    }

    fun removeOnShowListener(listener: OnShowListener) {
        showListeners.remove(listener)
    }

    fun addOnDismissListener(listener: OnDismissListener) {
        dismissListeners.add(listener)
    }

    fun removeOnDismissListener(listener: OnDismissListener) {
        dismissListeners.remove(listener)
    }

    /** 系统监听同样加入列表，不替换已添加的监听 */
    override fun setOnShowListener(listener: DialogInterface.OnShowListener?) {
        if (listener != null) {
            // A null listener is ignored, so passing null does not clear listeners added earlier.
            addOnShowListener(ShowListenerWrapper(listener))
        }
    }

    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        if (listener != null) {
            addOnDismissListener(DismissListenerWrapper(listener))
        }
    }

    override fun onShow(dialog: DialogInterface?) {
        // Iterates over a copy, so a listener may remove itself during dispatch without a
        // ConcurrentModificationException.
        for (listener in ArrayList(showListeners)) {
            // Every listener receives this dialog, not the framework's argument.
            listener.onShow(this)
        }
    }

    override fun onDismiss(dialog: DialogInterface?) {
        for (listener in ArrayList(dismissListeners)) {
            listener.onDismiss(this)
        }
    }

    interface OnShowListener {
        fun onShow(dialog: BaseDialog?)
    }

    interface OnDismissListener {
        fun onDismiss(dialog: BaseDialog?)
    }

    private class ShowListenerWrapper(private val listener: DialogInterface.OnShowListener) : OnShowListener {
        override fun onShow(dialog: BaseDialog?) = listener.onShow(dialog)
    }

    private class DismissListenerWrapper(private val listener: DialogInterface.OnDismissListener) : OnDismissListener {
        override fun onDismiss(dialog: BaseDialog?) = listener.onDismiss(dialog)
    }

    /**
     * 对话框构建器: 先设置内容与窗口参数，show()/create() 时创建 [BaseDialog]
     */
    open class Builder(private val mContext: Context) : View.OnClickListener {

        /**
         * Stays null until create(); the setters that call dialog?. reach a live dialog only after
         * that.
         */
        private var dialog: BaseDialog? = null
        private var contentView: View? = null

        @StyleRes
        private var themeId = R.style.BaseDialogTheme

        /** 动画样式: -1 为系统默认，0 为无动画 */
        @StyleRes
        private var animStyle = -1
        private var gravity = Gravity.NO_GRAVITY
        private var width = ViewGroup.LayoutParams.WRAP_CONTENT
        private var height = ViewGroup.LayoutParams.WRAP_CONTENT
        private var xOffset = 0
        private var yOffset = 0
        private var cancelable = true
        private var canceledOnTouchOutside = true
        private var backgroundDimEnabled = true
        private var backgroundDimAmount = 0.5f

        private val showListeners = ArrayList<OnShowListener>()
        private val dismissListeners = ArrayList<OnDismissListener>()

        @get:JvmName("context")
        val context: Context
            get() = mContext

        fun getContext(): Context = mContext

        val resources: Resources
            get() = mContext.resources

        fun getString(@StringRes id: Int): String = mContext.getString(id)

        open fun setContentView(@LayoutRes layoutId: Int): Builder {
            // The throwaway FrameLayout parent turns the root's layout width and height into
            // LayoutParams, which setContentView(view) reads next.
            return setContentView(LayoutInflater.from(mContext).inflate(layoutId, FrameLayout(mContext), false))
        }

        open fun setContentView(view: View): Builder {
            contentView = view
            val params = view.layoutParams
            // Copies the root's size only while both values are still WRAP_CONTENT, so a size set
            // earlier wins. A root of match_parent by wrap_content gives width MATCH_PARENT and
            // height WRAP_CONTENT, and a later setWidth or setHeight replaces it.
            if (params != null && width == ViewGroup.LayoutParams.WRAP_CONTENT && height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                width = params.width
                height = params.height
            }
            return this
        }

        fun getContentView(): View? = contentView

        /**
         * Read only in create(), so changing it afterwards does not affect a dialog that is
         * already built.
         */
        open fun setThemeStyle(@StyleRes id: Int): Builder {
            themeId = id
            return this
        }

        open fun setAnimStyle(@StyleRes id: Int): Builder {
            animStyle = id
            dialog?.window?.setWindowAnimations(id)
            return this
        }

        open fun setGravity(gravity: Int): Builder {
            this.gravity = gravity
            dialog?.setGravity(gravity)
            return this
        }

        open fun setWidth(width: Int): Builder {
            // Width, height, offsets and dim settings are applied only in create().
            this.width = width
            return this
        }

        open fun setHeight(height: Int): Builder {
            this.height = height
            return this
        }

        open fun setXOffset(offset: Int): Builder {
            xOffset = offset
            return this
        }

        open fun setYOffset(offset: Int): Builder {
            yOffset = offset
            return this
        }

        open fun setCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            dialog?.setCancelable(cancelable)
            return this
        }

        open fun setCanceledOnTouchOutside(cancel: Boolean): Builder {
            canceledOnTouchOutside = cancel
            dialog?.setCanceledOnTouchOutside(cancel)
            return this
        }

        open fun setBackgroundDimEnabled(enabled: Boolean): Builder {
            backgroundDimEnabled = enabled
            return this
        }

        open fun setBackgroundDimAmount(dimAmount: Float): Builder {
            backgroundDimAmount = dimAmount
            return this
        }

        fun addOnShowListener(listener: OnShowListener): Builder {
            showListeners.add(listener)
            // Kept in the list for create() and also added to the live dialog, if there is one.
            dialog?.addOnShowListener(listener)
            return this
        }

        fun addOnDismissListener(listener: OnDismissListener): Builder {
            dismissListeners.add(listener)
            dialog?.addOnDismissListener(listener)
            return this
        }

        fun setText(@IdRes id: Int, text: CharSequence?): Builder {
            // Needs a content view, since findViewById throws IllegalStateException before
            // setContentView.
            findViewById<TextView>(id).text = text
            return this
        }

        /** 给这些控件设置点击监听，点击交给 [onClick] */
        fun setOnClickListener(@IdRes vararg ids: Int): Builder {
            for (id in ids) {
                findViewById<View>(id).setOnClickListener(this)
            }
            return this
        }

        fun setOnClickListener(vararg views: View?): Builder {
            for (view in views) {
                view?.setOnClickListener(this)
            }
            return this
        }

        /**
         * Does nothing here; subclasses override it to handle clicks on the views passed to
         * setOnClickListener.
         */
        override fun onClick(view: View) {}

        @Suppress("UNCHECKED_CAST")
        fun <V : View?> findViewById(@IdRes id: Int): V {
            val view = contentView ?: throw IllegalStateException("setContentView first")
            return view.findViewById<View>(id) as V
        }

        /** 创建对话框，子类可以换成自己的 BaseDialog */
        open fun createDialog(context: Context, @StyleRes themeId: Int): BaseDialog {
            return BaseDialog(context, themeId)
        }

        fun create(): BaseDialog {
            val view = contentView ?: throw IllegalStateException("setContentView first")
            val dialog = createDialog(mContext, themeId)
            dialog.setContentView(view)
            dialog.setCancelable(cancelable)
            // Dialog.setCanceledOnTouchOutside(true) also makes a dialog cancelable, so the call
            // is skipped when cancelable is false.
            if (cancelable) {
                dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
            }
            val window = dialog.window
            if (window != null) {
                val params = window.attributes
                params.width = width
                params.height = height
                params.gravity = gravity
                params.x = xOffset
                params.y = yOffset
                // -1 keeps the theme's animation; any other value, 0 included, is set on the
                // window.
                if (animStyle != -1) {
                    params.windowAnimations = animStyle
                }
                if (backgroundDimEnabled) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                    params.dimAmount = backgroundDimAmount
                } else {
                    // Cleared explicitly, so dimming is off whatever flags the window already had.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                }
                // Setting the attributes back is what makes the window apply the changed values.
                window.attributes = params
            }
            // Copies the listeners added before create(); ones added later reach the dialog
            // directly through addOnShowListener.
            for (listener in showListeners) {
                dialog.addOnShowListener(listener)
            }
            for (listener in dismissListeners) {
                dialog.addOnDismissListener(listener)
            }
            // Kept so show(), dismiss() and the setters reach this dialog; another create() builds
            // a new dialog and replaces the reference.
            this.dialog = dialog
            return dialog
        }

        fun getDialog(): BaseDialog? = dialog

        val isShowing: Boolean
            get() = dialog?.isShowing == true

        open fun show(): BaseDialog {
            // Creates the dialog only on first use and shows the same one afterwards.
            val dialog = this.dialog ?: create()
            dialog.show()
            return dialog
        }

        open fun dismiss() {
            dialog?.dismiss()
        }

        fun startActivity(intent: Intent) {
            mContext.startActivity(intent)
        }

        /**
         * Does nothing when no content view is set.
         */
        fun post(action: Runnable) {
            contentView?.post(action)
        }

        fun postDelayed(action: Runnable, delayMillis: Long) {
            contentView?.postDelayed(action, delayMillis)
        }
    }
}

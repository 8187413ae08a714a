/*
 * Builds a settings row with a left title and one right-hand accessory chosen by mode: text, image
 * or an image-based switch. Setters change the visibility of the inflated children and return
 * this, so calls can be chained. In switch mode a row click flips the state through
 * setSwitchChecked, which swaps the on/off drawable and notifies the listener only on a real
 * change. Switch images come only from setSwitchDrawables; until then the switch shows nothing.
 */
package com.melnobex.qifo.widget

import callbacks.OneArgAction
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lanberia.common.R as CommonR
import com.melnobex.qifo.R

class SettingItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val tvLeft: TextView
    private val tvRight: TextView
    private val ivRightImage: ImageView
    private val ivSwitch: ImageView
    private val ivArrow: ImageView
    private val vDivider: View

    // 当前模式
    private var currentMode = Mode.TEXT

    // 开关资源
    private var switchOnDrawable: Drawable? = null
    /**
     * Both null until setSwitchDrawables is called, in which case updateSwitchDrawable clears the
     * image.
     */
    private var switchOffDrawable: Drawable? = null

    // 开关回调
    private var switchListener: OneArgAction<Boolean>? = null

    /**
     * Changed only by setSwitchMode and setSwitchChecked, and both refresh the drawable.
     */
    private var switchChecked = false

    init {
        // With a non-null root and no attachToRoot argument, the layout is attached to this view.
        LayoutInflater.from(context).inflate(R.layout.view_setting_item, this)

        tvLeft = findViewById(R.id.tv_left)
        tvRight = findViewById(R.id.tv_right)
        ivRightImage = findViewById(R.id.iv_right_image)
        ivSwitch = findViewById(R.id.iv_switch)
        ivArrow = findViewById(R.id.iv_arrow)
        vDivider = findViewById(R.id.v_divider)
    }

    /**
     * 根据开关状态更新开关的 drawable
     */
    private fun updateSwitchDrawable() {
        val drawable = if (switchChecked) switchOnDrawable else switchOffDrawable
        ivSwitch.setImageDrawable(drawable)
    }

    /**
     * These expose the views directly; visibility changes made through them are not tracked by the
     * mode setters.
     */
    fun getRightImageView(): ImageView = ivRightImage

    fun getRightTextView(): TextView = tvRight

    fun isSwitchChecked(): Boolean = switchChecked

    // --- Public APIs ---

    /**
     * 控制右侧箭头可见性
     */
    fun setArrowVisible(visible: Boolean): SettingItemView {
        // A later mode setter overrides this: text and image mode show the arrow, switch mode
        // hides it.
        ivArrow.visibility = if (visible) VISIBLE else GONE
        return this
    }

    /**
     * 控制底部分割线可见性
     */
    fun setDividerVisible(visible: Boolean): SettingItemView {
        vDivider.visibility = if (visible) VISIBLE else GONE
        return this
    }

    /**
     * 设置左侧标题文案
     */
    fun setLeftText(text: CharSequence): SettingItemView {
        tvLeft.text = text
        return this
    }

    /**
     * 设置左侧标题文案的颜色
     */
    fun setLeftTextColor(color: Int): SettingItemView {
        tvLeft.setTextColor(color)
        return this
    }

    /**
     * 设置开关状态改变监听
     */
    fun setOnSwitchCheckedChangeListener(listener: OneArgAction<Boolean>): SettingItemView {
        // Replaces any earlier listener; it is called only from setSwitchChecked, which covers
        // both clicks and calls from code.
        this.switchListener = listener
        return this
    }

    /**
     * 模式：图片
     */
    fun setRightImage(drawable: Drawable?): SettingItemView {
        // The click toggle installed by setSwitchMode stays attached after switching to image
        // mode.
        currentMode = Mode.IMAGE
        ivRightImage.setImageDrawable(drawable)
        tvRight.visibility = GONE
        ivRightImage.visibility = VISIBLE
        ivSwitch.visibility = GONE
        ivArrow.visibility = VISIBLE
        return this
    }

    fun setRightImageSize(widthDp: Int, heightDp: Int): SettingItemView {
        val scale: Float = resources.displayMetrics.density
        val view: View = ivRightImage
        // Uses the params from the inflated layout, edited in place and reassigned so the new size
        // is laid out again.
        val layoutParams = view.layoutParams
        // Converted with density and truncated, e.g. 25dp at density 1.5 is 37.5, giving 37 px.
        layoutParams.width = (widthDp * scale).toInt()
        layoutParams.height = (heightDp * scale).toInt()
        view.layoutParams = layoutParams
        return this
    }

    /**
     * 模式：文本
     */
    fun setRightText(text: CharSequence, isPlaceholder: Boolean = false): SettingItemView {
        currentMode = Mode.TEXT
        tvRight.text = text
        // The colour is set on every call, so a later non-placeholder call restores
        // common_color_000000 after common_color_9C9C9C.
        tvRight.setTextColor(
            ContextCompat.getColor(
                context,
                if (isPlaceholder) CommonR.color.common_color_9C9C9C else CommonR.color.common_color_000000
            )
        )
        tvRight.visibility = VISIBLE
        ivRightImage.visibility = GONE
        ivSwitch.visibility = GONE
        ivArrow.visibility = VISIBLE
        return this
    }

    fun setSwitchChecked(checked: Boolean): SettingItemView {
        // Equal values are ignored, so setting the current state neither redraws nor fires the
        // listener.
        if (this.switchChecked != checked) {
            this.switchChecked = checked
            updateSwitchDrawable()
            switchListener?.invoke(this.switchChecked)
        }
        return this
    }

    /**
     * 设置开关状态的 drawable
     */
    fun setSwitchDrawables(onDrawable: Drawable?, offDrawable: Drawable?): SettingItemView {
        this.switchOnDrawable = onDrawable
        this.switchOffDrawable = offDrawable
        // Applies at once to the current state, so drawables may be set before or after switch
        // mode.
        updateSwitchDrawable()
        return this
    }

    /**
     * 模式：开关
     */
    fun setSwitchMode(enabled: Boolean, checked: Boolean = false): SettingItemView {
        if (enabled) {
            currentMode = Mode.SWITCH
            tvRight.visibility = GONE
            ivRightImage.visibility = GONE
            ivSwitch.visibility = VISIBLE
            ivArrow.visibility = GONE
            // 初始化开关状态
            this.switchChecked = checked
            updateSwitchDrawable()
            // 设置新的点击事件用于切换开关状态
            super.setOnClickListener {
                setSwitchChecked(!switchChecked)
            }
        } else {
            // 恢复默认箭头模式
            ivSwitch.visibility = GONE
            // Only the switch and arrow change here; text or image hidden by switch mode stays
            // hidden until setRightText or setRightImage is called.
            ivArrow.visibility = VISIBLE
            // 清除点击监听
            super.setOnClickListener(null)
        }
        return this
    }

    // 定义模式枚举
    enum class Mode { TEXT, IMAGE, SWITCH }
}

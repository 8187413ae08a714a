/*
 * Builds a right-side settings panel for a chat session, backed by BaseDialog.Builder, whose rows
 * show the user's identity, the chat background, the chat model and two app-wide switches. The
 * init block inflates the layout and wires every row once, and the lazily resolved views all come
 * from that layout. Callers then push data through updateInfo, updateModelInfo,
 * updateGroupChatMode and updateMemberModel, each of which returns the builder for chaining. The
 * background row sets a flag and dismisses. A dismiss listener reads that flag and navigates only
 * after the panel is gone, using the beans stored by updateInfo.
 */
package com.melnobex.qifo.widget.dialog

import ext.clickDebounce as singleClick
import app.device.AppSettings
import app.device.SessionManager
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.bumptech.glide.Glide
import com.lanberia.base.BaseDialog
import com.lanberia.common.R as CommonR
import com.lanberia.resource.R as ResourceR
import com.melnobex.qifo.R
import com.melnobex.qifo.exts.resolveRequestBuilder
import com.melnobex.qifo.model.ScriptBean
import com.melnobex.qifo.model.ScriptUserInfoBean
import com.melnobex.qifo.utils.ARouterUtils
import com.melnobex.qifo.utils.manager.BgMapStore
import com.melnobex.qifo.widget.SettingItemView

class TalkSettingDialog {
    /**
     * Each view field is a lazy lookup, so it resolves on first use, and the content view must
     * already be set by then.
     */
    class Builder(context: Context) : BaseDialog.Builder(context) {
        // 定义成员变量
        private val blankArea: View by lazy { findViewById(R.id.blank_area) }
        private val panel: View by lazy { findViewById(R.id.panel) }
        private val tvIdentityTitle by lazy { findViewById<View>(R.id.tv_identity_title) }
        private val cardIdentity by lazy { findViewById<View>(R.id.card_identity) }
        private val itemName by lazy { findViewById<SettingItemView>(R.id.item_name) }
        private val itemSex by lazy { findViewById<SettingItemView>(R.id.item_sex) }
        private val itemRoleSetting by lazy { findViewById<SettingItemView>(R.id.item_role_setting) }
        private val itemTalkBg by lazy { findViewById<SettingItemView>(R.id.item_talk_bg) }
        private val itemTalkModel by lazy { findViewById<SettingItemView>(R.id.item_talk_model) }

        // 业务数据
        private var scriptBean: ScriptBean? = null
        private var scriptUserInfoBean: ScriptUserInfoBean? = null

        // 等弹框隐藏以后再执行跳转
        private var pendingBgNavigation = false

        private val itemDarkMode by lazy { findViewById<SettingItemView>(R.id.item_dark_mode) }
        private val itemHalfScreenMode by lazy { findViewById<SettingItemView>(R.id.item_half_screen_mode) }

        /**
         * The layout is set before setupItems runs, because setupItems is the first code to touch
         * the lazy view fields.
         */
        init {
            setContentView(R.layout.dialog_talk_setting)
            setAnimStyle(R.style.RightAnimStyle)
            setGravity(Gravity.RIGHT)
            setCancelable(true)
            setBackgroundDimEnabled(false)
            setCanceledOnTouchOutside(false)
            setupItems()

            // 监听弹框隐藏事件
            addOnDismissListener(object : BaseDialog.OnDismissListener {
                override fun onDismiss(dialog: BaseDialog?) {
                    // The flag is cleared before navigating, so only a dismiss started from the
                    // background row opens the background screen. Closing the panel through the
                    // blank area or the back key leaves the flag false and does nothing.
                    if (pendingBgNavigation) {
                        pendingBgNavigation = false
                        ARouterUtils.jumpToScriptBgSetting(
                            scriptBean?.id, scriptBean?.img_url, scriptUserInfoBean?.userBg
                        )
                    }
                }
            })
        }

        // 初始化各个布局的点击回调
        private fun setupItems() {
            // This dismisses without setting pendingBgNavigation, so no navigation follows.
            blankArea.singleClick { dismiss() }

            itemName.setLeftText("名字")
            itemSex.setLeftText("性别")
            itemRoleSetting.setLeftText("描述")

            // This reads scriptBean and scriptUserInfoBean when clicked, so the target gets nulls
            // if updateInfo has not been called. Unlike the background row, it navigates while the
            // panel is still shown.
            cardIdentity.singleClick {
                ARouterUtils.jumpToIdentitySetting(scriptBean?.id, scriptUserInfoBean, scriptBean)
            }

            itemTalkBg.setLeftText("当前对话背景")
            itemTalkBg.singleClick {
                // The flag must be set before dismiss(), because the dismiss listener checks it.
                pendingBgNavigation = true
                dismiss()
            }

            itemTalkModel.setLeftText("全局对话模式")
            itemTalkModel.singleClick {
                ARouterUtils.jumpToUrl("/app/ScriptModelActivity")
            }

            // 暗夜模式
            itemDarkMode.setLeftText("暗夜模式")

            // The switch starts from the stored preference, and the listener below writes every
            // toggle straight back to AppSettings.
            itemDarkMode.setSwitchMode(true, AppSettings.isDarkMode())
            itemDarkMode.setSwitchDrawables(
                ContextCompat.getDrawable(context, ResourceR.mipmap.ico_on),
                ContextCompat.getDrawable(context, ResourceR.mipmap.ico_off)
            )
            itemDarkMode.setOnSwitchCheckedChangeListener { isChecked ->
                AppSettings.setDarkMode(isChecked)
            }

            // 半屏模式
            itemHalfScreenMode.setLeftText("半屏模式")

            itemHalfScreenMode.setSwitchMode(true, AppSettings.isHalfScreenMode())
            itemHalfScreenMode.setSwitchDrawables(
                ContextCompat.getDrawable(context, ResourceR.mipmap.ico_on),
                ContextCompat.getDrawable(context, ResourceR.mipmap.ico_off)
            )
            itemHalfScreenMode.setOnSwitchCheckedChangeListener { isChecked ->
                AppSettings.setHalfScreenMode(isChecked)
            }
        }

        override fun createDialog(context: Context, themeId: Int): BaseDialog {
            // The window is built with a translucent fullscreen theme, whatever themeId is passed
            // in.
            val dialog = BaseDialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
            val window = dialog.window
            if (window != null) {
                // These flags let the window lay out under the status and navigation bars, drawing
                // their backgrounds itself.
                window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
                window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

                // On API 28 and later, content may also extend into the short-edge display cutout.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    window.attributes.layoutInDisplayCutoutMode =
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                }
                window.setStatusBarColor(android.graphics.Color.TRANSPARENT)

                window.setNavigationBarColor(ContextCompat.getColor(context, CommonR.color.common_color_ffffff))

                // Light appearance asks for dark bar icons, to match the transparent status bar
                // and white navigation bar set above.
                val controller = WindowCompat.getInsetsController(window, window.decorView)
                controller.isAppearanceLightStatusBars = true
                controller.isAppearanceLightNavigationBars = true
            }
            return dialog
        }

        /**
         * This stores both beans for the click handlers and the dismiss listener, then fills the
         * right-hand text of each row.
         */
        fun updateInfo(
            scriptBean: ScriptBean?, scriptUserInfoBean: ScriptUserInfoBean?
        ): Builder = apply {
            this.scriptBean = scriptBean
            this.scriptUserInfoBean = scriptUserInfoBean

            val nameStr = scriptUserInfoBean?.name
            val isNameEmpty = nameStr.isNullOrEmpty()
            // When the name is null or empty, the row shows a hint and passes true as the
            // placeholder flag. A name of "Ann" shows "Ann" with false.
            itemName.setRightText(
                if (isNameEmpty) "智能体对我的称呼" else scriptUserInfoBean?.name!!, isNameEmpty
            )

            val sexStr = scriptUserInfoBean?.gender
            val isSexEmpty = sexStr.isNullOrEmpty()
            itemSex.setRightText(
                if (isSexEmpty) "智能体对我的性别认知" else scriptUserInfoBean?.gender!!, isSexEmpty
            )

            val roleStr = scriptUserInfoBean?.setting
            val isRoleEmpty = roleStr.isNullOrEmpty()
            itemRoleSetting.setRightText(
                if (isRoleEmpty) "智能体对我的身份认知" else scriptUserInfoBean?.setting!!, isRoleEmpty
            )

            /// 判断是否为单色模式
            val isStock = BgMapStore.getBgColor(scriptBean?.id) == "solid_color"
            // A stored value of "solid_color" for this script id shows a plain swatch of
            // SOLID_BG_COLOR instead of loading an image.
            if (isStock) {
                val solidBg = android.graphics.drawable.GradientDrawable().apply {
                    setColor(BgMapStore.SOLID_BG_COLOR)
                }
                itemTalkBg.setRightImage(solidBg)
            } else {
                // The user's own background wins over the script image. For example, an empty
                // userBg falls back to img_url.
                val bgUrl = if (!scriptUserInfoBean?.userBg.isNullOrEmpty()) {
                    scriptUserInfoBean?.userBg
                } else {
                    scriptBean?.img_url
                }
                // Any earlier image or swatch is cleared before the Glide load, which shows a
                // translucent black colour while loading and on error.
                itemTalkBg.setRightImage(null)
                Glide.with(itemTalkBg.getRightImageView())
                    .resolveRequestBuilder(context, bgUrl)
                    .placeholder(CommonR.color.common_color_000000_50)
                    .error(CommonR.color.common_color_000000_50)
                    .into(itemTalkBg.getRightImageView())
            }

            // If the model name is null, the row shows the "请选择模式" hint. If it is an empty string,
            // the empty text is shown, and in both cases the placeholder flag is true.
            val modelName = SessionManager.getUserInfo()?.getModelName()
            itemTalkModel.setRightText(modelName ?: "请选择模式", modelName.isNullOrEmpty())
        }

        /**
         * This replaces only the model row's text, for example after the user picks a model
         * elsewhere, and leaves the other rows untouched.
         */
        fun updateModelInfo(name: String, isPlaceholder: Boolean = false) = apply {
            itemTalkModel.setRightText(name, isPlaceholder)
        }

        // 更新群聊模式
        fun updateGroupChatMode(isGroupChat: Boolean) = apply {
            // In group chat, the identity heading and card are hidden, so the identity screen
            // cannot be opened.
            val visibility = if (isGroupChat) View.GONE else View.VISIBLE
            tvIdentityTitle.visibility = visibility
            cardIdentity.visibility = visibility
        }

        // 成员模式下隐藏对话模式和暗夜模式
        fun updateMemberModel(isMemberMode: Boolean) = apply {
            // The half-screen switch stays visible in both modes, and only the model row and the
            // dark-mode switch are hidden.
            if (isMemberMode) {
                itemTalkModel.visibility = View.GONE
                itemDarkMode.visibility = View.GONE
            } else {
                itemTalkModel.visibility = View.VISIBLE
                itemDarkMode.visibility = View.VISIBLE
            }
        }
    }
}

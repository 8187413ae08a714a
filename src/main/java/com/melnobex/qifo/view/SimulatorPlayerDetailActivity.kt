/*
 * Shows a player and role detail screen. Route fields injected by ARouter set the images and the
 * self layout in initView. loadData asks the view model for the player detail, and
 * observeViewModel fills the text, avatar and attribute list when that detail arrives. For other
 * players, the detail's id triggers a script-detail request. The resulting ScriptBean is cached so
 * the private-chat button can open the script page. A click before the bean is cached sets
 * navigateWhenLoaded, and the script observer then makes the pending jump.
 */
package com.melnobex.qifo.view

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.device.UiHelper
import ext.clickDebounce as setOnDebounceClick
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.melnobex.qifo.BaseAppBVMActivity
import com.melnobex.qifo.R
import com.melnobex.qifo.databinding.ActivitySimulatorPlayerDetailBinding
import com.melnobex.qifo.exts.resolveRequestBuilder
import com.melnobex.qifo.model.ScriptBean
import com.melnobex.qifo.utils.ARouterUtils
import com.melnobex.qifo.view.adapter.PlayerAttributeAdapter
import com.melnobex.qifo.viewmodel.SimulatorPlayerDetailViewModel

@Route(path = "/app/SimulatorPlayerDetailActivity")
class SimulatorPlayerDetailActivity : BaseAppBVMActivity<ActivitySimulatorPlayerDetailBinding, SimulatorPlayerDetailViewModel>(
    ActivitySimulatorPlayerDetailBinding::inflate
) {

    private var statusBarDarkFont = false

    /**
     * Created on first access, so initView and the detail observer work on the same adapter
     * instance.
     */
    private val attributeAdapter: PlayerAttributeAdapter by lazy {
        PlayerAttributeAdapter(context = this)
    }
    
    /**
     * 重写此方法来加载数据
     */
    override fun loadData() {
        // 在 loadData 中请求数据
        viewModel?.requestPlayerDetail(gameId, roleId)
    }
    
    override fun observeViewModel() {
        // 观察玩家详情数据
        viewModel?.playerDetail?.observe(this) { playerDetail ->
            playerDetail ?: return@observe
            
            // 如果不是自己，使用接口返回的 id 请求剧本详情
            if (!isSelf) {
                // When isSelf is true, no script request is made here. scriptBean then stays null
                // until the button click requests it with this id.
                playerDetail.id?.let { id ->
                    viewModel?.requestScriptDetail(id)
                }
            }

            // 更新UI
            binding.playerNameText.text = playerDetail.name ?: ""
            // Counts are shown as raw strings, and a null count shows "0" rather than a blank.
            binding.fansNumText.text = playerDetail.fansNum ?: "0"
            binding.chatNumText.text = playerDetail.chatNum ?: "0"
            binding.msgNumText.text = playerDetail.msgNum ?: "0"
            val imgUrl = playerDetail.imgUrl
            imgUrl?.length

            val roleInfo = playerDetail.roleInfo
            binding.roleNameText.text = roleInfo?.name ?: ""
            // 简介两端没有 "·" 时补上
            binding.roleShortDescText.text = roleInfo?.shortDesc?.let {
                // Either dot alone is enough to skip wrapping. For example, "brave" becomes
                // "·brave·", while "·brave" is kept unchanged.
                if (it.startsWith("·") || it.endsWith("·")) it else "·$it·"
            } ?: ""
            binding.roleDescriptionText.text = roleInfo?.detailedIntro ?: ""
            
            // 加载头像（优先使用 roleInfo 中的头像，其次使用 imgUrl）
            val avatarUrl = roleInfo?.avatar ?: playerDetail.imgUrl
            // imgUrl is used only when roleInfo or its avatar is null. An empty avatar string is
            // not replaced and leads to the placeholder.
            if (!avatarUrl.isNullOrEmpty()) {
                Glide.with(this).resolveRequestBuilder(this, avatarUrl)
                    .placeholder(R.drawable.bg_avatar_placeholder)
                    .error(R.drawable.bg_avatar_placeholder)
                    .into(binding.roleAvatarImage)
            } else {
                binding.roleAvatarImage.setImageResource(R.drawable.bg_avatar_placeholder)
            }

            // 加载属性列表
            val attributesMap = roleInfo?.attributes
            // Each entry becomes a key/value pair with null values turned into "". For example,
            // {hp=null} gives [("hp", "")], in the map's iteration order.
            val attributesList: MutableList<Pair<String, String?>> = if (attributesMap.isNullOrEmpty()) {
                mutableListOf()
            } else {
                attributesMap.entries.map { it.key to (it.value ?: "") }.toMutableList()
            }
            attributeAdapter.setData(attributesList)
            // An empty attribute list is hidden so it takes no space in the layout.
            binding.attributeList.visibility = if (attributesList.isEmpty()) View.GONE else View.VISIBLE
        }

        // 观察剧本详情数据
        viewModel?.scriptBeanDetail?.observe(this) { scriptBean ->
            scriptBean ?: return@observe
            
            // 保存剧本详情，供 btnPlay 点击时使用
            this.scriptBean = scriptBean
            
            // 如果正在等待跳转，则执行跳转
            if (navigateWhenLoaded) {
                // The flag is cleared before navigating, so a later scriptBeanDetail emission does
                // not open the script page a second time.
                navigateWhenLoaded = false
                navigateToScript(scriptBean)
            }
        }
    }

    @JvmField
    @Autowired(name = "gameId")
    var gameId: String? = null

    @JvmField
    @Autowired(name = "roleId")
    var roleId: String? = null

    @JvmField
    @Autowired(name = "thumbnailUrl")
    var thumbnailUrl: String? = null

    @JvmField
    @Autowired(name = "title")
    var title: String? = null

    @JvmField
    @Autowired(name = "gameBg")
    var gameBg: String? = null

    /**
     * Selects the reduced layout in initView and skips the automatic script request in the detail
     * observer.
     */
    @JvmField
    @Autowired(name = "isSelf")
    var isSelf: Boolean = false

    // 保存剧本详情，供 btnPlay 点击时使用
    private var scriptBean: ScriptBean? = null
    
    // 标记是否等待剧本详情加载完成后跳转
    private var navigateWhenLoaded: Boolean = false


    override fun isStatusBarDarkFont(): Boolean {
        return statusBarDarkFont
    }

    override fun setStatusBarDarkFont(darkFont: Boolean) {
        statusBarDarkFont = darkFont
    }

    override fun createViewModel(): SimulatorPlayerDetailViewModel {
        return SimulatorPlayerDetailViewModel()
    }


    override fun initView(savedInstanceState: Bundle?) {
        if (isSelf) {
            // 隐藏背景图
            binding.scriptBgImage.visibility = View.GONE
            binding.scriptBgGroup.visibility = View.GONE
            // 隐藏顶部名称、粉丝数等信息
            binding.topInfoLayout.visibility = View.GONE
            // 将 clInfo 的顶部约束改为顶部锚点（topAnchor）下方
            val clInfoParams = binding.contentLayout.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
            // Anchors contentLayout's top to titleBar's bottom. Reassigning layoutParams
            // afterwards is what makes the view apply the changed constraint.
            clInfoParams.topToBottom = binding.titleBar.id
            clInfoParams.topMargin = 0
            binding.contentLayout.layoutParams = clInfoParams
        }
        // btnPlay 点击事件，跳转到剧本页
        binding.privateChatLayout.setOnDebounceClick {
            // 如果剧本详情已加载，直接跳转
            scriptBean?.let { bean ->
                navigateToScript(bean)
            } ?: run {
                // 如果剧本详情还未加载完成，等待加载完成后再跳转
                val scriptId = viewModel?.playerDetail?.value?.id
                // The id comes from the latest playerDetail value. The pending flag lets the
                // scriptBeanDetail observer navigate once the bean arrives.
                if (scriptId != null) {
                    navigateWhenLoaded = true
                    // 如果正在加载中，等待加载完成；否则触发加载
                    if (viewModel?.isLoading() != true) {
                        // Skipped while isLoading() reports true, relying on the request already
                        // running to emit scriptBeanDetail.
                        viewModel?.requestScriptDetail(scriptId)
                    }
                } else {
                    // Without a player detail there is no id to request with. The click only logs
                    // a retry message and sets no pending jump.
                    UiHelper.logMessage("数据加载中，请稍后重试")
                }
            }
        }
        binding.attributeList.run {
            layoutManager = LinearLayoutManager(this@SimulatorPlayerDetailActivity)
            adapter = this@SimulatorPlayerDetailActivity.attributeAdapter
            // Turned off so the list does not run its own nested scrolling inside the surrounding
            // layout.
            isNestedScrollingEnabled = false
        }

        // 加载图片
        if (!thumbnailUrl.isNullOrEmpty()) {
            // No placeholder or error image is set, so scriptImage keeps its layout default if
            // loading fails.
            Glide.with(this).resolveRequestBuilder(this, thumbnailUrl)
                .into(binding.scriptImage)
        }

        // 加载背景图
        // 尝试使用 gameBg 参数，如果没有则尝试使用 thumbnailUrl
        val bgUrl = gameBg ?: thumbnailUrl
        // gameBg wins whenever it is non-null, even if it is empty. In that case bgUrl is empty,
        // no background loads, and thumbnailUrl is not tried.
        if (!bgUrl.isNullOrEmpty()) {
            Glide.with(this).resolveRequestBuilder(this, bgUrl)
                .into(binding.bgBigImage)
        }

    }
    /**
     * Called from both the click handler and the scriptBeanDetail observer. It passes the bean's
     * id, the bean itself and this screen's thumbnailUrl to the script talk route.
     */
    private fun navigateToScript(bean: ScriptBean) {
            ARouterUtils.instance.jumpToScriptTalk(
                this,
                bean.id,
                bean,
                thumbnailUrl = thumbnailUrl
            )
    }

}

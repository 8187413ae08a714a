/*
 * Shows the detail page of a simulator script and lets the user cast its roles and open a room. A
 * SimulatorBean, either passed by the route or fetched by scriptId, flows through the view model's
 * simulatorBean live data into one observer. That observer fills the texts, the role banner and
 * two role lists, and sets sessionState, which chooses between the join button and the
 * existing-game actions. A full-screen role overlay is toggled by showRoleOverlay and
 * hideRoleOverlay, and while it is open a back-press callback closes it. Casting state lives in
 * roleAdapter and is sent to createSimulatorRoom; the room id that comes back opens the message
 * page and posts a refresh event that this page itself listens to.
 */
package com.melnobex.qifo.view

import android.content.Intent
import android.graphics.Outline
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewOutlineProvider
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.melnobex.qifo.BaseAppBVMActivity
import com.melnobex.qifo.databinding.ActivityScriptDetailSimulatorBinding
import com.melnobex.qifo.exts.isNotEmptyNorZero
import com.melnobex.qifo.exts.resolveRequestBuilder
import com.melnobex.qifo.exts.addCallbacks as withLoadCallbacks
import com.melnobex.qifo.model.AgentInfo
import com.melnobex.qifo.model.OneKeyInviteBean
import com.melnobex.qifo.model.SimulatorBean
import com.melnobex.qifo.utils.ARouterUtils
import com.melnobex.qifo.utils.GapItemDecoration
import com.melnobex.qifo.view.adapter.RoleState as AgentRole
import com.melnobex.qifo.view.adapter.ScriptRoleIntroAdapter
import com.melnobex.qifo.view.adapter.SheetRoleSelectAdapter
import com.melnobex.qifo.viewmodel.ScriptTalkSimulatorViewModel
import com.melnobex.qifo.widget.banner.ScriptRoleBannerAdapter
import device.DensityUtils as DimenUtils
import app.device.UiHelper
import events.EventKeys
import eventbus.EventBusHolder
import ext.clickDebounce as clickWithDebounce
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.melnobex.qifo.utils.ColorUtil

@Route(path = "/app/ScriptDetailSimulatorActivity")
class ScriptDetailSimulatorActivity : BaseAppBVMActivity<ActivityScriptDetailSimulatorBinding, ScriptTalkSimulatorViewModel>(ActivityScriptDetailSimulatorBinding::inflate) {

    companion object

    private var darkFont: Boolean = false
    // ==================== 参数 ====================
    @Autowired
    @JvmField
    var imgUrl: String? = null

    @Autowired(name = "scriptBean")
    @JvmField
    var scriptBean: SimulatorBean? = null

    @Autowired
    @JvmField
    var scriptId: String? = null

    /**
     * Chosen in initView from the route's imgUrl, or else the passed bean's cover; BannerLoadTask
     * reads it back through roleCardAdapterOf.
     */
    internal var coverUrl: String? = null
    internal fun roleCardAdapterOf() = coverUrl

    // ==================== 返回键处理 ====================
    private val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            hideRoleOverlay()
        }
    }

    // ==================== 适配器 ====================
    internal val bannerAdapter by lazy { ScriptRoleBannerAdapter() }
    internal val introAdapter by lazy { ScriptRoleIntroAdapter(this) }
    /**
     * Holds each role's casting state for the overlay (MYSELF, AGENT or EMPTY) and answers the
     * queries used by the create, invite and search actions.
     */
    internal val roleAdapter by lazy { SheetRoleSelectAdapter(this) }

    /**
     * 设置头部颜色
     */
    internal fun setHeaderColor(color: Int) {
        // 头部渐变背景
        binding.secondShapeView.background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(
                color and 0x00FFFFFF, color
            )
        )

        // 弹窗顶部栏背景
        binding.fourthView.setBackgroundColor(color)

        // 底部操作栏背景
        binding.thirdView.setBackgroundColor(color)
    }

    /**
     * 设置滚动偏移处理
     */
    private fun setupScrollOffset() {
        // Runs after layout so the panel's translationY and the title bar's bottom are final when
        // they are read.
        binding.appBarLayout.post {
            // 面板相对标题栏底部的偏移量
            val panelOffset: Int = binding.firstConstraintLayout.translationY.toInt() - binding.titleBar.bottom
            // Example: a panel translated down 700 px under a title bar ending at 200 px gives 500
            // px. The spacer takes that height, clamped at 0, which gives the app bar that much to
            // scroll.
            val spacerHeight: Int = panelOffset.coerceAtLeast(0)

            binding.view.updateLayoutParams {
                height = spacerHeight
            }

            // The banner moves up until its top sits this far below its parent's top.
            val titleTransOffset = DimenUtils.dpToPxF(this, 100f)

            // Banner 上移的目标距离
            val swapTargetHeight = binding.linearLayoutCompat.top - titleTransOffset

            // Banner 上移完成时的滚动距离
            val bannerHideStart = panelOffset.toFloat()

            // 标题开始渐显的滚动距离
            val titleShowStart = (bannerHideStart - DimenUtils.dpToPxF(this, 10f)).coerceAtLeast(0f)

            // The title and its background start hidden and appear only through the listener.
            binding.firstShapeView.alpha = 0f
            binding.titleBar.setTitleAlpha(0f)

            binding.appBarLayout.addOnOffsetChangedListener { _, verticalOffset ->
                val scrolledDist = -verticalOffset.toFloat()

                // Banner 随 AppBarLayout 滚动上移
                val swapProgress = if (bannerHideStart > 0f) {
                    (scrolledDist / bannerHideStart).coerceIn(0f, 1f)
                } else {
                    0f
                }
                // Example with bannerHideStart 500: 250 px scrolled gives progress 0.5 and moves
                // the banner up by half of swapTargetHeight; at 500 px or more it has moved the
                // full distance.
                binding.linearLayoutCompat.translationY = -swapTargetHeight * swapProgress

                // 标题渐显
                val titleProgress = if (bannerHideStart > titleShowStart) {
                    ((scrolledDist - titleShowStart) / (bannerHideStart - titleShowStart)).coerceIn(
                        0f,
                        1f
                    )
                } else {
                    // When the fade window is empty, such as an offset of 0 that also pins
                    // titleShowStart to 0, the title is either fully shown or fully hidden,
                    // switching at bannerHideStart.
                    if (scrolledDist >= bannerHideStart) 1f else 0f
                }
                binding.firstShapeView.alpha = titleProgress
                binding.titleBar.setTitleAlpha(titleProgress)
            }
        }
    }

    /**
     * A passed bean wins over the id and is shown without a fetch; with neither, nothing is
     * loaded.
     */
    override fun initData() {
        if (scriptBean != null) {
            viewModel?.simulatorBean?.postValue(scriptBean)
        } else if (scriptId != null) {
            viewModel?.fetchSimulatorDetail(scriptId)
        }

        // The page refetches when a refresh is posted for its own scriptId, including the post
        // made below after a room is created.
        EventBusHolder.with(
            EventKeys.simulator_detail_refresh,
            String::class.java
        ).observe(this, Observer { refreshId: String? ->
            if (refreshId == scriptId) {
                viewModel?.fetchSimulatorDetail(scriptId)
            }
        })
    }

    override fun initObserver() {
        // True means the bean has no game id, so only the button that opens the role overlay is
        // shown; false shows firstLinearLayout instead. hideRoleOverlay repeats the same choice
        // from the current value.
        viewModel?.sessionState?.observe(this, FunctionObserver { state: Boolean? ->
            if (state == true) {
                binding.fifthShapeText.isVisible = true
                binding.firstLinearLayout.isVisible = false
            } else {
                binding.fifthShapeText.isVisible = false
                binding.firstLinearLayout.isVisible = true
            }
        })

        // Null emissions are ignored, so the views keep the last bean shown.
        viewModel?.simulatorBean?.observe(this, FunctionObserver { bean: SimulatorBean? ->
            bean ?: return@FunctionObserver

            // A game id counts only when isNotEmptyNorZero holds. The same flag decides whether
            // the title bar's right action, which opens the played-script page, is visible.
            val hasGame = bean.gameId.isNotEmptyNorZero()
            viewModel?.sessionState?.postValue(!hasGame)
            binding.titleBar.showRightFunc(hasGame)

            binding.fourthText.text = bean.title
            binding.seventeenthText.text = bean.title
            binding.titleBar.setTitle(bean.title)

            // Missing counters show as 0 instead of staying blank.
            binding.eighthText.text = bean.msgNum ?: "0"
            binding.thirdText.text = bean.fansNum ?: "0"
            binding.secondText.text = bean.chatNum ?: "0"

            binding.fourteenthText.text = bean.getTagsString()
            binding.eighteenthText.text = bean.getTagsString()

            binding.fifthText.text = bean.intro ?: ""
            val intro: CharSequence = bean.intro ?: ""
            binding.sixthText.text = intro
            binding.firstShapeLayout.isVisible = intro.isNotEmpty()

            val storyBackground: CharSequence = bean.storyBackground ?: ""
            binding.eleventhText.text = storyBackground
            binding.thirdShapeLayout.isVisible = storyBackground.isNotEmpty()

            // 开场白：标签、场景、开场消息依次拼接
            val builder = StringBuilder()
            // Parts are joined in the order label, scene, messages, with a blank line only between
            // parts that are present. Each message becomes its role name and its text joined by
            // the separator character, one per line. If all three parts are empty, the section is
            // hidden.
            val openingLabel = bean.openingLabel
            val openingScene = bean.openingScene
            val openingMessages = bean.openingMessages
            if (!openingLabel.isNullOrEmpty()) {
                builder.append(openingLabel)
            }
            if (!openingScene.isNullOrEmpty()) {
                if (builder.isNotEmpty()) {
                    builder.append("\n\n")
                }
                builder.append(openingScene)
            }
            if (!openingMessages.isNullOrEmpty()) {
                if (builder.isNotEmpty()) {
                    builder.append("\n\n")
                }
                for (message in openingMessages) {
                    val roleName = message.roleName ?: ""
                    val text = message.text ?: ""
                    builder.append("$roleName\uff1a$text")
                    // The check uses equality with the last element, so a message equal to the
                    // last one also gets no newline after it.
                    if (message != openingMessages.last()) {
                        builder.append("\n")
                    }
                }
            }
            val opening: CharSequence = builder.toString()
            binding.ninthText.text = opening
            binding.secondShapeLayout.isVisible = opening.isNotEmpty()

            // The banner and both lists are set up only when roles exist; with none, they keep
            // their earlier content. The same list instance is handed to the pager,
            // bannerAdapter.fullRoleList and both list adapters.
            val roles = (bean.roles ?: emptyList()).toMutableList()
            if (roles.isNotEmpty()) {
                val pager = binding.bannerPager
                pager.setAdapter(bannerAdapter)
                pager.setPageMargin(DimenUtils.dpToPx(this, 8))
                pager.setRevealWidth(DimenUtils.dpToPx(this, 22), DimenUtils.dpToPx(this, 22))
                pager.setPageStyle(8, 1.0f)
                pager.setIndicatorVisibility(4)
                pager.setAutoPlay(false)
                pager.setCanLoop(false)
                pager.setScrollDuration(800)
                pager.create(roles)
                bannerAdapter.fullRoleList = roles
                binding.bannerPager.setAppBarLayout(binding.appBarLayout)

                val introList = binding.firstRecyclerView
                introList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
                // Turned off so these lists do not scroll on their own inside the page.
                introList.isNestedScrollingEnabled = false
                // The observer can run many times, so the gap decoration is added only once.
                if (introList.itemDecorationCount == 0) {
                    introList.addItemDecoration(GapItemDecoration(12f, false))
                }
                introList.adapter = introAdapter
                introAdapter.setData(roles)

                val selectList = binding.secondRecyclerView
                selectList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
                selectList.isNestedScrollingEnabled = false
                selectList.adapter = roleAdapter
                roleAdapter.setData(roles)
            }

            // A missing cover is requested as an empty string. ImageLoadCallback hides firstView
            // and tints the header, and BannerLoadTask queues a reload of coverUrl into the same
            // view.
            val cover = bean.coverImage ?: ""
            Glide.with(this).resolveRequestBuilder(this, cover)
                .withLoadCallbacks(ImageLoadCallback(this, cover), BannerLoadTask(this))
                .into(binding.topCropImage)
        })

        // Closes the overlay and opens the message page for the new room with the route image (or
        // the passed bean's cover) and the passed title. It then tells the view model the room was
        // handled and posts a refresh for this script, which initData's listener turns into a new
        // fetch.
        viewModel?.createRoomId?.observe(this, FunctionObserver { roomId: Int? ->
            hideRoleOverlay()
            ARouterUtils.msgDetailInvoke(
                roomId.toString(),
                imgUrl ?: scriptBean?.coverImage,
                scriptBean?.title,
                scriptId
            )
            viewModel?.onRoomCreated()
            EventBusHolder.of(EventKeys.simulator_detail_refresh).post(scriptId)
        })

        // Invites are handed out in list order to every role except the user's own. For roles [A
        // (self), B, C] and invites [x, null], B gets x, while C takes the null slot and stays
        // unchanged. Roles left after the list runs out are skipped.
        viewModel?.oneKeyInviteList?.observe(this, FunctionObserver { list: List<OneKeyInviteBean?>? ->
            if (!list.isNullOrEmpty()) {
                val data = roleAdapter.getData() ?: return@FunctionObserver
                val myselfRoleId = roleAdapter.getMyselfRoleId()
                // 按顺序为除自己以外的角色分配邀请到的替身
                var inviteIndex = 0
                data.forEachIndexed { index, role ->
                    if (inviteIndex < list.size) {
                        // A role without an id is keyed by its name; a role with neither is
                        // skipped and uses up no invite.
                        val id = role.id ?: role.name
                        if (id != null && id != myselfRoleId) {
                            // The index advances even for a null invite, so a null entry still
                            // uses up a role.
                            val invite = list[inviteIndex++]
                            if (invite != null) {
                                val agentInfo = AgentInfo(invite.id.toString(), invite.name, invite.imgUrl)
                                roleAdapter.setRoleState(id, AgentRole.AGENT, agentInfo)
                            }
                        }
                    }
                }
            }
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 头部点击事件
        binding.titleBar.setLeftClick {
            // While the overlay is open, the title bar's back button only closes it, which matches
            // the back-press callback.
            if (binding.frameLayout.isVisible) {
                hideRoleOverlay()
            } else {
                finish()
            }
        }
        binding.fifthShapeText.clickWithDebounce {
            showRoleOverlay()
        }

        binding.secondShapeText.clickWithDebounce {
            showRoleOverlay()
        }

        // Passes the route image, falling back to the passed bean's cover, and passes scriptId as
        // scenarioId.
        binding.titleBar.setRightClick {
            ARouter.getInstance().build("/app/PlayedScriptActivity")
                .withString("imgUrl", imgUrl ?: scriptBean?.coverImage)
                .withString("scenarioId", scriptId)
                .navigation()
        }

        //进入消息详情页
        binding.firstShapeText.clickWithDebounce {
            val simulatorBean = viewModel?.simulatorBean?.value
            val gameId = simulatorBean?.gameId
            // Without a valid game id, only a message is logged and nothing opens. The game id
            // comes from the view model's bean, while image and title come from route values.
            if (!gameId.isNotEmptyNorZero()) {
                UiHelper.logMessage("房间id不存在")
                return@clickWithDebounce
            }
            ARouterUtils.msgDetailInvoke(gameId, imgUrl ?: scriptBean?.coverImage, scriptBean?.title, scriptId)
        }

        // 角色选择弹窗
        binding.frameLayout.clickWithDebounce { }
        binding.frameLayout.clickWithDebounce {
            hideRoleOverlay()
        }

        binding.fourthShapeText.clickWithDebounce {
            val joinedCount = roleAdapter.joinedCount
            val hasSelf = roleAdapter.hasMyself()
            // A room needs at least two joined roles, one of them played by the user; the agent
            // pairs and the user's role id are sent with scriptId.
            if (joinedCount >= 2 && hasSelf) {
                val agentIds = roleAdapter.getAgentRolePairs()
                val myselfRoleId = roleAdapter.getMyselfRoleId()
                viewModel?.createSimulatorRoom(scriptId, agentIds, myselfRoleId)
            } else {
                ToastUtils.showLong("至少需要2人参与，且其中一人必须是自己")
            }
        }

        // 点击一键邀请
        binding.thirdShapeText.clickWithDebounce {
            // Invites are requested only after the user has picked a role, because the result is
            // assigned to every role except that one.
            if (!roleAdapter.hasMyself()) {
                UiHelper.logMessage("请选择自己要扮演的角色")
                return@clickWithDebounce
            }

            // The result arrives through oneKeyInviteList and is assigned in that observer.
            viewModel?.fetchOneKeyInvite(scriptId)
        }

        // 弹窗角色列表左侧点击设置替身时，打开角色搜索页
        roleAdapter.onLeftClick = { _, roleId, _ ->
            val selectedIds = roleAdapter.getAgentIdsExcept(roleId)
            ARouter.getInstance()
                .build("/app/RoleSearchActivity")
                .withString("targetRoleId", roleId)
                .withString("scriptId", scriptId)
                .withStringArrayList("selectedRoleIds", ArrayList(selectedIds))
                .navigation(this, 1001)
        }

        // 弹窗角色列表右侧点击时，设为自己扮演
        roleAdapter.onRightClick = { _, roleId, state ->
            if (state != AgentRole.MYSELF) {
                // Tapping a role that is already the user's own does nothing.
                roleAdapter.setRoleState(roleId, AgentRole.MYSELF)
            }
        }

        // 弹窗角色列表删除点击时，替身恢复为空闲
        roleAdapter.onDeleteClick = { _, roleId, state ->
            if (state == AgentRole.AGENT) {
                roleAdapter.setRoleState(roleId, AgentRole.EMPTY)
            }
        }

        // 头部背景图加载
        coverUrl = imgUrl ?: scriptBean?.coverImage
        // Shows a cover before any bean arrives; the simulatorBean observer later loads coverImage
        // into the same view.
        if (!coverUrl.isNullOrEmpty()) {
            Glide.with(this).resolveRequestBuilder(this, coverUrl).into(binding.topCropImage)
        }

        // 面板圆角
        binding.firstConstraintLayout.clipToOutline = true
        binding.firstConstraintLayout.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The outline is rebuilt from the view's current size each time it is requested,
                // and clipToOutline makes the content follow these 30 dp corners.
                val radius = DimenUtils.dpToPxF(this@ScriptDetailSimulatorActivity, 30f)
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }

        // 注册返回键回调
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        // 设置滚动偏移处理
        setupScrollOffset()
    }

    override fun isStatusBarDarkFont(): Boolean {
        return darkFont
    }

    override fun createViewModel(): ScriptTalkSimulatorViewModel = ScriptTalkSimulatorViewModel()

    /**
     * Restores the page behind the overlay. The bottom actions follow sessionState exactly as its
     * observer does, and the back callback is then switched off.
     */
    internal fun hideRoleOverlay() {
        binding.frameLayout.isVisible = false
        binding.linearLayoutCompat.isVisible = true
        binding.firstConstraintLayout.isVisible = true
        if (viewModel?.sessionState?.value == true) {
            binding.fifthShapeText.isVisible = true
            binding.firstLinearLayout.isVisible = false
        } else {
            binding.fifthShapeText.isVisible = false
            binding.firstLinearLayout.isVisible = true
        }
        updateBackState()
    }

    /**
     * Hides the banner, panel and both bottom action groups, then enables the back callback.
     */
    internal fun showRoleOverlay() {
        binding.frameLayout.isVisible = true
        binding.linearLayoutCompat.isVisible = false
        binding.firstConstraintLayout.isVisible = false
        binding.fifthShapeText.isVisible = false
        binding.firstLinearLayout.isVisible = false
        updateBackState()
    }

    /**
     * 更新返回键拦截状态
     */
    private fun updateBackState() {
        // Ties back-press interception to overlay visibility, so it must run after each change to
        // frameLayout's visibility.
        backPressedCallback.isEnabled = binding.frameLayout.isVisible
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1001 is the request code used when the overlay list opens the role search page. Both the
        // chosen and target role ids must be non-empty; the chosen role then becomes the target's
        // agent, with its name and avatar.
        if (requestCode == 1001 && data != null) {
            val resultRoleId = data.getStringExtra("resultRoleId")
            val targetRoleId = data.getStringExtra("targetRoleId")
            if (!resultRoleId.isNullOrEmpty() && !targetRoleId.isNullOrEmpty()) {
                val agentInfo = AgentInfo(
                    resultRoleId,
                    data.getStringExtra("resultRoleName"),
                    data.getStringExtra("resultRoleAvatar")
                )
                roleAdapter.setRoleState(targetRoleId, AgentRole.AGENT, agentInfo)
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }


    /**
     * Only stores the flag that isStatusBarDarkFont returns, which is false until this is called.
     */
    override fun setStatusBarDarkFont(darkFont: Boolean) {
        this.darkFont = darkFont
    }
}

/** Inflates the view binding of [ScriptDetailSimulatorActivity]. */
object ScriptDetailSimulatorBindingInflater : (LayoutInflater) -> ActivityScriptDetailSimulatorBinding {
    override fun invoke(p0: LayoutInflater): ActivityScriptDetailSimulatorBinding =
        ActivityScriptDetailSimulatorBinding.inflate(p0)
}

/** Hides the loading view once the image is ready and derives the theme color from it. */
class ImageLoadCallback(
    private val activity: ScriptDetailSimulatorActivity,
    private val imageUrl: String,
) : (Drawable) -> Unit {
    override fun invoke(resource: Drawable) {
        // The URL's hash goes with the drawable to color extraction, and the color it yields
        // reaches setHeaderColor through the lambda.
        activity.binding.firstView.visibility = View.GONE
        val util = ColorUtil
        util.extractColorFromDrawableAsync(resource, util.hashUrl(imageUrl)) { color ->
            activity.setHeaderColor(color)
        }
    }
}

/** Loads the role card image into its view once the view has been laid out. */
class BannerLoadTask(private val activity: ScriptDetailSimulatorActivity) : () -> Unit {
    override fun invoke() {
        // roleCardAdapterOf returns coverUrl, so this reloads the header cover chosen in initView.
        // A null or empty value does nothing, and the load is queued with post on the image view.
        val roleCard = activity.roleCardAdapterOf()
        if (!roleCard.isNullOrEmpty()) {
            activity.binding.topCropImage.post {
                Glide.with(activity)
                    .resolveRequestBuilder(activity, roleCard)
                    .into(activity.binding.topCropImage)
            }
        }
    }
}

/** Frame callback that intentionally does nothing. */
object EmptyFrameAction : (FrameLayout) -> Unit {
    override fun invoke(it: FrameLayout) {
    }
}

/** Creates the adapter for the role banner. */
object BannerAdapterFactory : () -> ScriptRoleBannerAdapter {
    override fun invoke(): ScriptRoleBannerAdapter = ScriptRoleBannerAdapter()
}

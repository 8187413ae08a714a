/*
 * Shows a role's intimacy level as two badges, a stage background and a timeline of past, current
 * and upcoming stages. initView wires the scroll listener, the title-bar tip and the adapter
 * callbacks, then calls refreshTimeline, which rebuilds the screen from roleContact and the view
 * model's levelUiList. Buying a card from the adapter's dialog runs buyDoubleCard, which updates
 * roleContact's times and calls refreshTimeline again.
 */
package com.melnobex.qifo.view

import device.DensityUtils
import toast.showToast
import eventbus.event
import app.dialog.member.AcceleratorCardDialog
import android.os.Bundle
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.melnobex.qifo.BaseAppBVMActivity
import com.melnobex.qifo.R
import com.melnobex.qifo.databinding.ActivityIntimacyBinding
import com.melnobex.qifo.model.IntimacyStageBean
import com.melnobex.qifo.model.TimelineItem
import com.melnobex.qifo.utils.ARouterUtils
import com.melnobex.qifo.utils.manager.LevelManager
import com.melnobex.qifo.view.adapter.IntimacyTimelineAdapter
import com.melnobex.qifo.viewmodel.IntimacyViewModel
import events.EventKeys

@Route(path = "/app/IntimacyActivity")
class IntimacyActivity : BaseAppBVMActivity<ActivityIntimacyBinding, IntimacyViewModel>(ActivityIntimacyBinding::inflate) {
    @JvmField @Autowired var scriptId: String? = null
    @JvmField @Autowired var roleContact: IntimacyStageBean? = null

    private lateinit var timelineAdapter: IntimacyTimelineAdapter

    /**
     * Halved in initView, so the top badge appears after 40dp of scrolling.
     */
    private val scrollThresholdDp = 80f

    /**
     * Keyed by colour hex string and handed to the timeline adapter as levelTagDrawables.
     */
    private val tagBackgrounds = mapOf(
        "#3DD1FF" to R.drawable.bg_intimacy_tag_cyan,
        "#A6B0FF" to R.drawable.bg_intimacy_tag_familiar,
        "#6FA9FF" to R.drawable.bg_intimacy_tag_close,
        "#DFAFFF" to R.drawable.bg_intimacy_tag_purple,
        "#FFDA7C" to R.drawable.bg_intimacy_tag_yellow,
        "#FF9DD0" to R.drawable.bg_intimacy_tag_intimate,
        "#FF6C6C" to R.drawable.bg_intimacy_tag_bond
    )

    override fun loadData() {
        viewModel?.loadIntimacy()
    }

    fun onLayoutReady() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Half of the 80dp threshold, converted to pixels once rather than on every scroll event.
        val thresholdPx = DensityUtils.dpToPx(this, scrollThresholdDp) / 2

        // Show the sticky header once the content has scrolled past the threshold
        binding.scv.setOnScrollChangeListener { _: NestedScrollView, _, scrollY, _, _ ->
            binding.levelBadgeTop.visibility = if (scrollY >= thresholdPx) View.VISIBLE else View.GONE
        }

        // The tip opens only when getRoleTips calls back, and whatever roleTips it delivers is
        // passed on as is.
        binding.titleBar.setRightClick {
            viewModel?.getRoleTips { roleTips ->
                ARouterUtils.showIntimacyTip(this, roleTips)
            }
        }

        // Must be created before refreshTimeline runs, because timelineAdapter is lateinit and
        // refreshTimeline assigns its items; the gift callback posts gift_wall_open and then
        // closes this screen.
        timelineAdapter = IntimacyTimelineAdapter(
            onBuyClick = {
                viewModel?.getRoleTips { roleTips ->
                    AcceleratorCardDialog(this).bind(roleTips?.double_card).setListener { buyDoubleCard() }.show()
                }
            },
            onSendGiftClick = {
                event(EventKeys.gift_wall_open).post(true)
                finish()
            },
            levelTagDrawables = tagBackgrounds
        )

        binding.rvTimeline.layoutManager = LinearLayoutManager(this)
        binding.rvTimeline.adapter = timelineAdapter

        // If roleContact was not supplied at launch, this returns without building any items.
        refreshTimeline()
    }

    /**
     * Stored locally so isStatusBarDarkFont reports the last value set; it starts as false.
     */
    private var statusBarDarkFont = false

    override fun setStatusBarDarkFont(dark: Boolean) {
        statusBarDarkFont = dark
    }

    override fun isStatusBarDarkFont(): Boolean {
        return  statusBarDarkFont
    }

    /**
     * A null result from the view model ends here, with no toast and no refresh.
     */
    fun buyDoubleCard() {
        viewModel?.buyDoubleCard(scriptId) { double_card ->
            if (double_card == null) return@buyDoubleCard
            showToast("恭喜购买成功")
            event(EventKeys.double_card_refresh).post(true)
            // Copies roleContact with the new server and card times, then initBaseTime runs on the
            // new copy before the timeline is rebuilt.
            roleContact = roleContact?.copy(
                server_time = double_card.server_time,
                double_card_time = double_card.double_card_time
            )
            roleContact?.initBaseTime()
            refreshTimeline()
        }
    }

    override fun createViewModel(): IntimacyViewModel {
        return IntimacyViewModel()
    }

    /**
     * Returns silently when roleContact or viewModel is null, so nothing is redrawn in that case.
     */
    private fun refreshTimeline() {
        val role = roleContact?: return
        val vm = viewModel?: return
        val levelUiList = vm.levelUiList

        role.initBaseTime()

        val currentIntimacy = role.intimacy
        val currentLevel = LevelManager.findLevel(currentIntimacy)
        val stageName = LevelManager.getStageName(currentLevel)
        val stageIndex = LevelManager.getStageIndex(currentLevel)
        // Converts the stage index to a list position and clamps it to 0..6, so stageIndex 0 gives
        // 0 and stageIndex 9 gives 6.
        val safeIndex = (stageIndex - 1).coerceIn(0, 6)
        val currentUi = if (safeIndex in levelUiList.indices) levelUiList[safeIndex] else levelUiList[0]

        binding.levelBadge.setIntimacy(currentIntimacy, levelUiList)
        binding.levelBadgeTop.setIntimacy(currentIntimacy, levelUiList)

        // Looks up the background by name among mipmaps; a result of 0 means no match, and the
        // previous background stays.
        val bgResId = resources.getIdentifier(currentUi.bgResName, "mipmap", packageName)
        if (bgResId != 0) binding.ivBgTop.setBackgroundResource(bgResId)

        val pointsToNext = LevelManager.getPointsToNext(currentIntimacy)
        // At the top level, pointsToNext is 0 and progress is shown as full; otherwise intimacy
        // 300 with 100 points to go gives 300 / 400 = 75%.
        val progressPercent = if (pointsToNext == 0) {
            100
        } else {
            val levelRange = currentIntimacy + pointsToNext
            if (levelRange <= 0) 0 else (currentIntimacy.toFloat() / levelRange * 100f).toInt().coerceIn(0, 100)
        }

        val timelineItems = mutableListOf<TimelineItem>()

        // Adds one Past entry for each stage before the current one; for example, safeIndex 3 adds
        // entries 0, 1 and 2.
        for (i in 0 until safeIndex) {
            timelineItems.add(TimelineItem.Past(levelUiList[i]))
        }

        timelineItems.add(TimelineItem.Current(currentUi, role, progressPercent, pointsToNext, currentIntimacy))

        // With 7 stages and safeIndex 2, this leaves 4 future stages: 2 are shown and More is
        // added; at safeIndex 6, none remain and More is left out.
        val futureItems = levelUiList.drop(safeIndex + 1)
        val visibleFuture = minOf(futureItems.size, 2)

        for (i in 0 until visibleFuture) {
            timelineItems.add(TimelineItem.Future(futureItems[i]))
        }

        if (futureItems.isNotEmpty()) {
            timelineItems.add(TimelineItem.More)
        }

        // Replaces the adapter's whole list on every refresh.
        timelineAdapter.items = timelineItems
    }
}

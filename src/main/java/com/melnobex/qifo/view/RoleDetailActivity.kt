/*
 * Shows a role detail screen that slides up from the bottom of the window. It takes a starting
 * index and a role list, fills a non-looping banner with them and opens on the matching page. A
 * tap on the mask view or a downward fling closes it, and every close goes through finish, so the
 * slide-out animation always plays. setupContent reads position and roleListParam, so both must
 * already hold their values before it runs.
 */
package com.melnobex.qifo.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import device.DensityUtils as DeviceUtils
import ext.clickDebounce as setDebouncedClickListener
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanberia.common.R
import com.melnobex.qifo.BaseAppBVMActivity
import com.melnobex.qifo.databinding.ActivityRoleDetailBinding
import com.melnobex.qifo.model.SimulatorRoleBean
import com.melnobex.qifo.viewmodel.ScriptCreateViewModel
import com.melnobex.qifo.widget.banner.RoleDetailBannerAdapter
import kotlin.math.abs

/**
 * 角色详情页
 * 从底部向上弹出
 */

@Route(path = "/app/RoleDetailActivity")
class RoleDetailActivity :
    BaseAppBVMActivity<ActivityRoleDetailBinding, ScriptCreateViewModel>(ActivityRoleDetailBinding::inflate) {
    /**
     * Index of the page to open on. It is ignored when it falls outside the banner's data.
     */
    @Autowired(name = "position")
    @JvmField
    var position: Int = 0

    @Autowired(name = "role")
    @JvmField
    var role: SimulatorRoleBean? = null

    /**
     * Copied into items only when it is non-null and non-empty. Otherwise the banner is created
     * with no pages.
     */
    @Autowired(name = "roleList")
    @JvmField
    var roleListParam: ArrayList<SimulatorRoleBean>? = null

    private val bannerAdapter by lazy {
        RoleDetailBannerAdapter()
    }
    /**
     * The banner's backing list. setupContent fills it once, before setupBanner hands it to
     * create.
     */
    private val items = mutableListOf<SimulatorRoleBean>()
    override fun createViewModel() = ScriptCreateViewModel()
    override fun initViews() {

    }

    override fun initObservers() {

    }

    @SuppressLint("UseKtx")
    override fun setupContent(savedInstanceState: Bundle?) {
        setStatusBarTransparent(true)
        // Stretches the root layout to the full screen width, and the bottom gravity pins the
        // window to the lower edge.
        val layoutParams = binding.rootLayout.layoutParams
        window.setGravity(Gravity.BOTTOM)
        layoutParams.width = DeviceUtils.screenWidth(this)
        roleListParam?.takeIf { it.isNotEmpty() }?.let { items.addAll(it) }
        setupBanner()
        binding.viewMask.setDebouncedClickListener {
            finish()
        }
    }


    private fun setupBanner() {
        binding.bannerView.apply {
            setAdapter(bannerAdapter)
            setPageMargin(DeviceUtils.dp(context, 12))
            setRevealWidth(
                DeviceUtils.dp(context, 8),
                DeviceUtils.dp(context, 8)
            )
            setPageStyle(8, 0.85f)

            setIndicatorVisibility(View.INVISIBLE)
            setAutoPlay(false)
            setCanLoop(false)
            setScrollDuration(800)

            setInterval(5000)

            setOnPageClickListener { view, position ->
                onPageClick(view, position)
            }

            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(pos: Int) {

                }
            })

            // The data must be created before setCurrentItem, because the range check reads the
            // banner's own data. For example, with 3 items, position 2 jumps there with no
            // animation, while position 5 stays on the first page.
            create(items)
            val dataCount = data?.size ?: 0
            if (position in 0 until dataCount) {
                setCurrentItem(position, false)
            }
        }
    }

    private fun onPageClick(view: View?, position: Int) {

    }

    private val gestureDetector: GestureDetector by lazy {
        GestureDetector(this, object : GestureDetector.SimpleOnGestureListener() {
            override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                // Without a start event there is no displacement to measure, so the gesture never
                // closes the screen.
                e1 ?: return false
                // The 80 dp threshold is converted to pixels so it matches the units of the
                // MotionEvent coordinates.
                val threshold = DeviceUtils.dp(this@RoleDetailActivity, 80)
                // 向下滑动：纵向位移 > 阈值，纵向速度 > 500，且纵向速度大于横向速度的 1.8 倍
                if ((e2.y - e1.y) > threshold && velocityY > 500f && abs(velocityY) > abs(velocityX) * 1.8f) {
                    // For example, a fling with velocityY 1200 and velocityX 400 passes the ratio
                    // check, since 1200 > 720, and closes the screen once the drag is long enough.
                    finish()
                    return true
                }
                return false
            }
        })
    }

    override fun dispatchTouchEvent(ev: android.view.MotionEvent): Boolean {
        // The detector sees every touch before the child views do. Its result is ignored, so the
        // banner still receives horizontal swipes.
        gestureDetector.onTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    @Suppress("DEPRECATION")
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.bottomview_anim_exit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate so the enter animation replaces the default one.
        overridePendingTransition(R.anim.bottomview_anim_enter, R.anim.bottomview_anim_exit)
    }
}

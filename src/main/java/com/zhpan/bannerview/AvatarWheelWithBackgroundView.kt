/*
 * Stacks a clipped background image, a BannerViewPager and a RotaryAvatarWheel in one FrameLayout,
 * and keeps the banner page in step with the wheel. Data set here goes to both children: the wheel
 * always receives the whole list held in mData, while the banner receives either only the appended
 * items or the whole replacement list. When the wheel reports a selected position, the banner
 * jumps to that page without animation and the host's listener is told. Click and more-click
 * events from the wheel are only forwarded.
 */
package com.zhpan.bannerview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes

/**
 * 复合 View：背景图 + 中间大图 Banner + 底部圆形转轮。
 *
 * 三层堆叠：
 * 1. 底层：一张经过底部弓形 Path 裁剪的背景图 [IrregularBottomImageView]。
 * 2. 中层：[BannerViewPager] 承载大图。
 * 3. 顶层：[RotaryAvatarWheel] 圆形头像轮播。
 *
 * 转轮选中项变化时，大图切换到对应页。
 */
class AvatarWheelWithBackgroundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /** 中层：Banner 大图 */
    private val bannerView = BannerViewPager<Any>(context).apply {
        // Looping, auto-play, the indicator and touch input are all turned off, so page changes
        // come from the wheel's selection handler unless setBannerUserInputEnabled turns input
        // back on.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        setPageStyle(0)
        setIndicatorVisibility(View.INVISIBLE)
        setAutoPlay(false)
        setCanLoop(false)
        setUserInputEnabled(false)
    }

    /** 底层：背景图，支持四角圆角和底部弓形裁剪 */
    private val backgroundView =
        IrregularBottomImageView(context).apply {
            layoutParams =
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.CENTER_CROP
            // These radii are in dp and are multiplied by density inside setCornerRadii, so on a
            // density-3 screen each corner becomes 90px.
            setCornerRadii(
                topLeftRadius = 30f,
                topRightRadius = 30f,
                bottomLeftRadius = 30f,
                bottomRightRadius = 30f,
                unit = "dp"
            )
            // The 20dp matches the wheel's sag below; this class's setBottomSagDp changes both of
            // them together.
            setBottomSagDp(20f)
        }

    /** 顶层：圆形转轮 */
    private val wheelView: RotaryAvatarWheel<Any> =
        RotaryAvatarWheel<Any>(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            setWheelPosition(0)
            // 底部弓形 sag 与背景一致
            setBottomSagDp(20f)
            // 头像中心距 banner 底部的偏移
            setWheelCenterOffsetDp(81f)
            setOnItemSelectedListener(object : RotaryAvatarWheel.OnItemSelectedListener {
                override fun onItemSelected(
                    position: Int,
                    data: Any
                ) {
                    // The banner is moved only when the wheel reports a position different from
                    // the one already shown.
                    if (position != mCurrentPosition) {
                        mCurrentPosition = position
                        bannerView.setCurrentItem(position, false)
                    }
                    // The outer listener is called on every selection, including repeats of the
                    // current position.
                    mOnItemSelectedListener?.onItemSelected(position, data)
                }
            })
            setOnItemClickListener(object : RotaryAvatarWheel.OnItemClickListener {
                override fun onItemClick(
                    position: Int,
                    data: Any
                ) {
                    mOnItemClickListener?.onItemClick(position, data)
                }
            })
            setOnMoreClickListener(object : RotaryAvatarWheel.OnMoreClickListener {
                override fun onMoreClick() {
                    mOnMoreClickListener?.onMoreClick()
                }
            })
        }

    private var mBannerAdapter: BaseBannerAdapter<Any>? = null

    init {
        // The order of addView sets the drawing order: later children draw over earlier ones, so
        // the background is at the bottom and the wheel is on top.
        addView(backgroundView)
        addView(bannerView)
        addView(wheelView)
    }

    /**
     * These listeners are declared after wheelView, but the wheel's callbacks read them only when
     * events fire, after construction; while they are null, events are dropped.
     */
    private var mOnItemSelectedListener: RotaryAvatarWheel.OnItemSelectedListener? = null

    private var mOnItemClickListener: RotaryAvatarWheel.OnItemClickListener? = null

    private var mOnMoreClickListener: RotaryAvatarWheel.OnMoreClickListener? = null

    /**
     * Holds the position last pushed to the banner; refreshData and setData reset it to 0.
     */
    private var mCurrentPosition = 0

    private var mData: MutableList<Any> = mutableListOf()

    fun addData(data: List<Any>) {
        // The banner gets only the new items, while the wheel gets the mData list itself, which
        // now holds the old and the new items.
        mData.addAll(data)
        bannerView.addData(data)
        wheelView.setData(mData)
    }

    /**
     * Returns the live backing list, not a copy; refreshData and setData swap in a new list, so a
     * reference taken earlier stops tracking the data.
     */
    fun getData(): List<Any> = mData

    fun refreshData(data: List<Any>) {
        // Copies the input, so later changes to the caller's list don't reach mData.
        mData = data.toMutableList()
        bannerView.refreshData(mData)
        wheelView.setData(mData)
        // After the reset, a wheel selection of any position other than 0 moves the banner.
        mCurrentPosition = 0
    }

    fun setAvatarProvider(provider: RotaryAvatarWheel.AvatarProvider) {
        wheelView.setAvatarProvider(provider)
    }

    /** 背景图四角圆角，单位 dp */
    fun setBackgroundCornerRadii(
        topLeft: Float,
        topRight: Float,
        bottomLeft: Float,
        bottomRight: Float
    ) {
        backgroundView.setCornerRadii(topLeft, topRight, bottomLeft, bottomRight, "dp")
    }

    /** 背景图 drawable */
    fun setBackgroundImageDrawable(drawable: Drawable?) {
        backgroundView.setImageDrawable(drawable)
    }

    /**
     * Stores the adapter and creates the banner with an empty list; pages appear once addData,
     * refreshData or setData supplies items.
     */
    fun setBannerAdapter(adapter: BaseBannerAdapter<Any>) {
        mBannerAdapter = adapter
        bannerView.setAdapter(adapter)
        // 以空列表创建 Banner
        bannerView.create(mutableListOf())
    }

    fun setBannerUserInputEnabled(enabled: Boolean) = bannerView.setUserInputEnabled(enabled)

    /** 转轮边框颜色 */
    fun setBorderColor(color: Int) {
        wheelView.setBorderColor(color)
    }

    /** 转轮边框宽度 dp */
    fun setBorderWidth(widthDp: Int) {
        // Of the setters here, only this one converts dp to px before passing it to the wheel; for
        // example, 1dp at density 2.75 becomes 3px.
        wheelView.setBorderWidth(dp2px(widthDp.toFloat()))
    }

    /**
     * 同时调整背景图和转轮的底部下沉量（dp）。
     */
    fun setBottomSagDp(sagDp: Float) {
        backgroundView.setBottomSagDp(sagDp)
        wheelView.setBottomSagDp(sagDp)
    }

    /** 转轮 dim 颜色 */
    fun setDimColor(color: Int) {
        wheelView.setDimColor(color)
    }

    /**
     * Performs the same steps as refreshData.
     */
    fun setData(data: List<Any>) {
        mData = data.toMutableList()
        bannerView.refreshData(mData)
        wheelView.setData(mData)
        mCurrentPosition = 0
    }

    /** 转轮中心相对 banner 底部的偏移量（dp） */
    fun setWheelCenterOffsetDp(offsetDp: Float) {
        wheelView.setWheelCenterOffsetDp(offsetDp)
    }

    /**
     * This and the next two image setters change the background view, not the banner pages.
     */
    fun setImageBitmap(bitmap: Bitmap?) {
        backgroundView.setImageBitmap(bitmap)
    }

    fun setImageDrawable(drawable: Drawable?) {
        backgroundView.setImageDrawable(drawable)
    }

    fun setImageResource(@DrawableRes resId: Int) {
        backgroundView.setImageResource(resId)
    }

    fun setOnItemClickListener(listener: RotaryAvatarWheel.OnItemClickListener) {
        mOnItemClickListener = listener
    }

    fun setOnItemSelectedListener(listener: RotaryAvatarWheel.OnItemSelectedListener) {
        mOnItemSelectedListener = listener
    }

    fun setOnMoreClickListener(listener: RotaryAvatarWheel.OnMoreClickListener) {
        mOnMoreClickListener = listener
    }

    /**
     * Adding 0.5 before truncating rounds positive values to the nearest pixel: 1dp at density
     * 2.75 gives 2.75 + 0.5 = 3.25, which becomes 3.
     */
    private fun dp2px(dp: Float): Int =
        (dp * resources.displayMetrics.density + 0.5f).toInt()
}

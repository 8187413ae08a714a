/*
 * Shows a received gift full screen: the gift picture comes from a local drawable matched by gift
 * name, or from the gift's URL when no drawable matches. A background PAG animation starts at
 * once, and the picture bounces in 500 ms later. When the background playback ends, the bottom
 * container fades out for 400 ms and the activity finishes. loadJob and animatorSet hold the
 * pending delay and the latest animation, so releaseResources can cancel them from the back press
 * or onDestroy.
 */
package com.melnobex.qifo.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.lifecycle.lifecycleScope
import app.lifecycle.isAtLeastStarted
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanberia.common.R
import com.melnobex.qifo.BaseAppBVMActivity
import com.melnobex.qifo.databinding.ActivityGiftShowBinding
import com.melnobex.qifo.model.GiftBean
import com.melnobex.qifo.utils.manager.playAsset
import com.melnobex.qifo.viewmodel.GiftViewModel
import com.bumptech.glide.Glide as ImageLoader
import com.melnobex.qifo.exts.asRequestBuilder as loadUrl
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.libpag.PAGImageView

/**
 * 礼物显示Activity
 */
@Route(path = "/app/GiftShowActivity")
class GiftShowActivity :
    BaseAppBVMActivity<ActivityGiftShowBinding, GiftViewModel>(ActivityGiftShowBinding::inflate) {

    /**
     * Coroutine that waits 500 ms before the bounce. It is cancelled in releaseResources so the
     * bounce cannot start after the user leaves.
     */
    private var loadJob: Job? = null
    /**
     * Holds only the most recently started set: first the bounce, then the fade-out, which
     * replaces it. releaseResources can therefore cancel only whichever of the two is current.
     */
    private var animatorSet: AnimatorSet? = null
    
    // 礼物数据
    @field:Autowired
    @JvmField
    var giftBean: GiftBean? = null

    /**
     * Order matters here: initTextSpans puts the picture in its hidden, half-scale start state
     * before the image loads and before the delayed bounce reads that state.
     */
    override fun initView(savedInstanceState: Bundle?) {
        // 初始化文字内容
        initTextSpans()
        
        // 初始化返回键处理
        initBackPressed()
        
        // 初始化礼物图片
        giftBean?.let { gift ->
            val resId = gift.getLocalResId(binding.ivGift.context, gift.name)
            // A null resId means no local drawable was found for the gift name, so the image falls
            // back to img_url.
            if (resId != null) {
                // 使用本地资源
                ImageLoader.with(binding.ivGift)
                    .load(resId)
                    .into(binding.ivGift)
            } else {
                // 使用网络URL
                ImageLoader.with(binding.ivGift)
                    .loadUrl(gift.img_url)
                    .into(binding.ivGift)
            }
        }
        
        // 初始化PAG背景
        initPagBackground()
        
        // 开始弹性动画流程
        loadJob = lifecycleScope.launch {
            // 延迟500ms后开始动画
            delay(500)
            // The bounce runs only if the check passes when the delay ends. Otherwise the picture
            // stays invisible at half scale.
            if(isAtLeastStarted(this@GiftShowActivity)){
                playBounceAnimation()
            }
        }
    }
    
    override fun initListener() {
          
    }

    override fun initData() {

    }


    override fun createViewModel() = GiftViewModel()

    /**
     * 初始化返回键处理
     */
    private fun initBackPressed() {
        // The callback is enabled from the start, so every back press goes through it. Each press
        // releases the job, the animation and the background before finishing.
        val callback = object : androidx.activity.OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // 释放资源
                releaseResources()
                finish()
            }
        }
        onBackPressedDispatcher.addCallback(this, callback)
    }

    /**
     * 初始化文字部分
     * 文字使用富文本：前后文字白色，中间文字高亮色
     */
    private fun initTextSpans() {
        // 定义文字部分和对应的颜色
        val textSegments = listOf(
            "谢谢你送的" to R.color.common_color_ffffff,
            "<${giftBean?.name ?: "礼物"}>" to R.color.common_color_AEE638,
            "，你总能让我开心得" to R.color.common_color_ffffff
        )
        // 如果有自定义文字,生成新的片段
        giftBean?.text?.let { customText ->
            if (customText.isNotEmpty()) {
                val parseHighlightedText = parseHighlightedText(customText)
            }
        }
        // 先隐藏文字区域
        binding.ivGiftTip.visibility = View.GONE
        
        // 初始化图片为隐藏状态
        binding.ivGift.visibility = View.INVISIBLE
        // These values match the first frame of the bounce (scale 0.5, alpha 0), so the picture
        // shows no jump when the animation starts.
        binding.ivGift.scaleX = 0.5f
        binding.ivGift.scaleY = 0.5f
        binding.ivGift.alpha = 0f
        binding.ivGift.rotation = 0f
        
        // PAG背景立即显示
        binding.pagBg.visibility = View.VISIBLE
    }

    /**
     * 初始化PAG背景动画
     */
    private fun initPagBackground() {
        // 确保PAG背景可见
        binding.pagBg.visibility = View.VISIBLE
        
        // 使用本地资源
        binding.pagBg.playAsset("gift_show_bg.pag", 1, object : PAGImageView.PAGImageViewListener {
            override fun onAnimationStart(view: PAGImageView) {}
            // The end of the background playback drives the exit: it triggers the fade-out, and
            // the fade-out triggers finish.
            override fun onAnimationEnd(pag: PAGImageView) {
                // 背景动画播放完成，隐藏并finish
                fadeOutAndFinish()
            }
            override fun onAnimationCancel(pag: PAGImageView) {}
            override fun onAnimationRepeat(pag: PAGImageView) {}
            override fun onAnimationUpdate(pag: PAGImageView) {}
        })
    }

    /**
     * 渐淡消失并finish
     */
    private fun fadeOutAndFinish() {
        // If the check fails, this returns without fading and without calling finish.
        if(!isAtLeastStarted(this)){
            return
        }
        // Fades the bottom container from alpha 1 to 0 over 400 ms.
        val fadeOutAnimator = ObjectAnimator.ofFloat(binding.clMainBottom, View.ALPHA, 1f, 0f)
            .setDuration(400)
        
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(fadeOutAnimator)
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            // Android calls onAnimationEnd after cancel() too, so cancelling this set in
            // releaseResources still leads to finish().
            override fun onAnimationEnd(animation: Animator) {
                // 消失完成后finish Activity
                this@GiftShowActivity.finish()
            }
        })
        animatorSet.start()
        this.animatorSet = animatorSet
    }

    /**
     * 执行弹性缩放动画
     */
    private fun playBounceAnimation() {
        // 显示图片
        binding.ivGift.visibility = View.VISIBLE
        binding.ivGift.scaleX = 0.5f
        binding.ivGift.scaleY = 0.5f
        binding.ivGift.alpha = 0f
        
        // 第一阶段：放大动画
        val scaleUpX = ObjectAnimator.ofFloat(binding.ivGift, View.SCALE_X, 0.5f, 1.1f)
            .setDuration(600)
        val scaleUpY = ObjectAnimator.ofFloat(binding.ivGift, View.SCALE_Y, 0.5f, 1.1f)
            .setDuration(600)
        
        // 第二阶段：缩小动画（弹性效果）
        val scaleDownX = ObjectAnimator.ofFloat(binding.ivGift, View.SCALE_X, 1.1f, 1f)
            .setDuration(400)
        val scaleDownY = ObjectAnimator.ofFloat(binding.ivGift, View.SCALE_Y, 1.1f, 1f)
            .setDuration(400)
        
        // 透明度动画
        val alphaAnimator = ObjectAnimator.ofFloat(binding.ivGift, View.ALPHA, 0f, 1f)
            .setDuration(600)
        
        // 组合缩放动画：先放大，再缩小
        val scaleUpSet = AnimatorSet()
        // Timeline: X and Y grow from 0.5 to 1.1 during 0–600 ms, then shrink to 1.0 during
        // 600–1000 ms. The whole bounce takes 1000 ms.
        scaleUpSet.play(scaleUpX).with(scaleUpY)
        scaleUpSet.play(scaleDownX).with(scaleDownY).after(scaleUpX)
        
        // 总动画集合
        val totalAnimatorSet = AnimatorSet()
        // An interpolator set on the parent set is applied to every child animator, including the
        // nested scale set.
        totalAnimatorSet.interpolator = DecelerateInterpolator()
        // Alpha runs from 0 to 1 in parallel with the scale-up, so the picture is fully opaque
        // when it reaches 1.1.
        totalAnimatorSet.playTogether(scaleUpSet, alphaAnimator)
        
        // 启动动画
        totalAnimatorSet.start()
        animatorSet = totalAnimatorSet
    }

    /**
     * 解析带有<>标签的文本，提取高亮部分
     * @param input 包含<>标签的文本
     * @param highlightColor 高亮颜色
     * @param normalColor 普通文本颜色
     * @return List<Pair<String, Int>> 文本片段和对应颜色的列表
     */
    fun parseHighlightedText(
        input: String,
        highlightColor: Int = R.color.common_color_AEE638,
        normalColor: Int = R.color.common_color_ffffff
    ): List<Pair<String, Int>> {
        // Example: "a<b>c" gives ("a", normal), ("<b>", highlight), ("c", normal). An empty input
        // gives an empty list. "<>" does not match because at least one character is required
        // between the brackets, and a "<" with no closing bracket stays normal text.
        val result = mutableListOf<Pair<String, Int>>()
        // 匹配<开头，>结尾的文本
        val pattern = Regex("<[^>]+>")
        var lastIndex = 0

        // 查找所有匹配的<>标签
        pattern.findAll(input).forEach { matchResult ->
            // 添加标签前的文本（如果有）
            if (matchResult.range.first > lastIndex) {
                val normalText = input.substring(lastIndex, matchResult.range.first)
                result.add(normalText to normalColor)
            }
            // 添加带<>的文本（保留<>）
            val tagText = matchResult.value
            result.add(tagText to highlightColor)
            // 更新最后匹配的位置
            lastIndex = matchResult.range.last + 1
        }

        // 添加最后一段文本（如果有）
        if (lastIndex < input.length) {
            val finalText = input.substring(lastIndex)
            result.add(finalText to normalColor)
        }

        return result
    }

    /**
     * 释放资源
     */
    private fun releaseResources() {
        // 取消加载任务
        loadJob?.cancel()
        
        // 取消动画
        animatorSet?.let {
            // Only a running set is cancelled. A finished set is simply dropped.
            if (it.isRunning) {
                it.cancel()
            }
        }
        // Clearing the field means a second call does nothing to the animations. This matters
        // because back press and onDestroy can both call this method.
        animatorSet = null
        
        // 停止PAG动画
        binding.pagBg.pause()
    }

    override fun finish() {
        super.finish()
        // The exit transition is set right after super.finish(), so every path that calls finish()
        // uses the same slide-out.
        overridePendingTransition(0, com.lanberia.base.R.anim.window_ios_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The enter transition is set right after super.onCreate().
        overridePendingTransition(com.lanberia.common.R.anim.bottomview_anim_enter, com.lanberia.base.R.anim.window_ios_in)
    }
    
    override fun onDestroy() {
        // Resources are released before super.onDestroy(), while binding is still used to pause
        // the background.
        releaseResources()
        super.onDestroy()
    }

    companion object
}

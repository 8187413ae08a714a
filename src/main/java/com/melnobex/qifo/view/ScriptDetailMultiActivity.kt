/*
 * Shows the detail page of a multi-role script: title, counters, intro, plot, two role lists, a
 * cover image whose extracted color tints the header, and a follow toggle in the title bar. Data
 * arrives through the view model's scriptBean and simpleScriptBean live data. observeData first
 * posts a bean passed by the route and then asks for a load by scriptId. The scriptBean observer
 * fills the views and republishes the follow flag into scriptLike, which drives the icon; a follow
 * event for the same id from the event bus does the same. App bar scrolling becomes a content
 * slide and a title fade once layout is measured, and resumes after the first reload the detail.
 */
package com.melnobex.qifo.view

import ext.clickDebounce as onDebounceClick
import eventbus.EventBusHolder
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import device.DensityUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanberia.resource.R
import com.google.android.material.appbar.AppBarLayout
import com.melnobex.qifo.BaseAppBVMActivity
import com.melnobex.qifo.databinding.ActivityScriptDetailMultiBinding
import com.melnobex.qifo.exts.addCallbacks
import com.melnobex.qifo.exts.resolveRequestBuilder
import com.melnobex.qifo.model.ScripLikeBean
import com.melnobex.qifo.model.ScriptBean
import com.melnobex.qifo.utils.ARouterUtils
import com.melnobex.qifo.utils.GapItemDecoration
import com.melnobex.qifo.view.adapter.ScriptRoleAdapter
import com.melnobex.qifo.view.adapter.ScriptRoleCardAdapter
import com.melnobex.qifo.viewmodel.ScriptTalkMultiViewModel
import events.EventKeys
import com.bumptech.glide.Glide as ImageLoader
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import com.melnobex.qifo.utils.ColorUtil

@Route(path = "/app/ScriptDetailMultiActivity")
class ScriptDetailMultiActivity : BaseAppBVMActivity<ActivityScriptDetailMultiBinding, ScriptTalkMultiViewModel>(ActivityScriptDetailMultiBinding::inflate) {
    private var statusBarDarkFont = false

    override fun isStatusBarDarkFont(): Boolean {
        return statusBarDarkFont
    }

    override fun setStatusBarDarkFont(isDarkFont: Boolean) {
        statusBarDarkFont = isDarkFont
    }

    @JvmField
    @Autowired
    var scriptId: String? = null
    /**
     * Stays true until the first onResume, so that resume does not repeat the load observeData
     * already started.
     */
    private var first = true

    @JvmField
    @Autowired
    var imgUrl: String? = null

    @JvmField
    @Autowired(name = "scriptBean")
    var scriptBean: ScriptBean? = null

    private val roleCardAdapter by lazy { ScriptRoleCardAdapter(this) }
    private val roleAdapter by lazy { ScriptRoleAdapter(this) }

    // Tints the header backgrounds with the given color, fading in from transparent at the top
    internal fun applyThemeColor(color: Int) {
        // Masking with 0x00FFFFFF keeps the RGB and clears the alpha byte. For 0xFF3366CC the
        // gradient runs from 0x003366CC, which is transparent, at the top to the opaque color at
        // the bottom, while the two strips get the flat color.
        val gradient = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(color and 0x00FFFFFF, color)
        )
        binding.headerInfoTopBg.background = gradient
        binding.scriptTopBg.setBackgroundColor(color)
        binding.scriptBottomBg.setBackgroundColor(color)
    }

    override fun createViewModel(): ScriptTalkMultiViewModel {
        return ScriptTalkMultiViewModel()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        binding.titleBar.setLeftClick {
            finish()
        }
        // Until a detail has loaded, a tap only retries the load by scriptId; once scriptBean
        // holds a value, the tap opens the multi-role talk page with it.
        binding.talkLayout.onDebounceClick {
            val scriptBean = viewModel?.scriptBean?.value
            if (scriptBean == null) {
                viewModel?.loadGroupRoleDetail(scriptId)
            } else {
                ARouterUtils.jumpToScriptTalkMulti(this@ScriptDetailMultiActivity, scriptId, viewModel?.scriptBean?.value)
            }
        }
        binding.titleBar.setRightClick {
            // A null bean or any follow value other than 1 counts as not followed, so follow 1
            // sends false and anything else sends true.
            val old = viewModel?.scriptBean?.value?.follow == 1
            viewModel?.likeScriptChange(scriptId, !old)
        }
        // The route's image is shown before the detail arrives; a null or empty URL is skipped,
        // and the scriptBean observer later loads img_url into the same view.
        imgUrl?.takeIf { it.isNotEmpty() }?.let {
            ImageLoader.with(this@ScriptDetailMultiActivity)
                .resolveRequestBuilder(this@ScriptDetailMultiActivity, it)
                .into(binding.bigBgImage)
        }
        setupCollapseAnimation()
    }

    override fun bindViewModel() {
        // Updates only the title and counters, and writes follow into the current scriptBean
        // object in place without emitting scriptBean again, so the like icon is not changed here.
        viewModel?.simpleScriptBean?.observe(this, FunctionObserver { bean: ScriptBean? ->
            binding.groupTitleText.text = bean?.name
            binding.titleBar.title = bean?.name
            binding.msgNumText.text = bean?.msg_num
            binding.fansNumText.text = bean?.fans_num
            binding.chatNumText.text = bean?.chat_num
            viewModel?.scriptBean?.value?.follow = bean?.follow
        })
        viewModel?.scriptLike?.observe(this, FunctionObserver { liked: Boolean? ->
            binding.titleBar.setRightIcon(
                ContextCompat.getDrawable(
                    this,
                    if (liked == true) R.mipmap.character_ico_collect02
                    else R.mipmap.character_ico_collect01
                )
            )
        })
        viewModel?.scriptBean?.observe(this, FunctionObserver { bean: ScriptBean? ->
            binding.groupTitleText.text = bean?.name
            binding.titleBar.title = bean?.name
            binding.msgNumText.text = bean?.msg_num
            binding.fansNumText.text = bean?.fans_num
            binding.chatNumText.text = bean?.chat_num
            // The scriptLike observer turns this flag into the filled or empty collect icon.
            viewModel?.scriptLike?.postValue(bean?.follow == 1)
            binding.introText.text = bean?.getIntro() ?: ""
            binding.headerDescText.text = bean?.getIntro() ?: ""
            binding.plotText.text = bean?.background ?: ""
            binding.plotLayout.isVisible = (bean?.background ?: "").isNotEmpty()

            (bean?.characters ?: emptyList()).toMutableList().let {
                if (it.isNotEmpty()) {
                    binding.roleList.apply {
                        layoutManager = LinearLayoutManager(this@ScriptDetailMultiActivity, LinearLayoutManager.HORIZONTAL, false)
                        adapter = roleCardAdapter
                    }
                    roleCardAdapter.setData(it)
                    binding.roleIntroList.apply {
                        // The observer runs on every emission, so the gap decoration is added once
                        // instead of stacking.
                        if (itemDecorationCount == 0) {
                            addItemDecoration(GapItemDecoration(12f, false))
                        }
                        adapter = roleAdapter
                    }
                    roleAdapter.setData(it)
                }
            }

            // A missing img_url is requested as an empty string; the callback hides bgPlaceholder
            // and tints the header from the image.
            val imageUrl = bean?.img_url ?: ""
            ImageLoader.with(this@ScriptDetailMultiActivity).resolveRequestBuilder(this@ScriptDetailMultiActivity, imageUrl)
                .addCallbacks(ScriptDetailMultiImageLoadCallback(this@ScriptDetailMultiActivity, imageUrl))
                .into(binding.bigBgImage)
            val msgNum = bean?.msg_num ?: "0"
            binding.msgNumText.text = msgNum
        })
    }

    override fun observeData() {
        // If both scriptBean and scriptId are null, nothing is loaded.
        scriptBean?.let { viewModel?.scriptBean?.postValue(it) }
        scriptId?.let { viewModel?.loadGroupRoleDetail(it) }
        EventBusHolder.get(EventKeys.script_script_like_refresh, ScripLikeBean::class.java)
            .observe(this, Observer<ScripLikeBean> {
                // Events for other scripts are ignored.
                if (scriptId == it.scriptId) viewModel?.scriptLike?.postValue(it.isLike)
            })
    }


    fun setupCollapseAnimation() {
        // Deferred with post so that the title bar and header sizes are measured before they are
        // read.
        binding.appBarLayout.post { updateCollapseLayout() }
    }

    // Sizes the spacer to the collapsible range and links content offset and title fade to the app bar scroll
    private fun updateCollapseLayout() {
        val collapsedHeight = binding.titleBar.bottom
        val headerHeight = binding.headerInfoLayout.height
        // Example: a 600 px header under a title bar ending at 200 px gives 400 px of collapse.
        // That value becomes the spacer height, which is clamped at 0; the scroll range itself is
        // not clamped.
        val scrollDistance = headerHeight - collapsedHeight

        val spacerParams = binding.scrollSpacer.layoutParams
        spacerParams.height = scrollDistance.coerceAtLeast(0)
        binding.scrollSpacer.layoutParams = spacerParams

        val desiredTopSpace = DensityUtils.dpToPx(this, 100f)
        // At full collapse, contentLayout moves up by this amount, which leaves its top 100 dp
        // below its parent's top.
        val contentOffsetRange = (binding.contentLayout.top - desiredTopSpace).toFloat()
        val scrollRange = scrollDistance.toFloat()

        binding.headerInfoBottomBg.alpha = 0f
        binding.titleBar.setTitleAlpha(0f)
        // With a range of 400 px and 10 dp = 30 px, the title fades in between 370 and 400 px
        // scrolled.
        val titleFadeStart = (scrollRange - DensityUtils.dpToPx(this, 10f)).coerceAtLeast(0f)

        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            val consumed = (-verticalOffset).toFloat()

            // A zero or negative range would divide by zero or invert the slide, so the content
            // stays in place.
            val contentProgress = if (scrollRange > 0f) {
                (consumed / scrollRange).coerceIn(0f, 1f)
            } else {
                0f
            }
            binding.contentLayout.translationY = -contentOffsetRange * contentProgress

            // Example with start 370 and range 400: 385 px scrolled gives (385-370)/30 = 0.5, so
            // the title and its background are half visible.
            val titleProgress = if (scrollRange - titleFadeStart > 0f) {
                ((consumed - titleFadeStart) / (scrollRange - titleFadeStart)).coerceIn(0f, 1f)
            } else if (consumed >= scrollRange) {
                1f
            } else {
                0f
            }
            binding.headerInfoBottomBg.alpha = titleProgress
            binding.titleBar.setTitleAlpha(titleProgress)
        })
    }

    override fun onResume() {
        super.onResume()
        // The extra false argument is passed only on these later reloads.
        if (!first) {
            viewModel?.loadGroupRoleDetail(scriptId, false)
        }
        first = false
    }

    /**
     * Setting the flag to true makes the next onResume skip its reload.
     */
    fun setFirst(first: Boolean) {
        this.first = first
    }
}

/** Inflates the view binding of [ScriptDetailMultiActivity]. */
object ScriptDetailMultiBindingInflater : (LayoutInflater) -> ActivityScriptDetailMultiBinding {
    override fun invoke(p0: LayoutInflater): ActivityScriptDetailMultiBinding =
        ActivityScriptDetailMultiBinding.inflate(p0)
}

/** Hides the loading view once the image is ready and derives the theme color from it. */
class ScriptDetailMultiImageLoadCallback(
    private val activity: ScriptDetailMultiActivity,
    private val imageUrl: String,
) : (Drawable) -> Unit {
    override fun invoke(resource: Drawable) {
        activity.binding.bgPlaceholder.visibility = View.GONE
        val util = ColorUtil
        // The URL's hash goes with the drawable to color extraction, and the resulting color
        // reaches applyThemeColor through the lambda.
        util.extractColorFromDrawableAsync(resource, util.hashUrl(imageUrl)) { color ->
            activity.applyThemeColor(color)
        }
    }
}

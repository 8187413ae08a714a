/*
 * Shows one script's detail screen: it requests the detail for scriptId at start, fills the views
 * from the view model's simpleScriptBean and scriptBean, and keeps the like icon in step with
 * scriptLike. Like events from the event bus feed scriptLike, but only when their scriptId matches
 * this screen. Each scriptBean update re-runs checkAppBarState, which measures views after layout
 * and either locks the AppBar expanded or lets it scroll. Scroll locking saves each child's
 * original scroll flags so they can be put back later. Details are requested again on every resume
 * after the first.
 */
package com.melnobex.qifo.view

import ext.clickDebounce as setSingleClick
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanberia.resource.R
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.melnobex.qifo.BaseAppBVMActivity
import com.melnobex.qifo.databinding.ActivityScriptDetailBinding
import com.melnobex.qifo.exts.resolveRequestBuilder
import com.melnobex.qifo.exts.setHighlightedTextDefault
import com.melnobex.qifo.exts.setTagsFromText
import com.melnobex.qifo.model.ScripLikeBean
import com.melnobex.qifo.utils.ARouterUtils
import com.melnobex.qifo.utils.ColorUtil
import com.melnobex.qifo.viewmodel.ScriptTalkViewModel
import events.EventKeys
import eventbus.EventBusHolder

@Route(path = "/app/ScriptDetailActivity")
class ScriptDetailActivity : BaseAppBVMActivity<ActivityScriptDetailBinding, ScriptTalkViewModel>(
    ActivityScriptDetailBinding::inflate
) {

    @Autowired
    @JvmField
    var scriptId: String? = null

    @Autowired
    @JvmField
    var imgUrl: String? = null

    /**
     * Stays true until the first onResume ends, so the first showing does not repeat the request
     * that initData already made.
     */
    var first = true

    override fun initData() {
        viewModel?.getScriptDetailInfo(scriptId)

        EventBusHolder.get(EventKeys.script_script_like_refresh, ScripLikeBean::class.java)
            .observe(this) { e ->
                if (scriptId == e.scriptId) {
                    // postValue makes the scriptLike observer swap the icon; events for other
                    // scripts are ignored.
                    viewModel?.scriptLike?.postValue(e.isLike)
                }
            }
    }

    override fun observeViewModel() {
        viewModel?.simpleScriptBean?.observe(this) {
            binding.priceText.text = it?.name
            binding.shareCountText.text = it?.msg_num
            binding.statusText.text = it?.fans_num
            binding.authorText.text = it?.chat_num
            // Copies follow onto the full bean so the like click toggles from the latest value;
            // nothing is stored while scriptBean has no value.
            viewModel?.scriptBean?.value?.follow = it?.follow
        }
        viewModel?.scriptLike?.observe(this) {
            if (it == true) {
                binding.avatarBorderImage.setImageResource(R.mipmap.character_ico_collect02)
            } else {
                binding.avatarBorderImage.setImageResource(R.mipmap.character_ico_collect01)
            }
        }
        viewModel?.scriptBean?.observe(this) {
            binding.priceText.text = it?.name
            binding.shareCountText.text = it?.msg_num
            binding.statusText.text = it?.fans_num
            binding.authorText.text = it?.chat_num
            // Only follow == 1 counts as liked; a null bean or any other value shows the unliked
            // icon.
            viewModel?.scriptLike?.postValue(it?.follow == 1)

            binding.tagCountText.text = it?.getIntro() ?: ""
            binding.descriptionText.text = it?.getIntro() ?: ""

            binding.dateText.setHighlightedTextDefault(it?.openRemark ?: "")

            val img = it?.img_url ?: ""
            Glide.with(this)
                .resolveRequestBuilder(this, img)
                .centerCrop()
                .into(binding.avatarImage)
            Glide.with(this)
                .resolveRequestBuilder(this, img)
                .into(binding.shareCoverImage)

            // 提取背景色
            applyBackgroundColor(scriptId ?: "", img)

            // 作者昵称
            binding.nameText.text = it?.author ?: ""

            // Overwrites the nullable msg_num set above with "0" when it is missing.
            val fansNum = it?.msg_num ?: "0"
            binding.shareCountText.text = fansNum

            // 作者头像
            it?.head_img?.let { avatar ->
                Glide.with(this)
                    .resolveRequestBuilder(this, avatar).placeholder(R.mipmap.wd_tx)
                    .into(binding.coverImage)
            }

            binding.tagsFlexbox.setTagsFromText(this, it?.tag)

            // Runs again after every update because new text can change dateText's height.
            checkAppBarState()
        }
    }


    private fun checkAppBarState() {
        // Posting waits for layout, so screen positions and heights reflect the new text.
        binding.coordinatorLayout.post {
            val location1 = IntArray(2)
            binding.dateText.getLocationOnScreen(location1)
            val targetBottom = location1[1] + binding.dateText.height

            val location2 = IntArray(2)
            binding.badgeFrame.getLocationOnScreen(location2)
            val chatLayoutTop = location2[1]

            // Example: dateText bottom at 800 and badgeFrame top at 900 gives 800 <= 900, so the
            // AppBar is expanded without animation and locked.
            if (targetBottom <= chatLayoutTop) {
                // 目标控件在 chatLayout 上方（或相邻位置），展开 AppBar
                binding.appBarLayout.setExpanded(true, false)
                toggleAppBarScroll(true) // 禁止滑动
            } else {
                // 目标控件低于 chatLayout，允许滑动
                toggleAppBarScroll(false) // 允许滑动
            }
        }
    }

    /**
     * Maps each AppBar child index to its scroll flags from before the first lock.
     */
    private val savedScrollFlags = mutableMapOf<Int, Int>()

    private fun toggleAppBarScroll(disable: Boolean) {
        for (i in 0 until binding.appBarLayout.childCount) {
            val child = binding.appBarLayout.getChildAt(i)
            val params = child.layoutParams as? AppBarLayout.LayoutParams
            if (disable) {
                // 保存原始 flags 后禁用滑动
                params?.let {
                    // getOrPut keeps the first saved value, so a second lock cannot replace the
                    // original flags with 0.
                    savedScrollFlags.getOrPut(i) { it.scrollFlags }
                    it.scrollFlags = 0 // 禁止滑动
                }
            } else {
                // 恢复原始 flags
                params?.scrollFlags = savedScrollFlags[i] ?: params?.scrollFlags ?: 0
            }
        }
    }

    // 提取背景色并应用
    fun applyBackgroundColor(scriptId: String, imgUrl: String) {

        // 仅当获取到有效scriptId时提取背景色
        if (scriptId.isNotEmpty()) {
            // The callback paints authorAvatarImage with the color extracted from the image URL.
            ColorUtil.extractColorFromUrl(this, imgUrl) { color ->
                binding.authorAvatarImage.setBackgroundColor(color)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.backdropImage.setSingleClick {
            finish()
        }

        binding.badgeFrame.setSingleClick {
            // If the detail is not loaded yet, the click requests it again instead of navigating.
            if (viewModel?.scriptBean?.value == null) {
                viewModel?.getScriptDetailInfo(scriptId)
                return@setSingleClick
            }
            ARouterUtils.jumpToScriptTalk(
                this,
                scriptId,
                viewModel?.scriptBean?.value
            )
        }

        binding.firstInfoLayout.setSingleClick {
            ARouterUtils.jumpToAuthorCenter(viewModel?.authorId)
        }


        binding.avatarBorderImage.setSingleClick {
            // Sends the opposite of the current state: follow 1 sends false, and anything else
            // sends true.
            viewModel?.likeScriptChange(
                scriptId,
                viewModel?.scriptBean?.value?.follow != 1
            )
        }

        // The cover passed in the route shows before the detail arrives; the scriptBean observer
        // later loads its own image into the same view.
        if (!imgUrl.isNullOrEmpty()) {
            Glide.with(this)
                .resolveRequestBuilder(this, imgUrl)
                .into(binding.shareCoverImage)
        }
    }

    private var statusBarDarkFont = false


    override fun setStatusBarDarkFont(isDarkFont: Boolean) {
        // Stored only so isStatusBarDarkFont can return it.
        statusBarDarkFont = isDarkFont
    }


    override fun createViewModel() = ScriptTalkViewModel()

    override fun isStatusBarDarkFont(): Boolean {
        return statusBarDarkFont
    }

    override fun onResume() {
        super.onResume()
        // 非首次显示时刷新详情
        if (!first) {
            // Fetches the details again whenever the screen returns to the foreground.
            viewModel?.getScriptDetailInfo(scriptId, true, false)
        }
        first = false
    }
}

/*
 * Shows the already-played scripts for one scenario, with an optional header image. Tapping an
 * item opens its chat, and a long press offers deletion. scenarioId and imgUrl are injected by the
 * route, and initData hands the id to the view model and starts loading. Each emitted played list
 * refills the adapter and shows or hides the placeholder, and later resumes reload the list.
 */
package com.melnobex.qifo.view

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanberia.base.RecyclerViewHelper
import com.bumptech.glide.Glide
import com.melnobex.qifo.BaseAppBVMActivity
import com.melnobex.qifo.databinding.ActivityPlayedScriptBinding
import com.melnobex.qifo.exts.resolveRequestBuilder
import com.melnobex.qifo.utils.ARouterUtils
import com.melnobex.qifo.view.adapter.PlayedScriptAdapter
import com.melnobex.qifo.viewmodel.PlayedScriptViewModel
import dialog.ConfirmListener
import dialog.SureCancelDialog

/**
 * 剧本对话页面-已聊
 */
@Route(path = "/app/PlayedScriptActivity")
class PlayedScriptActivity : BaseAppBVMActivity<ActivityPlayedScriptBinding, PlayedScriptViewModel>(ActivityPlayedScriptBinding::inflate) {

    private var darkFont = false
    private var adapter: PlayedScriptAdapter? = null
    private var firstResume = true

    @JvmField
    @Autowired(name = "scenarioId")
    var scenarioId: String? = null

    @JvmField
    @Autowired(name = "imgUrl")
    var imgUrl: String? = null

    override fun setStatusBarDarkFont(dark: Boolean) { darkFont = dark }
    override fun isStatusBarDarkFont(): Boolean = darkFont

    override fun initData() {
        viewModel?.scenarioId = scenarioId
        viewModel?.loadPlayedList()
    }

    override fun observePlayedList() {
        viewModel?.playedList?.observe(this) { list ->
            adapter?.setData(list?.toMutableList() ?: mutableListOf())
            val empty = adapter?.data.isNullOrEmpty()
            // The placeholder is visible only when the adapter's data is null or empty after the
            // update.
            binding.placeholderView.visibility = if (empty) View.VISIBLE else View.GONE
        }
    }

    override fun createViewModel(): PlayedScriptViewModel = PlayedScriptViewModel()

    override fun initView(savedInstanceState: Bundle?) {
        // The header image is loaded only when imgUrl is non-empty.
        imgUrl.orEmpty().takeIf { it.isNotEmpty() }?.let {
            Glide.with(this).resolveRequestBuilder(this, imgUrl).into(binding.topCropImageView)
        }

        adapter = PlayedScriptAdapter(this).also { a ->
            a.coverUrl = imgUrl
            // The chat receives imgUrl when it is set, otherwise the item's own cover image.
            a.onItemClick = {
                ARouterUtils.jumpToScriptTalkSimulatorChat(it.id.toString(), imgUrl ?: it.coverImage, it.title, scenarioId)
            }
            // Nothing is deleted until the dialog's confirm button is pressed, and then the item's
            // id goes to the view model as a string.
            a.onItemLongClick = { item ->
                SureCancelDialog(this).setContent("是否确认删除？").styleButtons().setSaveText("确认删除").setListener(object : ConfirmListener {
                    override fun onClickConfirm() {
                        viewModel?.deleteGame(item.id.toString())
                    }
                    override fun onClickCancel() {}
                }).show()
            }
        }
        // adapter was assigned just above, so the non-null assertion holds here.
        RecyclerViewHelper.getInstance().setupLinear(this, binding.recyclerView, adapter!!)
    }

    override fun onResume() {
        super.onResume()
        // The first resume is skipped because initData already calls loadPlayedList. Every later
        // resume reloads with false passed.
        if (!firstResume) viewModel?.loadPlayedList(false)
        firstResume = false
    }
}

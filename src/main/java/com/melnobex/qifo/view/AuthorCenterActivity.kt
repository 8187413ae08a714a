/*
 * Shows an author's profile page. The `userId` from the route is passed to the view model, and two
 * LiveData observers fill the header and a two-column staggered script grid. A null or empty
 * script list hides the grid and shows the scroll view instead. An app bar offset listener fades
 * in a compact top header as the header image scrolls out of view.
 */
package com.melnobex.qifo.view

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanberia.base.RecyclerViewHelper
import com.lanberia.resource.R
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.melnobex.qifo.BaseAppBVMActivity
import com.melnobex.qifo.databinding.ActivityAuthorCenterBinding
import com.melnobex.qifo.exts.asRequestBuilder
import com.melnobex.qifo.utils.ARouterUtils
import com.melnobex.qifo.utils.LocalImageCache
import com.melnobex.qifo.view.adapter.AuthorScriptAdapter
import com.melnobex.qifo.viewmodel.MineViewModel
import app.lifecycle.whenStarted as runOnUi

@Route(path = "/app/AuthorCenterActivity")
class AuthorCenterActivity :
    BaseAppBVMActivity<ActivityAuthorCenterBinding, MineViewModel>(
        ActivityAuthorCenterBinding::inflate
    ) {

    private var adapter: AuthorScriptAdapter? = null

    @JvmField
    @Autowired
    var userId: String? = null

    override fun initData() {
        viewModel?.getAuthorCenterInfo(userId)
    }

    override fun observeViewModel() {
        viewModel?.scriptBeanList?.observe(this) {
            // The adapter gets a mutable copy of the current list, or null when the LiveData holds
            // no value.
            adapter?.setData(viewModel?.scriptBeanList?.value?.toMutableList())
            val scriptList = viewModel?.scriptBeanList?.value
            // Show the empty view instead of the list when there are no scripts
            runOnUi(this) {
                if (scriptList.isNullOrEmpty()) {
                    binding?.recyclerView?.visibility = View.INVISIBLE
                    binding?.scrollView?.visibility = View.VISIBLE
                } else {
                    binding?.recyclerView?.visibility = View.VISIBLE
                    binding?.scrollView?.visibility = View.INVISIBLE
                }
            }
        }
        viewModel?.authorInfo?.observe(this) {
            // A null author still renders, giving the text "ID:null".
            binding.authorIdText.text = "ID:${it?.id}"
            binding.authorNickText.text = it?.nick
            binding.topAuthorNickText.text = it?.nick
            // The large and top header images load the same head_img through the local cache and
            // fall back to the same placeholder.
            Glide.with(binding.headImage)
                .asRequestBuilder(
                    LocalImageCache.getLocalUri(
                        binding.headImage.context,
                        it?.head_img
                    )
                )
                .placeholder(R.mipmap.wd_tx)
                .into(binding.headImage)
            Glide.with(binding.topHeadImage)
                .asRequestBuilder(
                    LocalImageCache.getLocalUri(
                        binding.headImage.context,
                        it?.head_img
                    )
                )
                .placeholder(R.mipmap.wd_tx)
                .into(binding.topHeadImage)
        }

        // The top header starts fully transparent, so it stays hidden until the app bar has
        // scrolled.
        binding.topAuthorInfoLayout.alpha = 0.0f
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            // verticalOffset 范围是 0 到负的AppBar高度
            val alpha = (verticalOffset + binding.headImage.top).let {
                when {
                    it >= 0 -> 0f
                    it <= -binding.headImage.height -> 1f
                    else -> -it.toFloat() / binding.headImage.height
                }
            }
            // 限制alpha值在0到1之间
            binding.topAuthorInfoLayout.alpha = alpha.coerceIn(0f, 1f)
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding?.recyclerView?.let { recyclerView ->
            adapter = AuthorScriptAdapter(this)
                .apply {
                    // A click passes the script id and file path straight to the script detail
                    // route.
                    onItemClick = { scriptId, filePath ->
                        ARouterUtils.jumpToScriptDetail(
                            scriptId,
                            filePath
                        )
                    }
                }
            // Lays the adapter out as a staggered grid with 2 columns.
            RecyclerViewHelper.getInstance().setupStaggered(
                recyclerView,
                adapter,
                2, 1
            )
        }
    }

    override fun createViewModel(): MineViewModel = MineViewModel()
}

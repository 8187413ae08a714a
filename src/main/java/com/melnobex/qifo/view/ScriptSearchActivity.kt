/*
 * A search screen for scripts. Text edits, the keyboard's search action, pull-to-refresh and
 * load-more all funnel into search. search drops repeat requests through the view model and
 * otherwise asks it for a debounced fetch. Results come back as a boolean through
 * getHomeScriptListSuccess. observeData then reads the view model's nowPage and scriptBeanList to
 * replace the list on page one or append on later pages, switching between the list and the empty
 * view. Paging state stays in the view model; the activity only says whether a request is a
 * refresh or a load-more.
 */
package com.melnobex.qifo.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanberia.base.RecyclerViewHelper
import com.blankj.utilcode.util.KeyboardUtils
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.melnobex.qifo.BaseAppBVMActivity
import com.melnobex.qifo.databinding.ActivityScriptSearchBinding
import com.melnobex.qifo.view.adapter.ScriptSearchAdapter
import com.melnobex.qifo.viewmodel.ScriptSearchViewModel
import ext.clickDebounce as clickDebounced
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.lifecycle.isAtLeastStarted

@Route(path = "/app/ScriptSearchActivity")
class ScriptSearchActivity :
    BaseAppBVMActivity<ActivityScriptSearchBinding, ScriptSearchViewModel>(ActivityScriptSearchBinding::inflate) {

    private var scriptSearchAdapter: ScriptSearchAdapter? = null
    var myLayoutManager: StaggeredGridLayoutManager? = null

    override fun initAdapter() {
        scriptSearchAdapter = ScriptSearchAdapter(this)
        binding?.recyclerView?.let { recyclerView ->
            RecyclerViewHelper.getInstance().setupLinear(
                this, recyclerView, scriptSearchAdapter
            )
            // myLayoutManager is filled only when the recycler view ends up with a
            // StaggeredGridLayoutManager after setupLinear; with any other layout manager it stays
            // null.
            if (myLayoutManager == null && recyclerView.layoutManager is StaggeredGridLayoutManager) {
                myLayoutManager = recyclerView.layoutManager as StaggeredGridLayoutManager
            }
        }
    }

    override fun observeData() {
        viewModel?.getHomeScriptListSuccess?.observe(this) {
            // With a blank search box, both the list and the empty view stay hidden even when a
            // result arrives, so a late response for an earlier keyword is not shown.
            if (binding.etSearch.text?.trim().isNullOrEmpty()) {
                binding.refreshLayout.visibility = View.INVISIBLE
                binding.llEmpty.visibility = View.INVISIBLE
            } else {
                if (it) {
                    scriptSearchAdapter?.keyword = binding.etSearch.text?.trim()?.toString() ?: ""
                    val nowPage = viewModel?.nowPage
                    if (nowPage == 1) {
                        // On page one, scriptBeanList replaces the adapter contents; later pages
                        // append it instead, so it holds only the most recently fetched page.
                        scriptSearchAdapter?.setData(viewModel?.scriptBeanList?.value?.toMutableList())
                        val scriptBeanList = viewModel?.scriptBeanList?.value
                        // Only touch the views while the screen is still active
                        if (isAtLeastStarted()) {
                            if (scriptBeanList.isNullOrEmpty()) {
                                binding.refreshLayout.visibility = View.INVISIBLE
                                binding.llEmpty.visibility = View.VISIBLE
                            } else {
                                // hasMore is true when the page came back short, and it is passed
                                // to setNoMoreData as is. For example, with pageSize 10 and 7
                                // items it is true and the footer stops offering load-more. A null
                                // view model counts as pageSize 10.
                                val hasMore =
                                    (scriptBeanList?.size ?: 0) < (viewModel?.pageSize ?: 10)
                                binding.refreshLayout.setNoMoreData(hasMore)
                                binding.refreshLayout.visibility = View.VISIBLE
                                binding.llEmpty.visibility = View.INVISIBLE
                            }
                        }
                        // Each first page starts the list from the top, since new results replace
                        // the old ones.
                        binding.recyclerView.scrollToPosition( 0)
                    } else {
                        val adapter = scriptSearchAdapter
                        val scriptBeanList = viewModel?.scriptBeanList?.value
                        if (adapter != null && scriptBeanList != null) {
                            // A page smaller than pageSize marks the adapter's last page. A null
                            // view model gives pageSize 0, which never marks it.
                            adapter.setLastPage(scriptBeanList.size < (viewModel?.pageSize ?: 0))
                            if (scriptBeanList.size > 0) {
                                adapter.addData(scriptBeanList)
                                binding.refreshLayout.setNoMoreData(false)
                            } else {
                                // An empty later page means paging has reached the end.
                                binding.refreshLayout.setNoMoreData(true)

                            }
                        }
                    }
                }
                // Both indicators are finished for any result with a non-blank search box,
                // including a false one, whichever gesture started the request.
                binding?.refreshLayout?.finishRefresh()
                binding?.refreshLayout?.finishLoadMore()
            }

        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.tvCancel.clickDebounced {
            finish()
        }
        binding?.refreshLayout?.let { refreshLayout ->
            refreshLayout.setRefreshHeader(ClassicsHeader(refreshLayout.context))
            refreshLayout.setRefreshFooter(ClassicsFooter(refreshLayout.context))
        }
        // A refresh searches the current text again and hides the keyboard 20 ms later in
        // lifecycleScope.
        binding?.refreshLayout?.setOnRefreshListener {
            val searchKey = binding.etSearch.text.toString()
            lifecycleScope.launch {
                delay(20)
                KeyboardUtils.hideSoftInput(this@ScriptSearchActivity)
            }
            search(searchKey)
        }
        binding?.refreshLayout?.setOnLoadMoreListener {
            val searchKey = binding.etSearch.text.toString()
            lifecycleScope.launch {
                delay(20)
                KeyboardUtils.hideSoftInput(this@ScriptSearchActivity)
            }
            // needHide false keeps the current list visible while loading, and isRefresh false
            // lets the view model fetch the next page.
            search(searchKey, false, false)
        }
        binding.etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(binding.etSearch.text.toString())
                lifecycleScope.launch(block = ScriptSearchActivityInitViewClosure(this@ScriptSearchActivity))
                // Returning true consumes the search action, so the editor does not handle it
                // further.
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Every text change searches the trimmed text; isDuplicateSearch and
                // searchDebounce keep this from firing a request per keystroke.
                val content = s?.trim().toString()
                search(content)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // The keyboard opens on etSearch 300 ms after setup. lifecycleScope cancels this if the
        // activity is destroyed first.
        lifecycleScope.launch {
            delay(300)
            KeyboardUtils.showSoftInput(binding.etSearch)
        }
    }

    override fun createViewModel(): ScriptSearchViewModel {
        return ScriptSearchViewModel()
    }

    fun search(searchKey: String, needHide: Boolean = true, isRefresh: Boolean = true) {
        val keyword = searchKey.trim().toString()
        // A duplicate request still stops both refresh indicators, so a pull gesture does not keep
        // spinning with no request behind it.
        if (viewModel?.isDuplicateSearch(keyword, isRefresh) == true) {
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            return
        }
        // A new search clears the no-more-data flag and hides both views until observeData shows
        // the outcome.
        if (needHide) {
            binding.refreshLayout.setNoMoreData(false)
            binding.refreshLayout.visibility = View.INVISIBLE
            binding.llEmpty.visibility = View.INVISIBLE
        }
        viewModel?.searchDebounce(keyword, isRefresh)
    }

}

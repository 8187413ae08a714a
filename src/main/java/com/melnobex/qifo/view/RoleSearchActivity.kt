/*
 * Search screen that lets the user pick one role and returns it to the caller. Text edits,
 * pull-to-refresh and load-more all call search, which hands the keyword and a refresh flag to the
 * view model's debounceSearch. observeData reacts to getSearchSuccess by reading roleList and
 * isRefresh from the view model. It then replaces or appends adapter data, toggles the empty view
 * and sets the no-more-data state. Tapping a role either rejects it because its id is already in
 * selectedRoleIds, or sets an OK result with the role's details and closes the screen.
 */
package com.melnobex.qifo.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.device.UiHelper
import app.lifecycle.isAtLeastStarted
import util.ListUtils
import ext.clickDebounce
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.KeyboardUtils
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.melnobex.qifo.BaseAppBVMActivity
import com.melnobex.qifo.databinding.ActivityRoleSearchBinding
import com.melnobex.qifo.view.adapter.RoleSearchAdapter
import com.melnobex.qifo.viewmodel.RoleSearchViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Route(path = "/app/RoleSearchActivity")
class RoleSearchActivity : BaseAppBVMActivity<ActivityRoleSearchBinding, RoleSearchViewModel>(
    ActivityRoleSearchBinding::inflate
) {

    /**
     * Not used for searching; it is copied unchanged into the result intent next to the picked
     * role.
     */
    @Autowired(name = "targetRoleId")
    @JvmField
    var targetRoleId: String? = null

    @Autowired(name = "scriptId")
    @JvmField
    var scriptId: String? = null

    /**
     * Ids the user may not pick; when null, no role is blocked.
     */
    @Autowired(name = "selectedRoleIds")
    @JvmField
    var selectedRoleIds: ArrayList<String>? = null

    /**
     * Lazy, so one adapter instance is shared by observeData, initView and the click handler.
     */
    private val adapter by lazy {
        RoleSearchAdapter(this)
    }

    override fun createViewModel(): RoleSearchViewModel = RoleSearchViewModel()

    override fun initData() {
        // Requests the first page with an empty keyword when the screen opens.
        search("", true)
    }

    override fun observeData() {
        // Only a true value touches the list. The two finish calls at the end run on every
        // emission, including false, so the refresh and load-more spinners stop even when a search
        // fails.
        viewModel?.getSearchSuccess?.observe(this@RoleSearchActivity) { it ->
            if (it) {
                val roleList = viewModel?.roleList?.value
                    // When the activity is below STARTED the result is dropped, but the spinners
                    // are still finished.
                    if (isAtLeastStarted()) {
                        if (ListUtils.isNullOrEmpty(roleList)) {
                            // An empty refresh clears the list and shows the empty view. An empty
                            // load-more keeps the items already shown and only disables further
                            // paging.
                            if (viewModel?.isRefresh == true) {
                                adapter.setData(ArrayList())
                                binding.llEmpty.visibility = View.VISIBLE
                                binding.refreshLayout.setNoMoreData(true)
                            } else {
                                binding.refreshLayout.setNoMoreData(true)
                            }
                        } else {
                            if (viewModel?.isRefresh == true) {
                                adapter.setData(roleList?.toMutableList())
                                binding.recyclerView.scrollToPosition(0)
                            } else {
                                adapter.addData(roleList)
                            }
                            binding.llEmpty.visibility = View.GONE
                            // A short page ends paging. With pageSize 20, a page of 12 roles sets
                            // no-more-data, while a full page of 20 allows another load. The limit
                            // falls back to 20 if the view model is null.
                            if ((roleList?.size ?: 0) < (viewModel?.pageSize ?: 20)) {
                                binding.refreshLayout.setNoMoreData(true)
                            } else {
                                binding.refreshLayout.setNoMoreData(false)
                            }
                        }
                    }
                }
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.ivBack.clickDebounce {
            finish()
        }

        // 刷新加载
        binding.refreshLayout.apply {
            setRefreshHeader(ClassicsHeader(context))
            setRefreshFooter(ClassicsFooter(context))
            setOnRefreshListener {
                // The keyword is re-read and trimmed on each pull, so paging always uses the text
                // currently in the box.
                val keyword = binding.etSearch.text.toString().trim()
                hideKeyboard()
                search(keyword, true)
            }
            setOnLoadMoreListener {
                val keyword = binding.etSearch.text.toString().trim()
                hideKeyboard()
                search(keyword, false)
            }
        }

        binding.etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard()
                true
            } else {
                false
            }
        }

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                val keyword = s.toString().trim()
                // The keyword is set on the adapter before the search runs, and every edit starts
                // a refresh search.
                adapter.keyword = keyword
                search(keyword, true)
            }
        })

        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(this@RoleSearchActivity, 3)
            adapter = this@RoleSearchActivity.adapter
        }

        adapter.onItemClick = pick@{ item, view ->
            val selectedId = item?.id
            // Both checks must pass to block a role. An item with a null or empty id is not
            // blocked and returns a result whose role id is null.
            if (!selectedId.isNullOrEmpty() && selectedRoleIds?.contains(selectedId) == true) {
                UiHelper.logMessage("该角色已参与身份扮演")
                return@pick
            }
            val intent = Intent()
            intent.putExtra("targetRoleId", targetRoleId)
            intent.putExtra("resultRoleId", item?.id)
            intent.putExtra("resultRoleName", item?.name)
            // Uses img_url and falls back to img_url_webp only when img_url is null.
            intent.putExtra("resultRoleAvatar", item?.img_url ?: item?.img_url_webp)
            // The result is set before finish so the caller receives it.
            setResult(Activity.RESULT_OK, intent)
            hideKeyboard()
            finish()
        }

        // 延迟弹出软键盘
        lifecycleScope.launch {
            // The 300 ms wait runs in lifecycleScope, so it is cancelled if the activity is
            // destroyed first.
            delay(300)
            KeyboardUtils.showSoftInput(binding.etSearch)
        }
    }

    private fun hideKeyboard() {
        // Returns at once; the keyboard is hidden about 20 ms later on the lifecycle scope.
        lifecycleScope.launch {
            delay(20)
            KeyboardUtils.hideSoftInput(this@RoleSearchActivity)
        }
    }

    private fun search(searchKey: String, isRefresh: Boolean) {
        // The refresh flag is not used here; observeData later reads viewModel.isRefresh to decide
        // whether to replace or append.
        viewModel?.debounceSearch(searchKey, isRefresh)
    }
}

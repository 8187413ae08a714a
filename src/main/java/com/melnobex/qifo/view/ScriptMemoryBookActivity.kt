/*
 * Shows a script's memory book: loadData asks the view model for the memory list, and for the home
 * info unless it was passed in. The observers copy needPay, the home info and the list into
 * fields, then call updateViews, which switches between the empty and list views, styles the title
 * bar and shows a pay card for locked slots. An overlay input panel adds or edits entries.
 * showInputPanel and hideInputPanel share editingExisting, editingBeanId and draftContent, so text
 * from a new entry that was cancelled comes back when the panel next opens.
 */
package com.melnobex.qifo.view

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.WindowManager
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanberia.common.R.color
import com.lanberia.resource.R.mipmap
import com.blankj.utilcode.util.KeyboardUtils
import com.google.gson.Gson
import com.melnobex.qifo.BaseAppBVMActivity
import com.melnobex.qifo.databinding.ActivityScriptMemoryBookBinding
import com.melnobex.qifo.model.AboutMemoryBean
import com.melnobex.qifo.model.MemoryBookBean
import com.melnobex.qifo.model.MemoryHomeBean
import com.melnobex.qifo.model.ScriptBean
import com.melnobex.qifo.utils.ARouterUtils
import com.melnobex.qifo.view.adapter.MemoryBookAdapter
import com.melnobex.qifo.viewmodel.ScriptMemoryCountViewModel
import com.melnobex.qifo.widget.dialog.MemoryEditDialog
import com.melnobex.qifo.widget.dialog.MemoryTipDialog
import eventbus.EventBusHolder
import app.device.SessionManager
import ext.clickDebounce as throttleClick
import events.EventKeys
import kotlinx.coroutines.launch

@Route(path = "/app/ScriptMemoryBookActivity")
class ScriptMemoryBookActivity : BaseAppBVMActivity<ActivityScriptMemoryBookBinding, ScriptMemoryCountViewModel>(
    ActivityScriptMemoryBookBinding::inflate
) {
    /**
     * Backing value for isStatusBarDarkFont; only setStatusBarDarkFont changes it.
     */
    private var statusBarDarkFont: Boolean = false

    /**
     * When non-null, loadData publishes it and fetches only the list. The pay refresh sets it to
     * null so the next fetch pulls both list and home info.
     */
    @JvmField
    @Autowired(name = "memoryHomeBean")
    var initialMemoryHomeBean: MemoryHomeBean? = null

    /**
     * When non-empty, the input tag shows the roles parsed by parseRoleList instead of the single
     * script avatar and name.
     */
    @JvmField
    @Autowired(name = "roleListJson")
    var roleListJson: String? = null

    /**
     * Its id is required: without it loadData, saving, deleting and the pay refresh all do
     * nothing.
     */
    @JvmField
    @Autowired
    var scriptBean: ScriptBean? = null

    private val memoryBookAdapter: MemoryBookAdapter by lazy {
        MemoryBookAdapter(this)
    }

    override fun isStatusBarDarkFont(): Boolean = statusBarDarkFont

    /**
     * Slot capacity. A home bean replaces it, falling back to 10 when max_size is null. It sizes
     * the adapter and the remaining-slot count.
     */
    private var maxSize = 10
    private val memoryList = arrayListOf<MemoryBookBean>()
    var memoryBookTitle: String? = null
    var aboutMemory: AboutMemoryBean? = null
    /**
     * Unsaved text of a cancelled new entry. It is cleared only after a new entry is saved.
     */
    private var draftContent: String = ""
    override fun createViewModel(): ScriptMemoryCountViewModel = ScriptMemoryCountViewModel()

    override fun loadData() {
        val sb    = scriptBean ?: return
        val id    = sb.id ?: return
        val init  = initialMemoryHomeBean
        if (init != null) {
            viewModel?.publishMemoryHome(init)
            viewModel?.getMemoryListOnly(id)
        } else {
            viewModel?.getMemoryListAndHome(id)
        }
    }

    override fun initObserve() {
        // Each trade number from this event starts its own coroutine in lifecycleScope.
        EventBusHolder.event(EventKeys.pay_wechat_tip, String::class.java).observe(this) { tradeNo ->
            lifecycleScope.launch(block = ScriptMemoryBookActivityInitObserveClosure(this, tradeNo))
        }
        // The adapter gets the flag before the redraw so its slots match the lock state.
        viewModel?.needPay?.observe(this) {
            memoryBookAdapter.needPay = it
            updateViews()
        }
        // This does not redraw by itself; the new title and max size show on the next list or
        // needPay update.
        viewModel?.memoryHomeBean?.observe(this) { bean ->
            if (bean != null) {
                maxSize = bean.max_size ?: 10
                memoryBookTitle = bean.home_used_memory_count
                aboutMemory = bean.about_memory
            }
        }
        // The list is replaced as a whole, and a null list counts as empty.
        viewModel?.memoryList?.observe(this) { list ->
            memoryList.clear()
            if (list != null) memoryList.addAll(list)
            updateViews()
        }
        EventBusHolder.rawEvent(EventKeys.memory_pay_refresh).observe(this) {
            // 支付刷新：清除初始数据后重新拉取列表和首页信息
            initialMemoryHomeBean = null
            scriptBean?.id?.let { viewModel?.getMemoryListAndHome(it) }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // adjustPan：键盘弹出时平移窗口
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        // Back closes an open input panel first and finishes the screen only when the panel is
        // hidden.
        onBackPressedDispatcher.addCallback(this) {
            if (binding.clMemoryPanel.isVisible) {
                hideInputPanel()
            } else {
                finish()
            }
        }

        binding.tvAddMemory.throttleClick {
            showInputPanel()
        }
        binding.flUnlockNow.throttleClick {
            ARouterUtils.jumpToScriptMemoryPay(scriptBean?.id)
        }
        binding.titleBar.setRightClick {
            MemoryTipDialog.Builder(this)
                .setAboutMemory(aboutMemory)
                .show()
        }
        binding.tvMemoryCancel.throttleClick {
            hideInputPanel()
        }
        // 点击遮罩空白处关闭输入面板，面板自身点击无处理（不穿透）
        binding.vDimOverlay.throttleClick { hideInputPanel() }
        binding.clMemoryPanel.throttleClick {}
        // A blank entry is not sent but still closes the panel as saved, which clears the input
        // and leaves draftContent unchanged. Update mode needs both the editing flag and a bean
        // id.
        binding.tvMemoryConfirm.setOnClickListener {
            val content = binding.memoryInputView.getPlainText()
            if (!content.isBlank()) {
                val sb = scriptBean ?: return@setOnClickListener
                val id = sb.id ?: return@setOnClickListener
                if (editingExisting && editingBeanId != null) {
                    viewModel?.saveMemoryContent(id, content, editingBeanId)
                } else {
                    viewModel?.saveMemoryContent(id, content, null)
                    draftContent = ""
                }
            }
            hideInputPanel(true)
        }
        // The input view's own confirm action is set to do nothing; saving goes only through
        // tvMemoryConfirm.
        binding.memoryInputView.onConfirmListener = { }

        binding.rcvMemory.layoutManager = LinearLayoutManager(this)
        binding.rcvMemory.adapter = memoryBookAdapter

        // An empty slot opens the panel for a new entry, restoring any draft.
        memoryBookAdapter.onEmptySlotClick = {
            showInputPanel()
        }
        memoryBookAdapter.onMoreClick = { item ->
            showEditDialog(item)
        }

        // 用当前登录用户的头像设置输入框标签
        SessionManager.getUserInfo()?.let { user ->
            val memories = roleListJson
            if (!memories.isNullOrEmpty()) {
                // Entries that fail to parse give an empty role list instead of an exception.
                val roleList = parseRoleList(memories)
                binding.memoryInputView.setMultiRoleTagInfo(user.head_img, "用户", roleList)
            } else {
                binding.memoryInputView.setTagInfo(
                    user.head_img, "用户",
                    scriptBean?.smallUrl, scriptBean?.name ?: ""
                )
            }
        }
    }

    /**
     * Set from whether the passed text is non-empty, not from the id. Editing an item whose text
     * is empty is treated as a new entry.
     */
    private var editingExisting = false
    private var editingBeanId: String? = null

    /**
     * Edit reopens the panel with the item's text and id. Delete reuses saveMemoryContent with
     * null content and the item's id.
     */
    private fun showEditDialog(item: MemoryBookBean) {
        MemoryEditDialog.Builder(this)
            .setData(item)
            .setEditListener { bean ->
                showInputPanel(bean.text, bean.id)
            }
            .setDeleteListener { bean ->
                scriptBean?.id?.let { viewModel?.saveMemoryContent(it, null, bean.id) }
            }
            .show()
    }

    /**
     * With no arguments it opens a new entry. Any pending edit id is reset each time.
     */
    private fun showInputPanel(content: String = "", beanId: String? = null) {
        editingExisting = content.isNotEmpty()
        editingBeanId   = beanId
        binding.vDimOverlay.visibility   = View.VISIBLE
        binding.clMemoryPanel.visibility  = View.VISIBLE
        // 编辑已有记忆：显示该条内容
        // 从 hideInputPanel 进入（draftContent 非空）：恢复之前未保存的内容
        when {
            content.isNotEmpty()      -> binding.memoryInputView.setContent(content)
            // A draft is restored only when no existing text is passed, so editing never shows the
            // draft.
            draftContent.isNotEmpty() -> binding.memoryInputView.setContent(draftContent)
        }
        // 延迟 100ms 再弹出软键盘
        binding.memoryInputView.requestInputFocus()
        // The soft keyboard opens 100 ms after focus is requested, once the panel has been made
        // visible.
        binding.memoryInputView.postDelayed({
            KeyboardUtils.showSoftInput(binding.memoryInputView.getEditText())
        }, 100)
    }

    /**
     * Example: cancel a new entry holding "abc": draftContent becomes "abc" and the input keeps
     * it. Cancelling an edit or saving clears the input and does not touch the draft.
     */
    private fun hideInputPanel(saved: Boolean = false) {
        KeyboardUtils.hideSoftInput(binding.memoryInputView.getEditText())
        // 只有"主动取消"时才保存草稿，保存/编辑动作都不保存
        if (!editingExisting && !saved) {
            draftContent = binding.memoryInputView.getPlainText()
        }
        // 编辑模式或保存模式下清空输入框，避免残留内容
        if (editingExisting || saved) binding.memoryInputView.clearContent()
        binding.vDimOverlay.isVisible    = false
        binding.clMemoryPanel.isVisible   = false
    }

    /** roleListJson 为 [{avatar, name}, ...] 格式 */
    @Suppress("UNCHECKED_CAST")
    private fun parseRoleList(json: String): List<Pair<String?, String>> = try {
        // Each element's avatar and name become a pair, with an empty name when it is missing. Any
        // parse or cast error gives an empty list.
        Gson().fromJson<List<Map<String, Any?>>>(
            json, ScriptMemoryBookDefaults().type
        ).map { (it["avatar"] to (it["name"] as String? ?: "")) as Pair<String?, String> }
    } catch (_: Exception) { emptyList() }

    /**
     * Called after every list or needPay change; it redraws everything from memoryList, maxSize
     * and the lock state.
     */
    private fun updateViews() {
        val size = memoryList.size
        val hasData = size > 0
        binding.llMemoryEmpty.isVisible = !hasData
        binding.rcvMemory.isVisible = hasData
        binding.ivContentBg.isVisible = hasData
        updateTopBar(hasData)
        // The adapter gets a copy. When the list is empty the adapter keeps its old data, but the
        // list is hidden.
        if (hasData) memoryBookAdapter.fillData(memoryList.toMutableList(), maxSize)

        // 只有锁定状态且有数据才展示「解锁 N 个记忆卡槽」提示
        val showUnlock = isNeedPay() && size >= 1
        binding.clUnlockCard.isVisible = showUnlock
        if (showUnlock) {
            // Example: maxSize 10 with 3 memories gives remaining 7. The first "7" in the text is
            // found by indexOf and colored. A negative value still works because the search uses
            // the same string.
            val remaining = maxSize - size
            val fullText  = "解锁 $remaining 个额外记忆卡槽，让更多点滴被保存"
            val spannable = SpannableString(fullText)
            val start = fullText.indexOf(remaining.toString())
            spannable.setSpan(
                ForegroundColorSpan(resources.getColor(color.common_color_FF77C0)),
                start, start + remaining.toString().length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.tvUnlockHint.text = spannable
        }
        // Runs on every redraw, so the list is scrolled back to the top each time; touches are
        // blocked while the unlock card shows.
        setRecyclerTouchDisabled(showUnlock)
        // 需要付费且无记忆时使用默认标题
        val isLocked = isNeedPay() && !hasData
        // The default title is used when locked with no memories, or when the home title is
        // missing or empty.
        binding.titleBar.setTitle(
            if (isLocked) "记忆簿"
            else memoryBookTitle?.takeIf { it.isNotEmpty() } ?: "记忆簿"
        )
    }

    /**
     * With data the title is white with the light icon set, drawn over ivContentBg; otherwise a
     * dark title with the regular icons.
     */
    private fun updateTopBar(hasData: Boolean) {
        if (hasData) {
            binding.titleBar.setTitleColor(Color.WHITE)
            binding.titleBar.setLeftIcon(ContextCompat.getDrawable(this, mipmap.ico_back_arrow_while))
            binding.titleBar.setRightIcon(ContextCompat.getDrawable(this, mipmap.invite_ico_question2))
        } else {
            binding.titleBar.setTitleColor(ContextCompat.getColor(this, color.common_color_0E1A22))
            binding.titleBar.setLeftIcon(ContextCompat.getDrawable(this, mipmap.ico_back))
            binding.titleBar.setRightIcon(ContextCompat.getDrawable(this, mipmap.invite_ico_question))
        }
    }

    /**
     * Defaults to true until the view model has published a needPay value.
     */
    private fun isNeedPay(): Boolean = viewModel?.needPay?.value ?: true

    /**
     * 需要付费时禁用 RecyclerView 触摸
     */
    fun setRecyclerTouchDisabled(disabled: Boolean) {
        // Returns without changing touch handling if the layout manager is not a
        // LinearLayoutManager.
        val layoutManager = binding.rcvMemory.layoutManager as? LinearLayoutManager
            ?: return
        layoutManager.scrollToPositionWithOffset(0, 0)
        if (disabled) {
            binding.rcvMemory.setOnTouchListener { _, _ -> true }
        } else {
            binding.rcvMemory.setOnTouchListener(null)
        }
    }

    /**
     * Only stores the flag; isStatusBarDarkFont reports it back.
     */
    override fun setStatusBarDarkFont(darkFont: Boolean) {
        statusBarDarkFont = darkFont
    }

    companion object
}

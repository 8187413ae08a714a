/*
 * Screen where the user picks up to five tags from two TagSelectView lists and a custom-tag area,
 * then returns the picks as a JSON array. initView parses the incoming JSON tagString into
 * tagNameList, sets the limit on TagSharePool and seeds it with those names. loadData hands the
 * same list to the view model, and each observed TagProcessResult refills customTags and both
 * select views. Every add or remove goes through TagSharePool, whose currentSelected count drives
 * the title counter and the save check. onDestroy resets the pool.
 */
package com.melnobex.qifo.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanberia.common.R.anim
import com.google.gson.Gson
import com.melnobex.qifo.BaseAppBVMActivity
import com.melnobex.qifo.R
import com.melnobex.qifo.databinding.ActivityScriptTagCreateBinding
import com.melnobex.qifo.model.TagProcessResult
import com.melnobex.qifo.viewmodel.ScriptCreateTagViewModel
import com.melnobex.qifo.widget.TagSharePool
import com.melnobex.qifo.widget.dialog.TagAddDialog
import app.device.UiHelper as AppHelper

/**
 * 脚本标签创建界面。
 *
 * 1. 通过 [onCreate] 处理入场动画。
 * 2. 通过 [initView] 初始化标签池和 UI 监听。
 * 3. 通过 [submitSelectedTags] 返回选中的标签。
 */
@Route(path = "/app/ScriptTagCreateActivity")
class ScriptTagCreateActivity : BaseAppBVMActivity<ActivityScriptTagCreateBinding, ScriptCreateTagViewModel>(
    ActivityScriptTagCreateBinding::inflate
) {
    /**
     * Injected by ARouter and expected to be a JSON array of strings, for example ["a","b"]; null
     * or empty leaves tagNameList empty.
     */
    @Autowired
    @JvmField var tagString: String? = null
    /**
     * Initial tag names: they seed TagSharePool in initView and are passed to refreshTags in
     * loadData.
     */
    var tagNameList: MutableList<String> = mutableListOf()
    /**
     * Tags drawn in tagFlowLayout with delete buttons; applyProcessResult replaces the whole list,
     * and the dialog appends to it.
     */
    val customTags = mutableListOf<String>()

    var position: Int = 1

    override fun loadData() {
        viewModel?.refreshTags(tagNameList)
    }

    override fun observeTagProcessResult() {
        viewModel?.tagProcessResult?.observe(this) {
            // Every emitted result rebuilds the custom area and both select views.
            applyProcessResult(it!!)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        if (!tagString.isNullOrEmpty()) {
            tagNameList.addAll(Gson().fromJson(tagString, Array<String>::class.java).toList())
        }
        // The limit is set before seeding, so the title counter and the dialog's "最多选择…个" message
        // both read 5.
        TagSharePool.totalMaxSelect = 5
        TagSharePool.initSelectedTagNames(tagNameList)
        setupListeners()
        updateAddButtonText()
    }

    override fun isStatusBarDarkFont(): Boolean = false

    override fun createViewModel(): ScriptCreateTagViewModel {
        return ScriptCreateTagViewModel()
    }

    /**
     * 取当前选中的标签集。
     */
    fun getSelectedTags(): List<String> {
        val allTags = mutableListOf<String>()

        // Order is custom tags, then the first view, then the second view; duplicates across these
        // sources are not removed.
        allTags.addAll(customTags)

        allTags.addAll(binding.tagSelectView.selectedTags)
        allTags.addAll(binding.shareTagSelectView.selectedTags)

        return allTags
    }

    fun getAllTags(): List<String> {
        val allTags = mutableListOf<String>()

        allTags.addAll(customTags)

        // This union is handed to TagAddDialog as its total list, so the dialog can compare a
        // typed name with every known tag, selected or not.
        allTags.addAll(binding.tagSelectView.getAllTags())
        allTags.addAll(binding.shareTagSelectView.getAllTags())

        return allTags
    }

    /**
     * 保证必须保留至少一个标签。
     */
    fun submitSelectedTags() {
        // The check reads the shared pool counter, not the assembled list, so a count of zero
        // blocks saving even if a view still reports selections.
        if (TagSharePool.currentSelected == 0) {
            AppHelper.logMessage("请至少选择一个标签")
            return
        }

        val allTags = getSelectedTags()

        // For example, custom "x" plus view tag "y" gives ["x","y"]; the caller reads it from the
        // "resultData" extra.
        val resultData = Gson().toJson(allTags)
        setResult(Activity.RESULT_OK, Intent().putExtra("resultData", resultData))
        finish()
    }

    /**
     * 把处理结果分发给自定义区和两个 TagSelectView。
     */
    fun applyProcessResult(result: TagProcessResult) {
        // Clearing first keeps repeated results from stacking duplicates in the custom area.
        customTags.clear()
        customTags.addAll(result.customTags)
        renderSelectedTags()
        updateAddButtonText()

        // Each view gets the view model's full data plus only the matched subset from this result.
        binding.tagSelectView.setData(viewModel?.bgTagData, result.matchedBgTags)
        binding.shareTagSelectView.setData(viewModel?.personalityTagData, result.matchedPersonalityTags)
    }

    fun removeCustomTag(tag: String) {
        customTags.remove(tag)
        // Releases the tag's slot in the shared pool, so the counter drops and the name can be
        // picked again.
        TagSharePool.cancelSelect(tag)
        renderSelectedTags()
        updateAddButtonText()
    }

    override fun setupListeners() {
        // Selection changes in either view only refresh the title counter and leave customTags
        // untouched.
        binding.tagSelectView.onTagSelectedListener = { _ ->
            updateAddButtonText()
        }
        binding.shareTagSelectView.onTagSelectedListener = { _ ->
            updateAddButtonText()
        }
        // Closing through the divider or the close icon finishes without setResult, so the caller
        // receives RESULT_CANCELED and no data.
        binding.divider.setOnClickListener {
            finish()
        }
        binding.ivClose.setOnClickListener {
            finish()
        }
        binding.tvSave.setOnClickListener {
            submitSelectedTags()
        }
    }

    /**
     * 把自定义标签渲染到容器中，并在末尾追加添加按钮。
     */
    fun renderSelectedTags() {
        // The layout is fully rebuilt on each call, which keeps the add button as the last child.
        binding.tagFlowLayout.removeAllViews()
        for (tag in customTags) {
            val tagView = LayoutInflater.from(this).inflate(R.layout.item_tag_selected_del_normal, binding.tagFlowLayout, false)
            tagView.findViewById<TextView>(R.id.tv_tag_name)?.text = tag
            tagView.findViewById<View>(R.id.iv_tag_del)?.setOnClickListener {
                // The lambda captures this tag's string, so the delete button removes that exact
                // name.
                removeCustomTag(tag)
            }
            binding.tagFlowLayout.addView(tagView)
        }

        val addView = LayoutInflater.from(this).inflate(R.layout.item_tag_custom_add, binding.tagFlowLayout, false)
        addView.setOnClickListener {
            showCustomTagDialog()
        }
        binding.tagFlowLayout.addView(addView)
    }

    private fun showCustomTagDialog() {
        TagAddDialog.Builder(this)
            .setTitle("自定义标签")
            .setMaxLength(5)
            .setTotalList(getAllTags())
            .setCallback(object : TagAddDialog.CommonEnsureListener {
                override fun onClickCancel() {
                }

                override fun onClickEnsure(tagName: String, isCheck: Boolean) {
                    // If trySelect fails, isTagSelected tells an already-selected name apart from
                    // a full pool.
                    if (isCheck) {
                        if (TagSharePool.trySelect(tagName)) {
                            customTags.add(tagName)
                            renderSelectedTags()
                            updateAddButtonText()
                            AppHelper.logMessage("已选中标签：$tagName")
                        } else {
                            if (TagSharePool.isTagSelected(tagName)) {
                                AppHelper.logMessage("该标签已选中")
                            } else {
                                AppHelper.logMessage("最多选择${TagSharePool.totalMaxSelect}个")
                            }
                        }
                    } else {
                        // In the unchecked path, a name already in customTags is rejected before
                        // the pool is asked.
                        if (customTags.contains(tagName)) {
                            AppHelper.logMessage("该标签已存在")
                            return
                        }
                        if (TagSharePool.trySelect(tagName)) {
                            customTags.add(tagName)
                            renderSelectedTags()
                            updateAddButtonText()
                            AppHelper.logMessage("标签添加成功")
                        } else {
                            if (TagSharePool.isTagSelected(tagName)) {
                                AppHelper.logMessage("该标签已选中")
                            } else {
                                AppHelper.logMessage("最多选择${TagSharePool.totalMaxSelect}个")
                            }
                        }
                    }
                }
            })
            .show()
    }

    fun updateAddButtonText() {
        val currentSelected = TagSharePool.currentSelected
        val totalMax = TagSharePool.totalMaxSelect
        // For example, 3 selected with a limit of 5 shows "添加标签(3/5)".
        binding.tvTitle.text = "添加标签($currentSelected/$totalMax)"
    }

    override fun finish() {
        super.finish()
        // Runs on every exit path, including save and close, so the slide-out animation always
        // plays.
        overridePendingTransition(0, anim.bottomview_anim_exit)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(anim.bottomview_anim_enter, anim.bottomview_anim_exit)
    }

    override fun onDestroy() {
        super.onDestroy()
        // TagSharePool is shared state outside this activity, so it is reset here and the next
        // opening starts with an empty selection.
        TagSharePool.reset()
    }
}

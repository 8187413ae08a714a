/*
 * Shows a list of script models, lets the user pick one and saves that choice. loadData asks the
 * view model for the list, and the scriptModelList observer copies it into the adapter and then
 * preselects the user's model. The save button sends the selected item's code and name to the view
 * model, and the screen closes only when saveModelSuccess emits. The title bar's right action
 * opens the question page by its route.
 */
package com.melnobex.qifo.view

import app.device.UiHelper
import ext.clickDebounce as clickWithDelay
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.melnobex.qifo.BaseAppBVMActivity
import com.melnobex.qifo.R
import com.melnobex.qifo.databinding.ActivityScriptModelBinding
import com.melnobex.qifo.utils.ARouterUtils
import com.melnobex.qifo.view.adapter.ScriptModelAdapter
import com.melnobex.qifo.viewmodel.ScriptModelViewModel

@Route(path = "/app/ScriptModelActivity")
class ScriptModelActivity :
    BaseAppBVMActivity<ActivityScriptModelBinding, ScriptModelViewModel>(ActivityScriptModelBinding::inflate) {

    /**
     * Created on first access and shared by initView and the list observer, so both work on the
     * same adapter.
     */
    val scriptModelAdapter: ScriptModelAdapter by lazy {
        ScriptModelAdapter(this@ScriptModelActivity)
    }

    override fun loadData() {
        viewModel?.getScriptModelList()
    }

    override fun observeData() {
        viewModel?.saveModelSuccess?.observe(this@ScriptModelActivity) {
            finish()
        }
        viewModel?.scriptModelList?.observe(this@ScriptModelActivity) {
            // Reads the LiveData's current value instead of the lambda argument, so a null value
            // skips the update. toMutableList hands the adapter a new list.
            viewModel?.scriptModelList?.value?.apply {
                scriptModelAdapter.setData(this.toMutableList())
                // Runs after setData so the preselection applies to the rows just loaded.
                scriptModelAdapter.selectUserModel()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.rcv.apply {
            layoutManager = LinearLayoutManager(this@ScriptModelActivity, RecyclerView.VERTICAL, false)
            adapter = scriptModelAdapter
        }
        binding.rcv.addHeaderView<View>(R.layout.item_msg_top)
        binding.titleBar.setRightClick {onQuestionClick(it)}
        // With no selected item, only a prompt is shown and nothing is saved.
        binding.tvSave.clickWithDelay {
            scriptModelAdapter.getSelectBean()?.apply {
                viewModel?.saveScriptModelType(this.code, this.name)
            } ?: run {
                UiHelper.logMessage("请选择对话模式")
            }
        }
    }

    fun onQuestionClick(view: View) {
        ARouterUtils.jumpToUrl("/app/ScriptModelQuestionActivity")
    }


    //<editor-fold desc="状态栏相关配置">

    private var darkFont: Boolean = true
    /**
     * The flag starts as true and is returned by isStatusBarDarkFont.
     */
    override fun setStatusBarDarkFont(isDark: Boolean) {
        darkFont = isDark
    }

    override fun isStatusBarDarkFont(): Boolean {
        return darkFont
    }

    //</editor-fold>

    override fun createViewModel(): ScriptModelViewModel = ScriptModelViewModel()
}

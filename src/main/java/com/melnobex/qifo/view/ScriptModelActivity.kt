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

    val scriptModelAdapter: ScriptModelAdapter by lazy {
        ScriptModelAdapter(this@ScriptModelActivity)
    }

    override fun loadData() {
        getViewModel()?.loadScriptModelList()
    }

    override fun observeData() {
        getViewModel()?.saveModelSuccess?.observe(this@ScriptModelActivity) {
            finish()
        }
        getViewModel()?.scriptModelList?.observe(this@ScriptModelActivity) {
            getViewModel()?.scriptModelList?.value?.apply {
                scriptModelAdapter.setData(this)
                scriptModelAdapter.refresh()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@ScriptModelActivity, RecyclerView.VERTICAL, false)
            adapter = scriptModelAdapter
        }
        binding.recyclerView.addHeaderView(R.layout.item_msg_top)
        binding.titleBar.setRightClick {onQuestionClick(it)}
        binding.tvSave.clickWithDelay {
            scriptModelAdapter.selectBean?.apply {
                getViewModel()?.saveScriptModelType(this.code, this.name)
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
    override fun setStatusBarDarkFont(isDark: Boolean) {
        darkFont = isDark
    }

    override fun isStatusBarDarkFont(): Boolean {
        return darkFont
    }

    //</editor-fold>

    override fun createViewModel(): ScriptModelViewModel = ScriptModelViewModel()
}

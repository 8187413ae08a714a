/*
 * Popup for one saved script with edit, delete and cancel actions, sliding in and out with the
 * bottom-view animations. Tapping the root or cancel closes it. Edit routes to script creation
 * and, 300 ms later, posts on script_my_refresh, which this screen also observes, so it then
 * closes itself. Delete asks for confirmation before passing the script id to the view model.
 */
package com.melnobex.qifo.view

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanberia.common.R
import com.melnobex.qifo.BaseAppBVMActivity
import com.melnobex.qifo.databinding.ActivityScriptEditPopBinding
import com.melnobex.qifo.model.ScriptSaveModel
import com.melnobex.qifo.utils.ARouterUtils
import com.melnobex.qifo.viewmodel.ScriptModelViewModel
import dialog.ConfirmListener
import dialog.SureCancelDialog
import events.EventKeys
import eventbus.EventBusHolder
import ext.clickDebounce as setOnThrottleClick
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Route(path = "/app/ScriptEditPopActivity")
class ScriptEditPopActivity : BaseAppBVMActivity<ActivityScriptEditPopBinding, ScriptModelViewModel>({ it ->
    ActivityScriptEditPopBinding.inflate(it)
}) {
    // Set through ARouter's @Autowired injection; when null, confirming delete does nothing.
    @JvmField
    @Autowired
    var scriptSaveModel: ScriptSaveModel? = null

    // Backing value for the status-bar dark-font overrides below; starts false.
    @JvmField
    var st = false

    override fun initView(savedInstanceState: Bundle?) {
        binding.rootLayout.setOnThrottleClick {
            finish()
        }
        binding.tvCancel.setOnThrottleClick {
            finish()
        }
        binding.llScriptEdit.setOnThrottleClick {
            ARouterUtils.jumpToScriptCreate(scriptSaveModel, true)
            // Give the next screen a moment before asking the list to refresh
            lifecycleScope.launch {
                // This post also reaches observeRefresh here, so the popup finishes after the
                // delay.
                delay(300)
                EventBusHolder.channel(EventKeys.script_my_refresh).post("")
            }
        }
        binding.llScriptDel.setOnThrottleClick {
            SureCancelDialog(this)
                .setTitle("确认删除智能体？")
                .styleButtons()
                .setSaveText("确认删除")
                .setContent("删除之后不可恢复。智能体将不再展示作者信息，与你之间再没有任何关系。")
                .setListener(object : ConfirmListener {
                    override fun onConfirm() {
                        // Without a model there is no id, so nothing is deleted.
                        scriptSaveModel?.let { iit ->
                            viewModel?.deleteMyScript(iit.id)
                        }
                    }

                    override fun onClickCancel() {
                    }
                })
                .show()
        }
    }

    override fun initData() {
    }

    override fun observeRefresh() {
        // Any post on this channel closes the popup, whatever its payload or sender.
        EventBusHolder.channel(EventKeys.script_my_refresh).observe(this) {
            finish()
        }
    }

    override fun isStatusBarDarkFont(): Boolean {
        return st
    }

    override fun setStatusBarDarkFont(isDarkFont: Boolean) {
        this.st = isDarkFont
    }

    override fun createViewModel(): ScriptModelViewModel {
        return ScriptModelViewModel()
    }

    override fun finish() {
        super.finish()
        // Called after super.finish() so the closing uses no enter animation and the bottom-view
        // exit.
        overridePendingTransition(0, R.anim.bottomview_anim_exit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Placed after super.onCreate so the opening uses the bottom-view enter animation.
        overridePendingTransition(
            R.anim.bottomview_anim_enter,
            R.anim.bottomview_anim_exit
        )
    }
}

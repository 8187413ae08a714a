/*
 * Shows the script-model questions as a bottom panel over the previous screen. loadData requests
 * the question list, and its observer passes each new value to the adapter. initView makes the
 * window fullscreen and bottom-aligned at screen width. Taps on the close icon or on the area
 * outside the panel finish the page, while the panel itself absorbs taps. onCreate and finish set
 * the slide-in and slide-out animations.
 */
package com.melnobex.qifo.view

import ext.clickDebounce as clickWithDelay
import device.DensityUtils as ScreenHelper
import android.os.Bundle
import android.view.Gravity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanberia.common.R
import com.melnobex.qifo.BaseAppBVMActivity
import com.melnobex.qifo.databinding.ActivityScriptModelQuestionBinding
import com.melnobex.qifo.view.adapter.ScriptModelQuestionAdapter
import com.melnobex.qifo.viewmodel.ScriptModelViewModel

@Route(path = "/app/ScriptModelQuestionActivity")
class ScriptModelQuestionActivity() :
    BaseAppBVMActivity<ActivityScriptModelQuestionBinding, ScriptModelViewModel>(
        ActivityScriptModelQuestionBinding::inflate) {

    /**
     * Created on first access, so the observer and initView share one adapter.
     */
    val questionAdapter: ScriptModelQuestionAdapter by lazy {
        ScriptModelQuestionAdapter(this@ScriptModelQuestionActivity)
    }

    override fun loadData() {
        viewModel?.getScriptModelQuestionList()

    }

    override fun observeData() {
        viewModel?.scriptModelQuestionList?.observe(this@ScriptModelQuestionActivity) {
            // A null list value leaves the adapter unchanged.
            viewModel?.scriptModelQuestionList?.value?.apply {
                questionAdapter.setData(this.toMutableList())
            }
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        setFullscreen(true)
        // Inside apply, width belongs to the root layout's params. window.setGravity acts on the
        // activity window.
        binding.rootLayout.layoutParams.apply {
            window.setGravity(Gravity.BOTTOM)
            width = ScreenHelper.screenWidth(this@ScriptModelQuestionActivity)
        }
        binding.ivClose.clickWithDelay {
            finish()
        }
        // The root layout fills the area around the panel, so tapping outside closes the page.
        binding.rootLayout.clickWithDelay {
            finish()
        }
        // Consumes clicks so taps on the panel do not close the page
        binding.clBottom.clickWithDelay {

        }
        binding.rcv.apply {
            layoutManager = LinearLayoutManager(this@ScriptModelQuestionActivity, RecyclerView.VERTICAL, false)
            adapter = questionAdapter
        }
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so the exit slide replaces the default transition. Zero means
        // no animation for the screen below.
        overridePendingTransition(0, R.anim.bottomview_anim_exit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called after super.onCreate so the panel slides up when it opens.
        overridePendingTransition(R.anim.bottomview_anim_enter, R.anim.bottomview_anim_exit)
    }


    override fun createViewModel(): ScriptModelViewModel = ScriptModelViewModel()
}

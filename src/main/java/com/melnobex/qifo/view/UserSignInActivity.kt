/*
 * Shows a monthly sign-in calendar and lets the user sign in for today. loadData asks the view
 * model for the month. Each monthDayBean value then fills the seven-column grid adapter, the month
 * title, and the sign button's enabled state and look. A click posts the sign request, marks today
 * signed locally and reposts the same bean, so the button turns disabled without a reload.
 * signSuccessEvent shows the reward dialog with the amount it carries.
 */
package com.melnobex.qifo.view

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import app.device.AppSettings
import com.alibaba.android.arouter.facade.annotation.Route
import com.melnobex.qifo.BaseAppBVMActivity
import com.melnobex.qifo.R
import com.melnobex.qifo.databinding.ActivityUserSignInBinding
import com.melnobex.qifo.model.SignDayItem
import com.melnobex.qifo.model.SignDayTotalBean
import com.melnobex.qifo.view.adapter.CalendarSignAdapter
import com.melnobex.qifo.viewmodel.UserSignInViewModel
import com.melnobex.qifo.widget.dialog.SignRewardDialog
import ext.clickDebounce as setSafeClick

/**
 * 签到
 */
@Route(path = "/app/UserSignInActivity")
class UserSignInActivity : BaseAppBVMActivity<ActivityUserSignInBinding, UserSignInViewModel>(
    ActivityUserSignInBinding::inflate
) {

    override fun createViewModel(): UserSignInViewModel = UserSignInViewModel()

    override fun loadData() {
        this.viewModel?.getMonthDayList()
    }

    override fun initObservers() {
        this.binding.tvNext.setSafeClick {
            // Once the observer has disabled the button, this check stops a second sign request.
            if (this.binding.tvNext.isEnabled) {
                this.viewModel?.postMemberSign()
                // Marks today signed on the current bean and reposts it, which sends the observer
                // below into its signed branch at once.
                this.viewModel?.monthDayBean?.value?.setTodaySigned()
                this.viewModel?.monthDayBean?.postValue(this.viewModel?.monthDayBean?.value)
            }
        }

        this.viewModel?.also { vm ->
            vm.signSuccessEvent?.observe(this) { todayReward ->
                SignRewardDialog.Builder(this@UserSignInActivity).setDiamondCount(todayReward).show()
            }

            vm.monthDayBean?.observe(this@UserSignInActivity) { model ->
                model?.run {
                    val list = this.list
                    this@UserSignInActivity.calendarAdapter?.setNowDay(this.today)
                    // The cast needs the bean's list to be a MutableList at runtime, or it throws
                    // here; the adapter gets that same list object.
                    this@UserSignInActivity.calendarAdapter?.setData(list as MutableList<SignDayItem>)

                    this@UserSignInActivity.binding.tvMonthTitle.text = this.month

                    if (this.isTodaySigned()) {
                        this@UserSignInActivity.binding.tvNext.isEnabled = false
                        this@UserSignInActivity.binding.tvNext.text = "今日已签到"
                        this@UserSignInActivity.binding.tvNext.setTextColor(0x660E1A22)
                        this@UserSignInActivity.binding.tvNext.setBackgroundResource(R.drawable.bg_shape_sign_signed)
                    } else {
                        this@UserSignInActivity.binding.tvNext.isEnabled = true
                        this@UserSignInActivity.binding.tvNext.text = "立即签到"
                        this@UserSignInActivity.binding.tvNext.setTextColor(-1)
                        this@UserSignInActivity.binding.tvNext.setBackgroundResource(R.drawable.bg_shape_sign_gradient)
                    }
                }
            }

        }
    }

    private var calendarAdapter: CalendarSignAdapter? = null
    override fun initView(savedInstanceState: Bundle?) {
        this.calendarAdapter = CalendarSignAdapter(this)
        this.binding.recyclerView.apply {
            // Seven columns give one row per week, which the leading placeholder cells in
            // buildSignCalendar rely on.
            this.layoutManager = GridLayoutManager(this@UserSignInActivity, 7)
            adapter = this@UserSignInActivity.calendarAdapter
        }

        // Only when AppSettings.debugEnabled is set, tapping the top image replaces the loaded
        // month with the mock calendar below.
        if (AppSettings.debugEnabled) {
            this.binding.ivTop.setOnClickListener {
                this.viewModel?.monthDayBean?.postValue(this.buildSignCalendar())
            }
        }

    }

    //构建月历模拟数据
    private fun buildSignCalendar(): SignDayTotalBean {
        val totalDays = 31
        val signedDays = setOf(1, 3, 5, 8, 10, 12, 13, 15)
        val hintArr = arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")

        val list = mutableListOf<SignDayItem>()
        // Three cells with a null day push day 1 into the fourth column of the grid.
        for (i in 0..2) {
            list.add(SignDayItem(null, "0", "", ""))
        }
        for (day in 1..totalDays) {
            val isSigned = if (signedDays.contains(day)) "1" else "0"
            // The hint index is (day + 2) % 7, so day 1 gives index 3 and day 5 gives index 0,
            // which keeps the labels aligned with the three-cell offset.
            list.add(SignDayItem(day, isSigned, "+15", hintArr[(day + 2) % 7]))
        }
        return SignDayTotalBean("2026年07月", 16, list)
    }

}

/*
 * Loads the current month's sign-in days, pads them so the first day lands in its weekday column,
 * and submits today's sign-in. The reward announced after signing in is read from the month data
 * already held in monthDayBean, so getMonthDayList should run first; otherwise the event carries
 * 0. A failed sign-in reloads the month data.
 */
package com.melnobex.qifo.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lanberia.common.basic.BaseViewModel
import com.lanberia.common.net.data.checkData
import com.melnobex.qifo.model.SignDayItem
import com.melnobex.qifo.model.SignDayTotalBean
import com.melnobex.qifo.net.ApiRequests

class UserSignInViewModel : BaseViewModel() {

    var monthDayBean = MutableLiveData<SignDayTotalBean?>()
    // 签到成功事件
    val signSuccessEvent = MutableLiveData<Int>()

    // 生成空白日项
    fun createEmptySignDay(): SignDayItem {
        return SignDayItem(null, "", "", "")
    }

    // 按周日开始的规则填充空白日
    fun padWithEmptyDays(list: List<SignDayItem>?): List<SignDayItem> {
        // Null or empty input gives a new empty list with no padding.
        if (list.isNullOrEmpty()) return ArrayList()

        // 获取第一天的周次
        val firstDayWeek = list.first().week

        // 计算需要填充的空白数量
        val paddingCount = when (firstDayWeek) {
            "周一" -> 1
            "周二" -> 2
            "周三" -> 3
            "周四" -> 4
            "周五" -> 5
            "周六" -> 6
            "周日" -> 0
            else -> 0
        }

        // 创建新列表
        val paddedList = mutableListOf<SignDayItem>()

        // 添加空白项
        repeat(paddingCount) {
            // For example, a month starting on 周三 gets three blank items before its first day, so
            // weeks read Sunday to Saturday.
            paddedList.add(createEmptySignDay())
        }

        // 添加原始数据
        paddedList.addAll(list)

        return paddedList
    }

    fun postMemberSign() {
        launch(
            {
                ApiRequests.postSign().checkData()
                // 从当月签到数据中获取今日奖励
                val reward = monthDayBean.value?.list?.find {
                    it.day == monthDayBean.value?.today
                }?.reward
                // Takes the text after the first plus sign, so "+10" gives 10; a missing reward or
                // a non-numeric remainder gives 0.
                val day = reward?.substringAfter("+")?.toIntOrNull()?:0
                signSuccessEvent.postValue(day)
            },
            {
                // 签到失败时刷新当月数据
                getMonthDayList()
            }
        )
    }

    fun getMonthDayList() {
        launch(
            {
                val data = ApiRequests.fetchMonthDayList().checkData().data
                // 在数据返回时立即填充空白日
                data?.list = padWithEmptyDays(data?.list).toMutableList()
                monthDayBean.postValue(data)
            }
        )
    }
}

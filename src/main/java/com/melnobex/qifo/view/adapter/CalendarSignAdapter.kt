/*
 * Shows the days of a sign-in calendar and gives each SignDayItem one visual state by comparing
 * its day with the current day stored through setNowDay. Binding hides every state view, fills in
 * the day and reward text, and then reveals the views for the matching case: a future number,
 * today's group with an optional signed tag, a past unsigned number, or the signed group. bind
 * reads nowDay, so it has to be set before rows are bound.
 */
package com.melnobex.qifo.view.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.lanberia.common.adapter.AppAdapter
import com.melnobex.qifo.R
import com.melnobex.qifo.model.SignDayItem

/**
 * 日历签到
 */
class CalendarSignAdapter(context: Context): AppAdapter<SignDayItem>(context) {

    /**
     * The day treated as today. It starts at 0 and only setNowDay changes it, and that method does
     * not rebind, so rows already on screen keep their old state until they are refreshed.
     */
    private var nowDay = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder()
    }

    fun setNowDay(nowDay: Int) {
        this.nowDay = nowDay
    }

    inner class ViewHolder : AppViewHolder(R.layout.item_calendar_sign) {
        val groupSigned = findViewById<Group?>(R.id.group_signed)
        val groupToday = findViewById<Group?>(R.id.group_today)
        val tvFuture = findViewById<TextView?>(R.id.tv_future)
        val tvPast = findViewById<TextView?>(R.id.tv_past)
        val tvTodayReward = findViewById<TextView?>(R.id.tv_today_reward)
        val tvSignedReward = findViewById<TextView?>(R.id.tv_signed_reward)
        val ivTodaySignedTag = findViewById<ImageView?>(R.id.iv_today_signed_tag)

        override fun bind(position: Int) {
            val item = getItem(position)
            if (item != null) {
                // Holders are recycled, so every state view is hidden first. Without this, a
                // reused row could keep the visuals of a day bound earlier. isInvisible keeps each
                // view's space, while the tag is removed from layout.
                groupSigned?.isInvisible = true
                groupToday?.isInvisible = true
                tvFuture?.isInvisible = true
                tvPast?.isInvisible = true
                ivTodaySignedTag?.isGone = true

                tvFuture?.text = item.day.toString()
                tvPast?.text = item.day.toString()
                tvTodayReward?.text = item.reward.toString()
                tvSignedReward?.text = item.reward.toString()

                // A null day counts as 0. With nowDay 5: day 7 shows the future number, day 5
                // shows today's group, and day 3 goes to the state check below.
                val tempDay = item.day ?: 0
                if (tempDay > nowDay) {
                    tvFuture?.isVisible = true
                }else if (tempDay == nowDay) {
                    groupToday?.isVisible = true
                    // The signed tag on today appears only when state is exactly "1".
                    ivTodaySignedTag?.isVisible = (item.state == "1")
                }else if((item.day != null)){
                    // State "0" shows the plain past number. Any other value, including null,
                    // shows the signed group.
                    if (item.state == "0"){
                        tvPast?.isVisible = true
                    }else{
                        groupSigned?.isVisible = true
                    }
                }
            }
        }
    }
}

/*
 * Formats timestamps for display as a clock string or a relative label. As the gap grows, the
 * label moves from minutes and hours to yesterday, the day before, month/day, and finally the full
 * date. Day checks compare Calendar year and day-of-year in the default time zone.
 */
package com.melnobex.qifo.utils

import java.util.Calendar
import java.util.concurrent.TimeUnit

object TimeUtil {
    fun formatClock(calendar: Calendar): String {
        val hour = calendar[Calendar.HOUR_OF_DAY]
        val minute = calendar[Calendar.MINUTE]
        return String.Companion.format("%02d:%02d", hour, minute)
    }


    fun formatRelativeTime(seconds: Long): String {

        val now = System.currentTimeMillis()
        // seconds is Unix time in seconds, scaled to milliseconds to compare with the current
        // time.
        val timestamp = seconds * 1000
        val diff = now - timestamp

        // 转换为Calendar方便时间计算
        val msgTime = Calendar.getInstance().apply {
            timeInMillis = timestamp
        }

        val today = Calendar.getInstance()

        return when {
            // A future timestamp gives a negative diff and also takes this branch.
            diff < TimeUnit.MINUTES.toMillis(1) -> "刚刚"
            diff < TimeUnit.HOURS.toMillis(1) -> "${TimeUnit.MILLISECONDS.toMinutes(diff)}分钟前"
            // The hours branch also needs the same calendar day. A message from 23:00 yesterday,
            // read at 01:00, shows as yesterday 23:00 rather than 2 hours ago.
            diff < TimeUnit.DAYS.toMillis(1) && isSameDay(
                msgTime,
                today
            ) -> "${TimeUnit.MILLISECONDS.toHours(diff)}小时前"

            isYesterday(msgTime, today) -> "昨天 ${formatClock(msgTime)}"
            isDayBeforeYesterday(msgTime, today) -> "前天 ${formatClock(msgTime)}"
            // Calendar months start at zero, hence the +1 here and in the full-date branch.
            msgTime.get(Calendar.YEAR) == today.get(Calendar.YEAR) -> "${msgTime[Calendar.MONTH] + 1}/${msgTime[Calendar.DAY_OF_MONTH]} ${
                formatClock(
                    msgTime
                )
            }"

            else -> "${msgTime[Calendar.YEAR]}/${msgTime[Calendar.MONTH] + 1}/${msgTime[Calendar.DAY_OF_MONTH]}"
        }
    }

    fun isSameDay(cal1: Calendar, cal2: Calendar): Boolean {
        return cal1[Calendar.YEAR] == cal2[Calendar.YEAR] && cal1[Calendar.DAY_OF_YEAR] == cal2[Calendar.DAY_OF_YEAR]
    }

    fun isYesterday(msgTime: Calendar, today: Calendar): Boolean {
        // Cloning leaves today unchanged, and adding to DAY_OF_YEAR carries across month and year
        // boundaries.
        val yesterday = (today.clone() as Calendar).apply { this.add(Calendar.DAY_OF_YEAR, -1) }
        return isSameDay(msgTime, yesterday)
    }

    fun isDayBeforeYesterday(msgTime: Calendar, today: Calendar): Boolean {
        val dbYesterday = (today.clone() as Calendar).apply { this.add(Calendar.DAY_OF_YEAR, -2) }
        return isSameDay(msgTime, dbYesterday)
    }
}

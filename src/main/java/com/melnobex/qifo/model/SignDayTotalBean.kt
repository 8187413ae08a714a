/*
 * Month of sign-in days; both methods find items whose day equals today, then read or set state.
 */
package com.melnobex.qifo.model

data class SignDayTotalBean(
    val month: String,
    var today: Int,
    var list: MutableList<SignDayItem>
) {

    fun isTodaySigned(): Boolean {
        val model = list.find {
            val day = it.day
            day != null && day == today
        }
        // If no day matches, this compares null and so reports not signed.
        return model?.state == "1"
    }

    fun setTodaySigned(){
        list.forEach {
            if (it.day == today) {
                it.state = "1"
            }
        }
    }

}

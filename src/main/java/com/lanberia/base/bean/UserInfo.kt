/*
 * Holds a user's account data as mutable nullable properties, all defaulting to null, and derives
 * a few values from them. VIP status comes from is_vip alone, and the membership end date is
 * formatted only for VIP users. The private model code and name are written together through
 * updateMode and read back through separate getters.
 */
package com.lanberia.base.bean

import com.blankj.utilcode.util.TimeUtils

/**
 * As a data class, equals, hashCode, copy and toString cover every constructor property, private
 * ones included.
 */
data class UserInfo(
    var id: String? = null,
    var nick: String? = null,
    var coin: String? = null,
    var limit_time_coin: String? = null,
    var status: Int? = null,
    var channel: String? = null,
    var os: Int? = null,
    var login_ip: String? = null,
    var login_time: String? = null,
    var reg_ip: String? = null,
    var reg_time: String? = null,
    var end_time: Long? = null,
    var vip_type: Int? = null,
    var province: String? = null,
    var city: String? = null,
    var version: String? = null,
    var appid: Int? = null,
    var mobile: String? = null,
    var email: String? = null,
    var bind_mobile: String? = null,
    var reg_type: Int? = null,
    var is_vip: Int? = null,
    var token: String? = null,
    var openid: String? = null,
    var ios_id: String? = null,
    var logout_time: Long? = null,
    var audit_time: Long? = null,
    var is_pay: Int? = null,
    var test_end_time: Long? = null,
    private var model_name: String? = null,
    private var model: String? = null,
    var type: Int? = null,
    var sign: String? = null,
    var tj_boy: String? = null,
    var tj_girl: String? = null,
    var tj_other: String? = null,
    var head_img: String? = null,
    var role_count: String? = null,
    var member_show_status: Int? = null,
    var follow_count: String? = null
) {
    /**
     * Only exactly 1 counts, so null or any other value gives false.
     */
    fun isVip() = is_vip == 1

    // end_time is in seconds; formatting errors leave the result empty
    fun getMemberEndTime(): String {
        var result = ""
        // Non-VIP users get an empty string even when end_time is set.
        if (isVip()) {
            end_time?.let {
                try {
                    // Seconds become milliseconds, so end_time 86400 becomes 86,400,000 ms, one
                    // day after the epoch, before being formatted as year-month-day.
                    result = TimeUtils.millis2String(it.times(1000L), "yyyy-MM-dd")
                } catch (e: Exception) {

                }
            }
        }

        return result
    }

    /**
     * A null code becomes an empty string, while getModelName returns null as is.
     */
    fun getModelCode() = model ?: ""
    fun getModelName() = model_name


    /**
     * Setting both in one call keeps the code and name paired.
     */
    fun updateMode(modelCode: String, modelName: String) {
        model_name = modelName
        model = modelCode
    }

}

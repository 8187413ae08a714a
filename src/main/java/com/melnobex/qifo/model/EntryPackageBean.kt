/*
 * Holds splash display settings; getJumpIndex turns the optional jump_type into an index.
 */
package com.melnobex.qifo.model

/**
 * 开屏信息
 */
data class EntryPackageBean(
    var is_show: Int,
    var over_time: Int?,
    var jump_type: Int?,
    var phoneTime: Long?
) {

    fun getJumpIndex(): Int {
        var type = 1
        jump_type?.let {
            // Example: jump_type 2 gives 0; any other value, or null, keeps the default 1.
            type = if (it == 2) {
                0
            } else {
                1
            }
        }
        return type
    }
}

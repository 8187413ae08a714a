/*
 * Enumerates five membership states, from NONE through FOREVER.
 */
package com.melnobex.qifo.widget

// ================== 枚举定义 ==================

enum class MemberState {
    NONE, EXPIRED, TRIAL, VIP, FOREVER
}

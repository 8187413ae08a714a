/*
 * A single shared callback that forwards every int it receives to the home_page_color_changed
 * event bus channel.
 */
package com.melnobex.qifo.view.fragment

import events.EventKeys

import eventbus.EventBusHolder

/**
 * 顏色萃取完成時的回呼：以 Pair(3, color) 發到 home_page_color_changed 事件。
 */
object ColorChangedNotifier : (Int) -> Unit {
    override fun invoke(it: Int) {
        EventBusHolder.get(EventKeys.home_page_color_changed).post(Pair(3, it))
    }
}

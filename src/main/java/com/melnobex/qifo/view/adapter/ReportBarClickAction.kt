package com.melnobex.qifo.view.adapter

import com.hjq.shape.layout.ShapeRelativeLayout
import com.melnobex.qifo.model.ChatMessage

/**
 * Click listener bound to the report bar. Routes the tap to the adapter's
 * `reportBarClick` lambda for a specific [model].
 */
class ReportBarClickAction(
    private val adapter: SimulatorChatAdapter,
    private val model: ChatMessage
) : (ShapeRelativeLayout) -> Unit {

    override fun invoke(it: ShapeRelativeLayout) {
        adapter.reportBarClick(model)
    }
}

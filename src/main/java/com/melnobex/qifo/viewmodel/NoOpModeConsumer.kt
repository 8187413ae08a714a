/*
 * A SpecialModeBean consumer whose invoke ignores its argument and does nothing.
 */
package com.melnobex.qifo.viewmodel

import com.melnobex.qifo.model.SpecialModeBean

object NoOpModeConsumer : (SpecialModeBean) -> Unit {
    override fun invoke(p1: SpecialModeBean) {

    }
}

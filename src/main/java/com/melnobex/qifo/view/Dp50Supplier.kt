package com.melnobex.qifo.view

import com.blankj.utilcode.util.I00lI0_2

object Dp50Supplier : () -> Int {
    override fun invoke(): Int {
        return I00lI0_2.I0000(50.0f)
    }
}

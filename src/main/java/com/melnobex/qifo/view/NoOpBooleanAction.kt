/*
 * A shared Boolean callback whose invoke ignores its argument entirely.
 */
package com.melnobex.qifo.view

import kotlin.jvm.internal.Lambda

object NoOpBooleanAction : Lambda<Unit>(1), (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {}
}

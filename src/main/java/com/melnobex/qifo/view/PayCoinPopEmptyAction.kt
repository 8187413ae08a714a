/*
 * A shared callback that does nothing when invoked.
 */
package com.melnobex.qifo.view

object PayCoinPopEmptyAction : Function0<Unit> {
    override fun invoke() = Unit
}

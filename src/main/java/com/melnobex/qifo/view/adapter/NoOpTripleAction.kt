/*
 * Provides a shared three-argument callback that accepts nullable strings, including all nulls,
 * and ignores them.
 */
package com.melnobex.qifo.view.adapter

/** No-op 三参回调. */
object NoOpTripleAction : (String?, String?, String?) -> Unit {
    override fun invoke(first: String?, second: String?, third: String?) { /* intentionally empty */ }
}

/*
 * Item-click handler for a position that does nothing when invoked.
 */
package com.melnobex.qifo.widget

internal object IntimacyShowViewOnItemClickClosure : (Int) -> Unit { override fun invoke(position: Int) {} }

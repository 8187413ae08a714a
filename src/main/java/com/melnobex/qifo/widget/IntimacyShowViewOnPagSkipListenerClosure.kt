/*
 * No-argument callback that does nothing when invoked.
 */
package com.melnobex.qifo.widget

internal object IntimacyShowViewOnPagSkipListenerClosure : () -> Unit { override fun invoke() {} }

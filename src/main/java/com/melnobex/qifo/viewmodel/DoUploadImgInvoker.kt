/*
 * Forwards a join point's call to BaseFileViewModel's suffixed doUploadImg body with its Uri and
 * optional callback, returning null.
 */
package com.melnobex.qifo.viewmodel

import android.net.Uri
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

/** Calls the body of BaseFileViewModel.doUploadImg for its join point. */
internal class DoUploadImgInvoker : InvokeMethod {
    /**
     * The callback cast is unchecked because its function type is erased at run time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(target: Any?, args: Array<Any?>): Any? {
        (target as BaseFileViewModel).`doUploadImg$$e16b5d9ad8c09dfa26a9dd49048d34e6$$AndroidAOP`(
            args[0] as Uri, args[1] as ((String?) -> Unit)?)
        return null
    }
}

package com.melnobex.qifo.view.web

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

/** Calls the body of H5PayActivity.savePicPermissions for its join point. */
internal class H5SavePicInvoker : InvokeMethod {
    override fun invoke(target: Any?, args: Array<Any?>?): Any? {
        (target as H5PayActivity).`savePicPermissions$$5d9400dbd1d41c476182c2634804f873$$AndroidAOP`()
        return null
    }
}

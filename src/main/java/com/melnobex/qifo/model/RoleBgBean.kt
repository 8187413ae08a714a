/*
 * Holds a mutable url with isEmpty, isUpdate and isAnimating flags and a progressValue, all
 * starting null, false or 0f.
 */
package com.melnobex.qifo.model

data class RoleBgBean(
    var url: String? = null,
    var isEmpty: Boolean = false,
    var isUpdate: Boolean = false,
    var progressValue: Float = 0f,
    var isAnimating: Boolean = false
)

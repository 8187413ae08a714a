/*
 * Groups the rewrite input views; every field is nullable, so check each one before use.
 */
package com.melnobex.qifo.view

import android.view.View
import android.widget.EditText

data class RewriteGroup(
    val llRewrite: View?,
    val ivRewriteSend: View?,
    val etRewrite: EditText?,
    val ivRewriteClose: View?
)

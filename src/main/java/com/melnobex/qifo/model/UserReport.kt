/*
 * Selectable report entry whose title defaults to empty and selection flag to false.
 */
package com.melnobex.qifo.model

data class UserReport(var title: String? = "",var select: Boolean = false)

/*
 * Wraps one optional url string, null when not supplied.
 */
package com.melnobex.qifo.model

data class CdnUrlBean(val url: String? = null)

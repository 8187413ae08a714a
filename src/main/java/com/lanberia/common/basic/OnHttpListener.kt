package com.lanberia.common.basic

/** What a page shows while its view model's request runs. */
interface OnHttpListener {
    fun showLoading(cancelAble: Boolean?, loadingText: String)
    fun hideLoading()
}

/*
 * Version check data whose needUpdateShow reduces its flags and download link to one yes/no
 * answer.
 */
package com.melnobex.qifo.model

data class VersionData(
    var ver: String?,
    var status: Int?,
    var desc: String?,
    var isupdate: Int?,
    var forcedupdate: Int?,
    var download: String?,
) {
    /**
     * An empty or null download gives false. With formHome, isupdate and forcedupdate must both be
     * 1; otherwise isupdate of 1 alone suffices. Nulls count as 0, so isupdate=1 with
     * forcedupdate=null gives false from home but true elsewhere.
     */
    fun needUpdateShow(formHome: Boolean): Boolean {
        if (download.isNullOrEmpty())
            return false
        if (formHome) {
            if ((isupdate ?: 0) == 1 && (forcedupdate ?: 0) == 1)
                return true
        } else {
            if ((isupdate ?: 0) == 1)
                return true
        }
        return false
    }
}

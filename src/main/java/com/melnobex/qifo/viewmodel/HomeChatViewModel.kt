/*
 * Pages through group roles: each loadGroupRoles call either resets nowPage to 1 or advances it,
 * fetches that page, and posts the list plus a success flag. A failed load-more steps the page
 * back, and scriptBean receives a single role's detail from the detail closure.
 */
package com.melnobex.qifo.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lanberia.common.net.data.checkData
import com.melnobex.qifo.model.ScriptBean
import com.melnobex.qifo.net.ApiRequests

class HomeChatViewModel : BaseEventUpViewModel() {

    var nowPage = 1
    var customPageSize = 10
    var scriptBeanList = MutableLiveData<List<ScriptBean>>()
    var getGroupRoleSuccess = MutableLiveData<Boolean>()
    var isRefresh = true

    fun loadGroupRoles(isRefresh: Boolean, showLoading: Boolean = false) {
        this.isRefresh = isRefresh
        if (isRefresh) {
            nowPage = 1
        } else {
            nowPage++
        }
        launchRequest({
            val result = ApiRequests.getGroupRoleList(nowPage, customPageSize).checkData()
            // Only the fetched page is posted, not a merged list; the isRefresh field records
            // which kind of load produced it.
            scriptBeanList.postValue(result.data)
            getGroupRoleSuccess.postValue(true)
        }, {
            if (!isRefresh) {
                // This keeps nowPage on the last loaded page so a retry requests the same page:
                // page 2 loaded, load-more moves to 3, fails, returns to 2.
                nowPage--
            }
            getGroupRoleSuccess.postValue(false)
        }, isLoading = showLoading)


    }

    var scriptBean = MutableLiveData<ScriptBean>()

}

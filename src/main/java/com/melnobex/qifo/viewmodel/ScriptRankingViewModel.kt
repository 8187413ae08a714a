/*
 * Loads a script ranking list, keeping only the first item per key, and refreshes the stored user
 * info; results go to observers through the LiveData fields, and scriptListSuccess reports whether
 * the ranking request worked.
 */
package com.melnobex.qifo.viewmodel

import androidx.lifecycle.MutableLiveData
import app.device.SessionManager
import com.lanberia.common.net.data.checkData
import com.melnobex.qifo.model.ScriptCustomBean
import com.melnobex.qifo.net.ApiRequests
import com.melnobex.qifo.utils.UserInfoManager

/**脚本ViewModel */
class ScriptRankingViewModel : BaseEventUpViewModel() {
    //脚本排列列表相关
    var scriptList = MutableLiveData<List<ScriptCustomBean>>()
    var scriptListSuccess = MutableLiveData<Boolean>()

    fun getScriptRankingList(type: String, category: String?) {
        launchGet(
            {
                val resp = ApiRequests.fetchScriptRankingList(type, category).checkData()
                val list = ArrayList<ScriptCustomBean>()
                val seen = mutableSetOf<String>()
                // 按 role_id（缺失时用 id）去重
                resp.data?.forEach { item ->
                    val key = item.role_id ?: item.id
                    // seen.add returns false for a key already met, so only the first item per key
                    // is kept, in server order. Items whose role_id and id are both null are
                    // dropped, so keys a, b, a give two items.
                    if (key != null && seen.add(key)) {
                        list.add(item)
                    }
                }
                scriptList.postValue(list)
                scriptListSuccess.postValue(true)
            },
            {
                scriptListSuccess.postValue(false)
            }
        )
    }

    fun getUserInfo() {
        // With no session token, the saved user info is cleared and no request is made.
        if (SessionManager.getUserInfo()?.token.isNullOrEmpty()) {
            UserInfoManager.saveUserInfo(null)
            return
        }
        launchGet(
            {
                ApiRequests.fetchUserInfo().checkData().data?.let { data ->
                    UserInfoManager.saveUserInfo(data)
                }
            },
            {
                // If the request fails, the session's own user info is saved again instead.
                SessionManager.getUserInfo()?.let {
                    UserInfoManager.saveUserInfo(it)
                }
            },
            true
        )
    }
}

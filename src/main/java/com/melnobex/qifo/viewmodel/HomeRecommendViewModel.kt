/*
 * Drives the home recommendation feed: a refresh resets paging to page 1 and also fetches the
 * domain list and intimacy level config, while a load-more advances one page. Page results reach
 * observers through scriptBeanList, and the outcome through getHomeScriptListSuccess, both via
 * postValue. Every request here runs through the inherited loadData.
 */
package com.melnobex.qifo.viewmodel

import androidx.lifecycle.MutableLiveData
import app.device.AppSettings
import app.device.SessionManager as UserSession
import com.lanberia.common.net.data.checkData
import com.melnobex.qifo.model.ScriptBean
import com.melnobex.qifo.net.ApiRequests
import com.melnobex.qifo.utils.UserInfoManager
import com.melnobex.qifo.utils.manager.LevelManager

class HomeRecommendViewModel : BaseEventUpViewModel() {
    /**
     * Page last requested; it is incremented before the request on load-more, so after a refresh
     * and two load-mores it is 3.
     */
    var nowPage = 1

    var scriptBeanList = MutableLiveData<List<ScriptBean>>()
    var getHomeScriptListSuccess = MutableLiveData<Boolean>()
    var pageSize = 10
    var refresh = true
    /**
     * Cleared only once a non-null domain list has been stored, so each refresh asks again until
     * that happens.
     */
    var needDomainList = true

    // 加载首页素材列表
    fun loadHomeMaterialList(isRefresh: Boolean) {
        refresh = isRefresh
        if (isRefresh) {
            getDomainList()
            getIntimacyConfig()
            nowPage = 1
        } else {
            nowPage++
        }

        loadData({
            val scriptResponse = checkData(ApiRequests.getScriptList(nowPage, pageSize))
            scriptBeanList.postValue(scriptResponse.data)
            getHomeScriptListSuccess.postValue(true)

        }, {
            getHomeScriptListSuccess.postValue(false)
        }, isRefresh = isRefresh, hasMore = true)
    }


    //域名解析失败
    fun postDomainFail(list: List<String>) {
        loadData({
            // The list is sent as one comma-joined string, e.g. ["x","y"] becomes "x,y".
            checkData(ApiRequests.postDomainFail(list.joinToString(",")))
        })
    }

    fun getDomainList() {
        if (!needDomainList) return

        loadData({
            val response = checkData(ApiRequests.getDomainList())
            response.data?.let {
                AppSettings.setDomains(it)
                needDomainList = false
            }
        })

    }


    //获取亲密度任务等级配置（阶段配置）
    fun getIntimacyConfig() {
        loadData({
            val levelResponse = checkData(ApiRequests.getIntimacyConfig())
            levelResponse.data?.stage.let {
                LevelManager.saveProgress(levelResponse.data?.level, it)
            }

        })
    }

    fun getUserInfo() {
        val userToken = UserSession.userInfo?.token
        // Without a token, saved user info is cleared with null and no request is made.
        if (userToken.isNullOrEmpty()) {
            UserInfoManager.saveUserInfo(null)
            return
        }

        loadData({
            val response = checkData(ApiRequests.getUserInfo())
            response.data?.let {
                UserInfoManager.saveUserInfo(it)
            }
        }, {
            // On failure, falls back to the session's cached user info when there is one.
            UserSession.userInfo?.let { UserInfoManager.saveUserInfo(it) }
        }, showToast = true)
    }
}

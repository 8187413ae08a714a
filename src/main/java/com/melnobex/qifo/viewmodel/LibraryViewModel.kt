/*
 * Holds the state of a paged script list and fetches it, along with categories, ranking labels,
 * role config, script detail and domains, through request blocks that post results to LiveData for
 * observers. Each list load first tries the one-time domain fetch, then moves nowPage and records
 * whether it was a refresh. The category and ranking-label fetches post an empty list on error,
 * and the role-config fetch posts false, so observers still get a value.
 */
package com.melnobex.qifo.viewmodel

import androidx.lifecycle.MutableLiveData

import app.device.AppSettings

import com.lanberia.common.net.data.checkData
import com.melnobex.qifo.model.HomeTab
import com.melnobex.qifo.model.RoleRankLabelBean
import com.melnobex.qifo.model.ScriptBean
import com.melnobex.qifo.net.ApiRequests
import com.melnobex.qifo.utils.AppStorage

import settings.RankingSettings

class LibraryViewModel : BaseEventUpViewModel() {
    var pageSize = 10 //默认10条分页
    var nowPage = 1 //当前页数
    var needDomainList = true
    var scriptBeanList = MutableLiveData<List<ScriptBean>>()
    var scriptBean = MutableLiveData<ScriptBean>()
    var showRanking = MutableLiveData<Boolean>()
    var showBanner = MutableLiveData<Boolean>()
    var rankLabelList = MutableLiveData<List<RoleRankLabelBean>>()
    var getHomeScriptListSuccess = MutableLiveData<Boolean>()
    var homeTab: HomeTab? = null
    var categoryGroups = MutableLiveData<List<HomeTab>>()
    private var refresh = true

    var lastUserId: String? = ""//保存用户id

    /**
     * A refresh resets to page 1; otherwise the page is advanced before the call, so page 2
     * becomes 3. When type is null, the current homeTab code is used.
     */
    fun loadHomeMaterialList(isRefresh: Boolean, type: String? = null) {
        getDomainList()
        refresh = isRefresh
        if (isRefresh) {
            nowPage = 1
        } else {
            ++nowPage
        }
        request({
            // 未指定类型时使用当前 tab 的 code
            val it = ApiRequests.getHomeMaterials(nowPage, pageSize, type ?: homeTab?.code).checkData()
            scriptBeanList.postValue(it.data)
            getHomeScriptListSuccess.postValue(true)
        }, {
            // Undoes the early increment after a failed load-more so that a retry asks for the
            // same page again; a failed refresh stays on page 1.
            if (!isRefresh && nowPage > 1) nowPage--
            getHomeScriptListSuccess.postValue(false)
        })
    }

    fun getScriptDetailInfo(scriptId: String?) {
        // A null or empty id returns at once and posts nothing.
        if (scriptId.isNullOrEmpty()) return
        request({
            val script = ApiRequests.getScriptDetail(scriptId).checkData()
            scriptBean.postValue(script.data)
        }, needLoading = true, cancelable = true)
    }

    fun isRefresh(): Boolean {
        return refresh
    }

    fun setRefresh(refresh: Boolean) {
        this.refresh = refresh
    }

    /**
     * The flag is cleared only when the domain data comes back non-null, so a failed or empty
     * response lets the next list load try again.
     */
    fun getDomainList() {
        if (needDomainList) {
            request({
                ApiRequests.getDomains().checkData().data?.let {
                    AppSettings.setDomains(it)
                    needDomainList = false
                }
            })
        }
    }

    fun getHomeIndexCategory(){
        request({
            val it = ApiRequests.getHomeCategories().checkData()
            val data = ArrayList<HomeTab>()
            // Null data gives an empty list, the same as the error path.
            it.data?.let {
                data.addAll(it)
            }
            categoryGroups.postValue(data)
        }, onError = {
            categoryGroups.postValue(ArrayList())
        })
    }

    fun getRoleConfig() {
        request({
            ApiRequests.getRoleConfig().checkData().data?.let {
                AppStorage.roleConfig = it
                // When the local setting allows ranking, it is shown whatever the server's
                // show_ranking says. Null config data posts nothing.
                if (RankingSettings.isRankingAllowed()) {
                    showRanking.postValue(true)
                } else {
                    showRanking.postValue(it.show_ranking)
                }
            }
        }, onError = {
            showRanking.postValue(false)
        })
    }

    fun getScriptRankingLabel() {
        request({
            val it = ApiRequests.getRankingLabels().checkData()
            val data = ArrayList<RoleRankLabelBean>()
            it.data?.let {
                data.addAll(it)
            }
            rankLabelList.postValue(data)
        }, onError = {
            rankLabelList.postValue(ArrayList())
        })
    }
}

/*
 * Loads a paged list of DiamondBean items, the DiamondTotal and the user profile, posting results
 * to LiveData. Each list load, whether skipped for a missing token, successful or failed, sets
 * lastLoadSuccess before posting an incremented counter to loadToken, so observers should read the
 * flag when the token changes. nowPage is recomputed before each request.
 */
package com.melnobex.qifo.viewmodel

import app.device.SessionManager
import androidx.lifecycle.MutableLiveData
import com.lanberia.common.net.data.checkData
import com.melnobex.qifo.model.DiamondBean
import com.melnobex.qifo.model.DiamondTotal
import com.melnobex.qifo.net.ApiRequests
import com.melnobex.qifo.utils.UserInfoManager

class DiamondViewModel : BaseEventUpViewModel() {


    var nowPage = 1

    var materialList=  MutableLiveData<MutableList<DiamondBean>>()
    var loadToken = MutableLiveData<Long>() // 每次回调递增
    private var loadCounter: Long = 0

    var diamondTotalBean=  MutableLiveData<DiamondTotal>()
    var pageSize =10
    var lastLoadSuccess: Boolean = true

    fun loadMaterialList(isRefresh: Boolean, type :String,list: Int =0){
        val userInfo = SessionManager.getUserInfo()
        val user = userInfo?.token

        // 未登录直接返回空列表，不发送请求
        if (user.isNullOrEmpty()) {
            if (isRefresh) nowPage = 1
            materialList.postValue(mutableListOf())
            // 标记一次成功的空刷新
            lastLoadSuccess = true
            loadCounter++
            loadToken.postValue(loadCounter)
            return
        }

        // The page is derived from the number of items already loaded: with list = 20 and pageSize
        // 10, the next request asks for page 3. A refresh always asks for page 1.
        nowPage = if (isRefresh) {
            1
        }else {
            1 + (list / pageSize)
        }
        launchRequest({
            val id = nowPage.toString()
            val data = ApiRequests.getMineMaterialList(id, pageSize, type)
            val home = data.checkData().data

            val newList = home?.toMutableList()?:  mutableListOf<DiamondBean>()
            materialList.postValue(newList)
            // 标记本次加载成功
            lastLoadSuccess = true

            loadCounter++
            loadToken.postValue(loadCounter)
        },{
            // 标记失败并通知一次结果
            lastLoadSuccess = false
            loadCounter++
            loadToken.postValue(loadCounter)
        })

    }

    /**
     * No failure callback is passed here.
     */
    fun getTotalDiamond(){
        launchRequest({
            val data = ApiRequests.getTotalDiamond()
            val home = data.checkData().data

            diamondTotalBean.postValue(home)
            })

    }

    fun getUserInfo() {
        val userInfo = SessionManager.getUserInfo()
        val user = userInfo?.token

        // Without a token, the stored user info is cleared via saveUserInfo(null) and no request
        // is sent.
        if (user.isNullOrEmpty()) {
            UserInfoManager.saveUserInfo(null)
            return
        }

        launchRequest({
            val data = ApiRequests.getUserInfo()
            val user = data.checkData().data
            if (user != null) {
                UserInfoManager.saveUserInfo(user)
            }
        }, ClearUserInfoOnError, true)
    }

    /**
     * 请求失败时重新保存本地已有的用户信息
     */
    private object ClearUserInfoOnError : (Throwable) -> Unit {
        /**
         * Despite the object's name, this re-saves the session's current user info rather than
         * clearing it. Nothing is saved when the session has none.
         */
        override fun invoke(it: Throwable) {
            val userInfo = SessionManager.getUserInfo()
            if (userInfo != null) {
                UserInfoManager.saveUserInfo(userInfo)
            }
        }
    }
}

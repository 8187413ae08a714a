/*
 * Holds the state of a script chat screen: the night-mode config and its countdown, the gift list,
 * the memory home page and user-info updates. Each load runs through req and publishes its result
 * through LiveData. fetchNightModeData is the shared night-mode path. It stamps the config with
 * the local fetch time in phoneTimber, stores it in specialModeBean, derives
 * nightModeEndTimeMillis, and posts the remaining seconds and sy_status. getNightModeConfig reuses
 * the stored bean until isNightModeExpired is true. Responses are checked with checkDataNotPay,
 * and sceneType is reported as the pay type.
 */
package com.melnobex.qifo.viewmodel

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.device.UiHelper
import app.device.AppSettings
import com.lanberia.common.net.data.BaseResponse
import com.lanberia.common.net.data.checkData
import com.lanberia.common.net.data.checkDataNotPay
import com.melnobex.qifo.model.GiftBean
import com.melnobex.qifo.model.MemoryHomeBean
import com.melnobex.qifo.model.ScriptUserInfoBean
import com.melnobex.qifo.model.SpecialModeBean
import com.melnobex.qifo.model.UserInfoUpdateBean
import com.melnobex.qifo.net.ApiRequests
import com.melnobex.qifo.utils.GiftCache

class ScriptTalkViewModel : BaseScriptTalkViewModel() {
    var sceneType = 0
    /** 夜聊模式配置 */
    var specialModeBean: SpecialModeBean ?= null
    /** 夜间倒计时结束时刻（毫秒时间戳） */
    var nightModeEndTimeMillis = 0L

    var giftBeanList: List<GiftBean> ?= null
    /** 夜间聊天邀请状态 */
    val nightModeStatus = MutableLiveData<Int>()
    /** 剩余秒数 */
    val nightModeCountdownSeconds = MutableLiveData<Int>()
    val testType = MutableLiveData(0)
    val memoryHomeBean = MutableLiveData<MemoryHomeBean>()
    var updateInfoSuccess = MutableLiveData<Boolean>()

    /**
     * Expired when no config is stored or now is past phoneTimber plus inviteRemainingTime
     * seconds. For example, a config fetched at 1,000,000 ms with 30 seconds left expires after
     * 1,030,000 ms.
     */
    private val isNightModeExpired: Boolean
        get() = specialModeBean == null ||
                System.currentTimeMillis() > specialModeBean!!.phoneTimber + (specialModeBean?.inviteRemainingTime ?: 0) * 1000L

    override fun <T> handleResponse(response: BaseResponse<T>): BaseResponse<T> = response.checkDataNotPay()
    override fun getPayType(): Int = sceneType

    //夜聊配置
    fun getNightModeConfig(forceRefresh: Boolean = false, action: (SpecialModeBean) -> Unit = {}) {
        // On the fetch path, action runs only when the response carries data. On the cached path,
        // it runs at once with the stored bean.
        if (forceRefresh || specialModeBean == null || isNightModeExpired) {
            req({
                val bean = fetchNightModeData() ?: return@req
                action.invoke(bean)
            })
        } else {
            specialModeBean?.let { action.invoke(it) }
        }
    }
    // 将隐藏的的三个属性初始化
    internal suspend fun fetchNightModeData(): SpecialModeBean? {
        val response = ApiRequests.fetchNightModeConfig().checkData().apply {
            this.data?.let { config->
                config.phoneTimber = System.currentTimeMillis()
                specialModeBean = config
                if (AppSettings.testMode) {
                    // 测试模式：按 testType 轮换模拟夜聊状态与剩余时长
                    when((testType.value ?: 0) % 5) {
                        1 -> { config.sy_status = 1; config.inviteRemainingTime = 10000 }
                        2 -> { config.sy_status = 1; config.inviteRemainingTime = 10 }
                        3 -> { config.sy_status = 2; config.inviteRemainingTime = 10000 }
                        4 -> { config.sy_status = 2; config.inviteRemainingTime = 10 }
                        else -> {}
                    }
                }
                // Only a non-zero sy_status gets an end time. With phoneTimber 1,000,000 and 10
                // seconds, the end is 1,010,000. Zero clears the end time, so the remaining
                // seconds read 0.
                if (config.sy_status != 0) nightModeEndTimeMillis = config.phoneTimber + config.inviteRemainingTime * 1000L
                else nightModeEndTimeMillis = 0L
                // 更新状态
                nightModeCountdownSeconds.postValue(getNightModeRemainSecondsNow())
            }
        }
        // When the response has no data, 0 is posted as the status.
        val st = response.data?.sy_status?:0
        nightModeStatus.postValue(st)
        return response.data
    }

    /** 拉取礼物列表并缓存 */
    fun getGiftList(needRefresh : Boolean? = false,invoke : (() -> Unit)? = null) {
        // Fetches only when forced or when the cache is null or empty. The else branch does not
        // assign giftBeanList from the cache. The fetch path skips invoke when the response has no
        // data.
        if (needRefresh == true || GiftCache.giftList.isNullOrEmpty()) {
            req({
                ApiRequests.getGiftList().checkData()
                    .data
                    ?.let { list ->
                        // 保存到缓存
                        GiftCache.giftList = list as MutableList<GiftBean>
                        // 更新当前实例的赋值
                        this@ScriptTalkViewModel.giftBeanList = list
                        invoke?.invoke()
                    }
            })
        } else {
            invoke?.invoke()
        }

    }

    /** 获取记忆首页 */
    fun getMemoryHome(roleId: String?) {
        // A null or empty roleId posts nothing.
        if (roleId.isNullOrEmpty()) return
        req({
            ApiRequests.getMemoryHome(roleId).checkData().apply {
                // In test mode, home_is_show is forced to 1 before posting. The posted value may
                // be null.
                if (AppSettings.isTestMode()){
                    data?.home_is_show =1
                }

            }.data.let { memoryHomeBean.postValue(it)}
        })
    }

    fun saveScriptUserSetting(bean:ScriptUserInfoBean?){
        // Saves only when role_id is non-empty; otherwise it just logs a message.
        if (bean?.role_id?.isNotEmpty() == true){
            req(ScriptTalkViewModelSaveScriptUserSettingClosure(bean, this))
        }else{
            UiHelper.logMessage("请退出剧本后，重试")
        }
    }

    fun refreshNightModeOnCountdownEnd() {
        req({ fetchNightModeData() })
    }

    /** 当前剩余秒数 */
    fun getNightModeRemainSecondsNow(): Int {
        if (nightModeEndTimeMillis <= 0L) return 0

        val restMilSecond = nightModeEndTimeMillis - System.currentTimeMillis()
        val restSecond = restMilSecond / 1000
        // Example: 2,500 ms left gives 2. A time past the end gives a negative value, which is
        // clamped to 0.
        return restSecond.toInt().coerceAtLeast(0)
    }

    fun updateUserInfo(imgUri: Uri?,bean: UserInfoUpdateBean) {
        req(ScriptTalkViewModelUpdateUserInfoClosure(imgUri, bean, this), {
            updateInfoSuccess.postValue(false)
        })
    }

    /** The chat's latest message: its intimacy into [roleContact], told to its observers when [notify] (IntimacyShowDelay). */
    fun requestLatestMsg(scriptId: String?, notify: Boolean) {
        req({
            val intimacy = requestHistoryMsg(scriptId, null).checkData().data?.lastOrNull()?.intimacy ?: return@req
            val contact = roleContact.value ?: return@req
            // Stops early when there is no latest intimacy or no contact. With notify, a copy is
            // posted so observers see a new value. Otherwise, the stored contact changes in place
            // without notifying anyone.
            if (notify) roleContact.postValue(contact.copy(intimacy = intimacy)) else contact.intimacy = intimacy
        })
    }

    fun updateIntimacy(intimacy :Int) {
        // Changes the current contact in place, so observers are not told of the new intimacy.
        roleContact?.value?.intimacy = intimacy
    }
}

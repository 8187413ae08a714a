/*
 * Member-pay variant of the script talk view model: it reports pay type 1 and checks responses
 * with checkDataNineModePay. It also caches the night-mode SpecialModeBean and reuses it until it
 * expires. getNightModeConfig first tries the cache through _checkSpecialMode. On a miss it
 * fetches the config, stamps the local fetch time into phoneTimber, caches the bean, and then
 * either runs the action or posts a night_mode_exit event.
 */
package com.melnobex.qifo.viewmodel

import eventbus.EventBusHolder
import com.lanberia.common.net.data.BaseResponse
import com.lanberia.common.net.data.checkData
import com.lanberia.common.net.data.checkDataNineModePay
import com.melnobex.qifo.model.SpecialModeBean
import com.melnobex.qifo.net.ApiRequests
import events.EventKeys

class ScriptTalkMemberViewModel : BaseScriptTalkViewModel() {

    private var specialModeBean: SpecialModeBean? = null

    override fun getPayType(): Int = 1

    override fun <T> handleResponse(response: BaseResponse<T>): BaseResponse<T> =
        response.checkDataNineModePay()

    fun getNightModeConfig(action: (SpecialModeBean) -> Unit = {}) {
        // A non-null result means the cached bean already served the action, so no request is
        // made.
        if (_checkSpecialMode(action) != null) return
        launchRequest(viewModel = this, block = {
            checkData(ApiRequests.getNightModeConfig()).data?.apply {
                // Expiry is counted from this local fetch time, so it must be set before the
                // expiry check below.
                phoneTimber = System.currentTimeMillis()
                setSpecialModeBean(this)
                if (!isSpecialModeExpired()) {
                    action.invoke(this)
                } else {
                    EventBusHolder.get(EventKeys.night_mode_exit).post("深夜私语暂未开放，敬请期待")
                }
            }
        })
    }

    // Runs the action with the cached bean while it is still valid; an expired bean is dropped.
    private fun _checkSpecialMode(action: (SpecialModeBean) -> Unit): Boolean? {
        specialModeBean?.apply {
            if (!isSpecialModeExpired()) {
                action.invoke(this)
                return true
            } else {
                specialModeBean = null
            }
        }
        return null
    }

    /**
     * The bean is valid for inviteRemainingTime seconds after phoneTimber. For example, if it was
     * fetched at 1,000,000 ms with 30 seconds remaining, it expires after 1,030,000 ms.
     */
    private fun isSpecialModeExpired() = specialModeBean == null || (System.currentTimeMillis() > (specialModeBean!!.phoneTimber + specialModeBean!!.inviteRemainingTime * 1000L))

    private fun setSpecialModeBean(specialModeBean: SpecialModeBean?) {
        this.specialModeBean = specialModeBean
    }
}

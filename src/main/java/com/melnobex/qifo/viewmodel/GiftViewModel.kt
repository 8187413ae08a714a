/*
 * Sends a gift for a script, then stores the server's coin balance on the saved user and the reply
 * on the gift before posting true to sendGiftSuccess, so observers can read sendGiftBean when
 * notified. Calls without a token or scriptId return with no request.
 */
package com.melnobex.qifo.viewmodel

import androidx.lifecycle.MutableLiveData
import app.device.SessionManager as UserSession
import com.lanberia.common.basic.BaseViewModel
import com.lanberia.common.net.ApiException
import com.lanberia.common.net.data.checkDataNotPay
import com.melnobex.qifo.exts.toPlainNumberString
import com.melnobex.qifo.model.GiftBean
import com.melnobex.qifo.net.ApiRequests
import com.melnobex.qifo.utils.UserInfoManager
import eventbus.EventBusHolder
import events.EventKeys

class GiftViewModel : BaseViewModel() {
    var sendGiftSuccess: MutableLiveData<Boolean> = MutableLiveData()
    var sendGiftBean: GiftBean? = null

    fun sendGift(item: GiftBean, scriptId:String?) {
        if (UserSession.userInfo?.token.isNullOrEmpty() || scriptId.isNullOrEmpty()) {
            return
        }
        this.launch({
            val payMsgResp = ApiRequests.sendGift(item.id.toString(), scriptId).checkDataNotPay()
            val bean = payMsgResp.data
            val user = UserSession.userInfo
            if (user != null) {
                val coinString = bean?.user_coin?.toPlainNumberString()
                user.coin = coinString
                UserInfoManager.saveUserInfo(user)
            }
            // Absent intimacy or text become "0" and "", so item gets strings, not null.
            val scriptFinalIntimacy = bean?.intimacy ?: "0"
            item.scriptFinalIntimacy = scriptFinalIntimacy
            val replyText = bean?.text ?: ""
            item.text = replyText
            sendGiftBean = item
            sendGiftSuccess.postValue(true)
        },{
            // Only code 40021 on the cause triggers the coin pop-up event; no failure posts to
            // sendGiftSuccess.
            if (it.cause is ApiException && (it.cause as ApiException).code == 40021) {
                EventBusHolder.getEvent(EventKeys.pay_coin_pop_show).post(true)
            }
        })
    }
}

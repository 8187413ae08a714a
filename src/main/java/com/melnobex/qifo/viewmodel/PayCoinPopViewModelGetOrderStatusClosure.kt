/*
 * Checks one order's payment status and decides the next step: when paid, announce a refresh and
 * reload the user; otherwise retry after 1.5 seconds through getOrderStatus or, once pollCount
 * reaches 3, give up with a payment tip or toast. It reads and resets pollCount but does not raise
 * it.
 */
package com.melnobex.qifo.viewmodel

import eventbus.EventBusHolder
import toast.ToastUtils as ToastUtils2
import com.lanberia.base.AppContextHolder
import com.lanberia.common.net.RetrofitClient
import com.lanberia.common.net.data.checkData
import com.melnobex.qifo.model.CreateOrderBean
import com.melnobex.qifo.net.QifoApiService
import events.EventKeys
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class PayCoinPopViewModelGetOrderStatusClosure(
    private val order: CreateOrderBean,
    private val viewModel: PayCoinPopViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val api = RetrofitClient.getInstance(AppContextHolder.context)
            .getDefault(QifoApiService::class.java)
        val data = checkData(api.fetchOrderStatus(order.rid)).data
        // A null data body ends the check with no event, no retry and no result.
        data?.let {
            // Status "2" means the order has been paid
            if (it.status == "2") {
                EventBusHolder.channel(EventKeys.memory_pay_refresh).post(true)
                viewModel.pollCount = 0
                viewModel.getUserInfo()
            } else {
                // With pollCount at 3 or more the check gives up; below that it waits and asks
                // again.
                if (viewModel.pollCount >= 3) {
                    viewModel.pollCount = 0
                    if (viewModel.isWechatPay) {
                        val wechatPayTip =
                            viewModel.wechatPayBean?.wechat_pay_tip ?: "支付存在延时，如已支付，可2分钟后在个人中心刷新或联系我们"
                        EventBusHolder.channel(EventKeys.pay_wechat_tip).post(wechatPayTip)
                    } else {
                        ToastUtils2.show("充值失败，如果已支付，请联系我们")
                    }
                    // Both failure paths post false and set paySuccess to false for observers.
                    EventBusHolder.channel(EventKeys.memory_pay_refresh).post(false)
                    viewModel.paySuccess.postValue(false)
                } else {
                    delay(1500)
                    viewModel.getOrderStatus()
                }
            }
        }
    }
}

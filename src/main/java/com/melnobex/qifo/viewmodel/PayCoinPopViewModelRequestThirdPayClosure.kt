/*
 * Asks the server to pay an existing order with the chosen pay type and hands the returned pay URL
 * to the view model; a response without data does nothing.
 */
package com.melnobex.qifo.viewmodel

import com.lanberia.common.net.data.checkData
import com.melnobex.qifo.model.PayTypeBean
import com.melnobex.qifo.net.ApiRequests
import kotlinx.coroutines.CoroutineScope

internal class PayCoinPopViewModelRequestThirdPayClosure(
    private val orderNum: String?,
    private val payTypeBean: PayTypeBean?,
    private val viewModel: PayCoinPopViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        checkData(ApiRequests.requestOrderPay(orderNum, payTypeBean?.code)).data?.let {
            // A null payUrl becomes an empty string, and the flag is true only when the pay type
            // is exactly "wechat".
            viewModel.openPayUrl(it.payUrl ?: "", "wechat" == payTypeBean?.type)
        }
    }
}

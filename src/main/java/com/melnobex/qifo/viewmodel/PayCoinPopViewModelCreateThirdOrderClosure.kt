/*
 * Creates a third-party order for a pay package and then starts paying it, unless the server
 * answers with code 40022, in which case the server's message goes to showError.
 */
package com.melnobex.qifo.viewmodel

import com.lanberia.common.net.data.checkDataNot40022
import com.melnobex.qifo.model.PayTypeBean
import com.melnobex.qifo.net.ApiRequests
import kotlinx.coroutines.CoroutineScope

internal class PayCoinPopViewModelCreateThirdOrderClosure(
    private val payPackageId: String,
    private val payTypeBean: PayTypeBean?,
    private val objId: String?,
    private val viewModel: PayCoinPopViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val response =
            checkDataNot40022(
                ApiRequests.createThirdPartyOrder(payPackageId, payTypeBean?.code, objId)
            )
        // Code 40022: show the server's message instead of continuing to pay
        if (40022 == response.code) {
            viewModel.showError.postValue(response.msg ?: "")
        } else {
            val data = response.data
            // The order is stored before requestThirdPay runs; a null order still calls it, with a
            // null rid.
            viewModel.createOrderBean = data
            viewModel.requestThirdPay(data?.rid, payTypeBean)
        }
    }
}

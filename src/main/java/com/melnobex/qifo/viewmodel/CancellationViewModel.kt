/*
 * Sends one account cancellation request while the loading indicator is shown, and reports success
 * to observers through LiveData.
 */
package com.melnobex.qifo.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lanberia.common.basic.BaseViewModel
import com.lanberia.common.net.data.checkData
import com.melnobex.qifo.net.ApiRequests

class CancellationViewModel : BaseViewModel() {
    var cancellationSuccess = MutableLiveData<Boolean>()
    fun sendCancellation() {
        launch({
            val response = ApiRequests.sendCancellation()
            checkData(response)
            // This runs only if checkData returns. postValue can be called from any thread.
            cancellationSuccess.postValue(true)
        }, showLoading = true)
    }

}

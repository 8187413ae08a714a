/*
 * Runs feedback API calls through the base launch helper and publishes outcomes as LiveData:
 * postFeedBack posts true or false to feedbackSuccess, and getFeedBackList posts the fetched list
 * or null to feedbackList.
 */
package com.melnobex.qifo.viewmodel

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.lanberia.common.basic.BaseViewModel
import com.lanberia.common.net.data.checkData
import com.melnobex.qifo.model.FeedbackBean
import com.melnobex.qifo.net.ApiRequests

class FeedBackViewModel: BaseViewModel() {
    var feedbackSuccess:MutableLiveData<Boolean> = MutableLiveData()
    var feedbackList:MutableLiveData<MutableList<FeedbackBean>> = MutableLiveData()

    fun postFeedBack(content: String?, mobile: String?, imgList: List<Uri>?) {
        this.launch({
            ApiRequests.postFeedBack(content, mobile, imgList).checkData()
            feedbackSuccess.postValue(true)
        },{
            feedbackSuccess.postValue(false)
        }, isShowDialog = true)
    }

    fun getFeedBackList() {
        this.launch({
            val feedbackListResp = ApiRequests.getFeedBackList().checkData()
            // A null data field posts null, the same value the second block posts, so observers
            // see both cases as no list.
            feedbackList.postValue(feedbackListResp.data?.toMutableList())
        },{
            feedbackList.postValue(null)
        })
    }
}

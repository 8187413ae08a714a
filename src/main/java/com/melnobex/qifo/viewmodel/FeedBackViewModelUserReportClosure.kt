package com.melnobex.qifo.viewmodel

import com.lanberia.common.net.data.checkData
import com.melnobex.qifo.net.ApiRequests
import kotlinx.coroutines.CoroutineScope

// Sends a user report and flags success once the response passes the check.
internal class FeedBackViewModelUserReportClosure(
    private val type: String,
    private val content: String,
    private val emailOrPhone: String,
    private val viewModel: FeedBackViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        ApiRequests.userReport(type, content, emailOrPhone).checkData()?.let {
            viewModel.feedbackSuccess.postValue(true)
        }
    }
}

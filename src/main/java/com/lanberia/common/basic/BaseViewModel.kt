package com.lanberia.common.basic

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.lanberia.common.net.ExceptionUtil
import messages.logMessage
import toast.ToastUtils2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class BaseViewModel : ViewModel(), ViewModelLifecycle {

    companion object {
        /**
         * The returned factory always hands back this same instance.
         */
        fun createFactory(viewModel: BaseViewModel): ViewModelProvider.Factory {
            return ViewModelFactory(viewModel)
        }
    }

    override fun onCreate() {}

    override fun onStart() {}

    override fun onResume() {}

    override fun onPause() {}

    override fun onStop() {}

    override fun onDestroy() {}

    override fun onAny(owner: LifecycleOwner, event: Lifecycle.Event) {}

    /**
     * Until a listener is set, the loading dialog calls are skipped.
     */
    private var onHttpListener: OnHttpListener? = null

    fun setOnHttpListener(onHttpListener: OnHttpListener) {
        this.onHttpListener = onHttpListener
    }

    /**
     * 使用在ui协程
     * @param block 稍后在协程中执行的逻辑
     */
    suspend fun CoroutineScope.launchOnUI(block: suspend CoroutineScope.() -> Unit) =
        withContext(Dispatchers.Main) { block() }

    /**
     * 使用在io协程
     * @param block 稍后在协程中执行的逻辑
     */
    suspend fun CoroutineScope.launchOnIO(block: suspend CoroutineScope.() -> Unit) =
        withContext(Dispatchers.IO) { block() }

    /** 在 viewModelScope 中执行 block，统一处理加载框、错误提示和完成回调 */
    fun ViewModel.launch(
        block: suspend CoroutineScope.() -> Unit,
        onError: (Throwable) -> Unit = { _ -> },
        showToast: Boolean = true,
        showLoading: Boolean = false,
        cancelAble: Boolean = false,
        loadingText: String? = "",
        onComplete: () -> Unit = {}
    ) {
        // Failures in block are caught here, so the loading dialog is hidden and onComplete runs
        // exactly once on either path.
        viewModelScope.launch {
            runCatching {
                if (showLoading) {
                    // A null text is passed as an empty string.
                    onHttpListener?.showLoading(cancelAble, loadingText ?: "")
                }
                block()
            }.onFailure {
                // The converted exception only picks the message. onError still receives the
                // original throwable.
                val exception = ExceptionUtil.catchException(it)
                if (showLoading) onHttpListener?.hideLoading()
                // Messages equal to "Job was cancelled" or "toast_empty" are never shown, and
                // "Connection reset" messages are only logged.
                if (showToast && exception.message != "Job was cancelled" && exception.message != "toast_empty") {
                    if (!exception.message.isNullOrEmpty()) {
                        if (exception.message?.contains("Connection reset", ignoreCase = true) == true) {
                            logMessage("服务出错，请稍后重试~")
                        } else {
                            ToastUtils2.show(exception.message)
                        }
                    } else {
                        logMessage("系统出错，请稍后重试")
                    }
                }
                onError(it)
                onComplete()
            }.onSuccess {
                if (showLoading) onHttpListener?.hideLoading()
                onComplete()
            }
        }
    }
}

/*
 * Runs view-model work in coroutines under one shared loading and error policy. The many entry
 * points, such as request, req, launchGo and tryRun, all feed the launch extension. That extension
 * folds its alias parameters into one set and hands them to launchIn. launchIn shows and hides a
 * loading dialog through the OnHttpListener given to setOnHttpListener, runs the block, then
 * toasts or logs errors and calls onError and onComplete. The lifecycle overrides are empty hooks.
 */
package com.lanberia.common.basic

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.lanberia.common.net.ExceptionUtil
import app.device.UiHelper.logMessage
import toast.ToastUtils as ToastUtils2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class BaseViewModel : ViewModel(), ViewModelLifecycle {

    companion object {
        /**
         * Both factory helpers wrap the given instance, so a provider built with them returns that
         * same object.
         */
        fun createFactory(viewModel: BaseViewModel): ViewModelProvider.Factory {
            return ViewModelFactory(viewModel)
        }

        fun factory(viewModel: BaseViewModel): ViewModelProvider.Factory = createFactory(viewModel)
    }

    override fun onCreate() {}

    override fun onStart() {}

    override fun onResume() {}

    override fun onPause() {}

    override fun onStop() {}

    override fun onDestroy() {}

    override fun onAny(owner: LifecycleOwner, event: Lifecycle.Event) {}

    /**
     * Receives the loading show and hide requests; while it is null, the loading steps in launchIn
     * do nothing.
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
        block: suspend CoroutineScope.() -> Unit = {},
        onError: (Throwable) -> Unit = { _ -> },
        showToast: Boolean = true,
        showLoading: Boolean = false,
        cancelAble: Boolean = false,
        loadingText: String? = "",
        onComplete: () -> Unit = {},
        // the same under the names the view models call it with
        onSuccess: suspend CoroutineScope.() -> Unit = block,
        error: (Throwable) -> Unit = onError,
        showErrorToast: Boolean = showToast,
        showError: Boolean = showErrorToast,
        isShowError: Boolean = showError,
        showProgress: Boolean = showLoading,
        isShow: Boolean = showProgress,
        isShowLoading: Boolean = isShow,
        isShowDialog: Boolean = isShowLoading,
        // async: block runs on the IO dispatcher; cancelByLifecycle = false: it outlives the view model
        async: Boolean = false,
        cancelByLifecycle: Boolean = true
    ): Unit = launchIn(if (cancelByLifecycle) viewModelScope else GlobalScope, onSuccess, error, isShowError,
        isShowDialog, cancelAble, loadingText, onComplete, async)

    /**
     * Runs block in scope with the shared policy: showLoading before the block, hideLoading after
     * it on either path, and onComplete always last. Example: a block that throws, with
     * showLoading and showToast true, gives showLoading, hideLoading, a toast of the mapped
     * message, onError, then onComplete.
     */
    private fun launchIn(
        scope: CoroutineScope,
        block: suspend CoroutineScope.() -> Unit,
        onError: (Throwable) -> Unit,
        showToast: Boolean,
        showLoading: Boolean,
        cancelAble: Boolean,
        loadingText: String?,
        onComplete: () -> Unit,
        async: Boolean
    ) {
        scope.launch {
            // Any throwable from the block or from the loading call lands in onFailure, so it does
            // not escape the launched coroutine.
            runCatching {
                if (showLoading) {
                    onHttpListener?.showLoading(cancelAble, loadingText ?: "")
                }
                // With async, only the block runs on Dispatchers.IO. Afterwards the coroutine
                // resumes on the scope's dispatcher, so the hide and the callbacks below run back
                // there.
                if (async) withContext(Dispatchers.IO, block) else block()
            }.onFailure {
                // The mapped exception only decides the toast text; onError below still gets the
                // raw throwable.
                val exception = ExceptionUtil.catchException(it)
                if (showLoading) onHttpListener?.hideLoading()
                // No toast when showToast is false or the mapped message equals either of these
                // two strings exactly. Otherwise a null or empty message and a connection-reset
                // message are only logged, and every other message is shown as a toast.
                if (showToast && exception.message != "Job was cancelled" && exception.message != "toast_empty") {
                    if (!exception.message.isNullOrEmpty()) {
                        // The match ignores case and looks anywhere in the message.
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

    /** launch as the request helpers call it: (block, onError, showErrorToast, showLoading), under their names */
    fun launchRequest(
        block: suspend CoroutineScope.() -> Unit = {},
        onError: (Throwable) -> Unit = {},
        showErrorToast: Boolean = true,
        showLoading: Boolean = false,
        isShowErrorToast: Boolean = showErrorToast,
        isLoading: Boolean = showLoading,
        isShowLoading: Boolean = isLoading,
        autoLoading: Boolean = isShowLoading,
        showGlobalLoading: Boolean = true,
        errorMsg: (Throwable) -> Unit = onError,
        errorEvent: (Throwable) -> Unit = errorMsg,
        viewModel: ViewModel = this,
        apiResult: suspend CoroutineScope.() -> Unit = block,
        request: suspend CoroutineScope.() -> Unit = apiResult
    ) = viewModel.launch(request, errorEvent, isShowErrorToast, autoLoading && showGlobalLoading)

    /**
     * showDialog, which defaults to needLoading, becomes launch's showLoading. Inside launch each
     * alias defaults to the one before it, so the value flows through showProgress, isShow and
     * isShowLoading to isShowDialog, which is what launchIn reads. Example: needLoading = true
     * gives a dialog, but needLoading = true with showDialog = false gives none.
     */
    fun request(
        block: suspend CoroutineScope.() -> Unit,
        onError: (Throwable) -> Unit = {},
        needLoading: Boolean = false,
        cancelable: Boolean = false,
        showDialog: Boolean = needLoading
    ) = launch(block, onError, showLoading = showDialog, cancelAble = cancelable)

    /**
     * Keeps launch's defaults: errors are toasted, no dialog is shown, and the work is cancelled
     * with viewModelScope.
     */
    fun req(block: suspend CoroutineScope.() -> Unit, onError: (Throwable) -> Unit = {}) = launch(block, onError)

    /**
     * These four arguments fill launch's first four positions: block, onError, showToast and
     * showLoading.
     */
    fun launchGo(
        block: suspend CoroutineScope.() -> Unit,
        error: (Throwable) -> Unit = {},
        showError: Boolean = true,
        showLoading: Boolean = false
    ) = launch(block, error, showError, showLoading)

    /**
     * Same positional mapping as launchGo, under other parameter names.
     */
    fun tryRun(
        block: suspend CoroutineScope.() -> Unit,
        onError: (Throwable) -> Unit = {},
        showErrorToast: Boolean = true,
        showLoading: Boolean = false
    ) = launch(block, onError, showErrorToast, showLoading)

    /**
     * Never shows a loading dialog; showToast reaches launchIn through showErrorToast, showError
     * and isShowError.
     */
    fun launchGet(
        block: suspend CoroutineScope.() -> Unit,
        onError: (Throwable) -> Unit = {},
        showToast: Boolean = true
    ) = launch(block, onError, showToast)

    /** A page load: isRefresh and hasMore tell which page it is; the caller keeps the page count. */
    fun loadData(
        block: suspend CoroutineScope.() -> Unit,
        onError: (Throwable) -> Unit = {},
        isRefresh: Boolean = false,
        hasMore: Boolean = true,
        showToast: Boolean = false
    ) = launch(block, onError, showToast)

    /**
     * Only the block is given, so errors are toasted and the work stops when the view model is
     * cleared.
     */
    fun requestAsync(block: suspend CoroutineScope.() -> Unit) = launch(block)

    /**
     * async = true moves only the block onto Dispatchers.IO; the loading calls and callbacks stay
     * on viewModelScope's main dispatcher.
     */
    fun ioScope(block: suspend CoroutineScope.() -> Unit) = launch(block, async = true)

    /**
     * Does not call withContext itself. It launches in viewModelScope, using showDialog as the
     * loading flag and loadingMsg as the dialog text.
     */
    fun launchOnUI(
        block: suspend CoroutineScope.() -> Unit,
        errorCallBack: (Throwable) -> Unit = {},
        showDialog: Boolean = false,
        loadingMsg: String? = ""
    ) = launch(block, errorCallBack, showLoading = showDialog, loadingText = loadingMsg)
}

/*
 * Fetches a script's detail by scriptId, stores the author uid on the view model and posts the
 * detail to one of two LiveData holders chosen by isSimple.
 */
package com.melnobex.qifo.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lanberia.common.net.data.checkData
import com.melnobex.qifo.model.ScriptBean
import com.melnobex.qifo.net.ApiRequests
import kotlinx.coroutines.CoroutineScope

internal class BaseScriptTalkViewModelGetScriptDetailInfoClosure(
    private val scriptId: String,
    private val viewModel: BaseScriptTalkViewModel,
    private val isSimple: Boolean?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = checkData(ApiRequests.getScriptDetail(scriptId))
        viewModel.authorId = result.data?.uid
        // Only an explicit true selects simpleScriptBean, while false and null both go to
        // scriptBean; authorId is set first, even to null when data is missing.
        if (isSimple == true) {
            (viewModel.simpleScriptBean as MutableLiveData<ScriptBean?>).postValue(result.data)
        } else {
            (viewModel.scriptBean as MutableLiveData<ScriptBean?>).postValue(result.data)
        }
    }
}

/*
 * Uploads a single image given as a Uri. The image is sent as a JSON array holding one prefixed
 * base64 string, and the first url in the response is returned. doUploadImg routes each call
 * through a lazily built AndroidAopJoinPoint carrying the CheckLogin annotation. That join point
 * reaches the long-named method, which does the work inside launchRequest and posts uploadProgress
 * as 0, then 100 or -1. doUploadImgAwait turns that callback form into a suspend call.
 * doUploadImgSuspend repeats the same request directly in the caller's coroutine, without progress
 * updates or the join point.
 */
package com.melnobex.qifo.viewmodel

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.lanberia.base.AppContextHolder
import com.lanberia.base.bean.SimpleBean
import com.lanberia.common.net.RetrofitClient
import com.lanberia.common.net.data.checkData
import com.blankj.utilcode.util.UriUtils
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint
import com.google.gson.Gson
import com.melnobex.qifo.aop.annotations.CheckLogin
import com.melnobex.qifo.net.QifoApiService
import imageutil.ImageBase64Util
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

open class BaseFileViewModel : BaseEventUpViewModel() {

    // 懒加载缓存的 AOP 调用代理
    @Volatile private var cachedInvoker: AndroidAopJoinPoint? = null
    // 表示百分比进度，-1表示失败
    val uploadProgress = MutableLiveData<Int>()

/**
     * 图片上传
     * 单张进行上传
     */
// @CheckLogin 注解：AOP 会拦截 doUploadImg
@CheckLogin
fun doUploadImg(uri: Uri, onSuccess: ((String?) -> Unit)?) { //回调成功传递图片地址url onSuccess
        // 首次调用时创建并缓存调用代理，之后经代理转发到织入后的原方法
        if (cachedInvoker == null) {
            // The second null check inside the lock stops two threads that both saw null from
            // building two invokers. Because the field is @Volatile, other threads see the invoker
            // once it is assigned.
            synchronized(this) {
                if (cachedInvoker == null) {
                    val invoker = AndroidAopJoinPoint(
                        "com_melnobex_qifo_viewmodel_BaseFileViewModel\$Invoke39bbc21de4df2921234a39e7601fe600",
                        BaseFileViewModel::class.java,
                        "doUploadImg",
                        "doUploadImg\$\$e16b5d9ad8c09dfa26a9dd49048d34e6\$\$AndroidAOP",
                        false,
                        this
                    )
                    invoker.setCutMatchClassNames(arrayOf<String>())
                    // The argument classes and names follow the order of the array passed to
                    // joinPointExecute below: uri first, then onSuccess.
                    invoker.setArgClasses(arrayOf<Class<*>>(Uri::class.java, Function1::class.java))
                    invoker.setParamNames(arrayOf("uri", "onSuccess"))
                    invoker.setReturnClass(Void.TYPE)
                    invoker.setInvokeMethod(DoUploadImgInvoker(), false)
                    cachedInvoker = invoker
                }
            }
        }
        // 调用代理
        cachedInvoker!!.joinPointExecute(arrayOf(uri, onSuccess), null)
    }

    /**
     * Its name matches the target-method string given to AndroidAopJoinPoint above, which is how
     * the join point reaches this body.
     */
    fun `doUploadImg$$e16b5d9ad8c09dfa26a9dd49048d34e6$$AndroidAOP`(uri: Uri, onSuccess: ((String?) -> Unit)?) {
        uploadProgress.postValue(0) // 开始上传，进度0
        launchRequest({
            val arrImg = ArrayList<String>()
            val base64 = ImageBase64Util.convertImageToBase64WithPrefix(UriUtils.uri2File(uri))
            arrImg.add(base64)
            // For one image this gives a one-element JSON array string such as ["<base64>"], which
            // is sent as the file field.
            val images = Gson().toJsonTree(arrImg).toString()

            val apiService = RetrofitClient.getInstance(AppContextHolder.context)
                .getDefault(QifoApiService::class.java)
            val response = SimpleBean(file = images)
            val m = apiService.uploadFeedback(response).checkData()
            val urls = m.data
            // Only the first url is passed on. A null or empty list counts as failure: -1 is
            // posted and onSuccess gets null, so the caller still receives a callback.
            if (urls != null && urls.isNotEmpty()) {
                onSuccess?.invoke(m.data?.get(0).toString())
                uploadProgress.postValue(100) // 完成，进度100
            } else {
                uploadProgress.postValue(-1) // 失败标志
                onSuccess?.invoke(null)
            }
        }, {
            // The second block of launchRequest reports the same failure signal as an empty url
            // list.
            uploadProgress.postValue(-1) // 失败标志
            onSuccess?.invoke(null)
        }, true)
    }

    // 封装 doUploadImg 为挂起函数，上层直接调用 suspend 即可
    suspend fun doUploadImgAwait(uri: Uri): String? = suspendCancellableCoroutine { cont ->
        doUploadImg(uri) { url ->
            cont.resume(url)
        }
    }

    suspend fun uploadImgSuspend(uri: Uri): String? {
        return doUploadImgSuspend(uri)
    }

    /**
     * Sends the same request as the join-point path but runs in the caller's coroutine. It posts
     * no uploadProgress values, and anything thrown along the way reaches the caller instead of a
     * failure block.
     */
    suspend fun doUploadImgSuspend(uri: Uri): String? {
        val arrImg = ArrayList<String>()
        val base64 = ImageBase64Util.convertImageToBase64WithPrefix(UriUtils.uri2File(uri))
        arrImg.add(base64)
        val images =
            Gson().toJsonTree(arrImg).toString()
        val apiService = RetrofitClient.getInstance(AppContextHolder.context)
            .getDefault(QifoApiService::class.java)
        val response = SimpleBean(file = images)
        val m = apiService.uploadFeedback(response).checkData()
        // getOrNull does not throw on an empty list. For example, [] gives null, and ["a","b"]
        // gives "a".
        return m.data?.getOrNull(0) // 只有list有数据才返回
    }
}

/*
 * Runs the main screen's startup work: it checks the entry package, upgrade info, the user session
 * and the saved draft, sets the CDN root, and downloads one theater zip early. Results go out
 * through LiveData with postValue, because they are set inside launchGo blocks. Shared state is
 * the preloadStarted flag and the cached time-travel list. deviceLogin always ends in getUserInfo,
 * and applyCdnUrl sets the theater root before it calls refreshCdnUrl.
 */
package com.melnobex.qifo.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.lanberia.base.bean.UserInfo
import com.lanberia.common.bean.DataReportInterface
import com.lanberia.common.net.data.checkData
import com.lanberia.common.net.data.checkDataNot401
import com.chat.theater.TheaterConfig
import com.chat.theater.preload.TheaterPreloadManager
import com.google.gson.Gson
import com.melnobex.qifo.model.EntryPackageBean
import com.melnobex.qifo.model.ScriptSaveModel
import com.melnobex.qifo.model.TimeTravelScriptBean
import com.melnobex.qifo.model.VersionData
import com.melnobex.qifo.net.ApiRequests
import com.melnobex.qifo.utils.AppStorage
import com.melnobex.qifo.utils.UserInfoManager
import app.device.SessionManager
import logging.AppLogger

class MainViewModel : DataReportViewModel() {

    /** 首屏剧本 zip 预下载只触发一次。 */
    private var preloadStarted = false

    /** 缓存「时光回溯」列表接口 data。 */
    var timeTravelScriptsCache: List<TimeTravelScriptBean>? = null

    var versionData = MutableLiveData<VersionData?>()

    var entryPackageBean = MutableLiveData<EntryPackageBean?>()


    /**
     * Index 2 is the third list entry. If the list has fewer than three items, getOrNull returns
     * null and nothing is preloaded.
     */
    private val firstScreenPosition: Int = 2

    val draftScriptBean = MutableLiveData<ScriptSaveModel?>()



    fun getEntryPackage() {
        val token = SessionManager.userInfo?.token
        // With no token, no request is sent, but observers still get an explicit null.
        if (token.isNullOrEmpty()) {
            entryPackageBean.postValue(null)
            return
        }
        // phoneTime is stamped with the device clock when the response arrives, not when the
        // request is sent.
        launchGo(block = {
            val data: EntryPackageBean? = ApiRequests.entryPackage().checkData().data
            data?.phoneTime = System.currentTimeMillis()
            entryPackageBean.postValue(data)
        })
    }

    fun preloadFirstScreenTheaterZip(context: Context) {
        if (preloadStarted) return
        // The flag is set before the request starts. A second call returns at once, even if the
        // first one failed, so this instance never retries the preload.
        preloadStarted = true

        // The whole list is cached before the position check, so it is kept even when no preload
        // happens. A missing template id or first zip URL ends the block quietly.
        launchGo(block = {
            val data = ApiRequests.getTimeTravelScripts().checkData().data
            if (data == null) {
                return@launchGo
            }
            timeTravelScriptsCache = data

            // 取列表中下标为 firstScreenPosition 的那条
            val script = data.getOrNull(firstScreenPosition) ?: return@launchGo
            val templateId = script.h5_template_id ?: return@launchGo
            val zipUrl = script.h5_package_url_list_1 ?: return@launchGo

            val request = TheaterPreloadManager.PreloadRequest(
                dramaId = templateId,
                version = script.h5_version,
                hash = script.h5_package_hash,
                zipUrlList1 = zipUrl,
                zipUrlList2 = script.h5_package_url_list_2,
                title = "[首屏提前]${script.title ?: ""}",
                preloadUrls = emptyList(),
                extraUrls = emptyList(),
            )
            AppLogger.tag("TheaterPerf")
                .d("首屏提前预下载zip: templateId=$templateId pos=$firstScreenPosition title=${script.title} zip=$zipUrl")
            TheaterPreloadManager.preload(
                context = context.applicationContext,
                request = request,
                forceDownload = true,
            )
        }, showError = false)
    }

    /** 用本地保存的 CDN 地址更新剧场默认根路径（保证以 / 结尾），再刷新 CDN 地址。 */
    fun applyCdnUrl() {
        // An absent or blank stored URL leaves the root unchanged. trimEnd removes every trailing
        // slash before one is added back, so "cdn/a//" becomes "cdn/a/".
        AppStorage.getCdnUrl()?.takeIf { it.isNotBlank() }?.let { sourceUrl ->
            TheaterConfig.DEFAULT_CDN_ROOT = sourceUrl.trimEnd('/') + "/"
        }
        // The refresh runs whether or not a stored URL was applied.
        refreshCdnUrl()
    }

    fun postEntryClose() {
        launchGo(block = MainViewModelPostEntryCloseClosure())
    }

    fun refreshCdnUrl() {
        launchGo(block = MainViewModelRefreshCdnUrlClosure(), showError = false)
    }

    override fun deviceLogin() {
        // The token is read inside the withOaid callback. Device login runs only when there is no
        // token, and it saves user info only if the response carries data.
        SessionManager.withOaid {
            var token = SessionManager.token
            if (token.isNullOrEmpty()) {
                AppLogger.d("tag---------设备登录接口调用")
                launchGo(block = {
                    val response = ApiRequests.deviceLogin().checkDataNot401()
                    val userInfo: UserInfo? = response.data
                    if (userInfo != null) UserInfoManager.saveUserInfo(userInfo)
                    DataReportInterface.postActivationRequestSuccess = true
                    AppLogger.d("tag---------设备号登录成功")
                    getUserInfo()
                }, error = {
                    AppLogger.d("tag----设备号登录失败" + Gson().toJson(it))

                }, showError = false, true)
            } else {
                // An existing token counts as activated without calling the login endpoint.
                DataReportInterface.postActivationRequestSuccess = true
                getUserInfo()
            }
        }
    }

    fun getDraftScript() {
        // The draft is read from local storage inside launchGo, and errors are dropped.
        launchGo(block = {
            draftScriptBean.postValue(AppStorage.draftScript)
        }, error = { })
    }

    fun getVersionIndex() {
        // A null result posts nothing, so observers keep the previous VersionData.
        launchGo(block = {
            val newVersion: VersionData? = ApiRequests.getUpgrade().checkData().data
            if (newVersion != null)
                versionData.postValue(newVersion)
        })
    }

    fun getUserInfo() {
        val token = SessionManager.userInfo?.token
        if (token.isNullOrEmpty()) {
            // With no token, the saved user info is cleared.
            UserInfoManager.saveUserInfo(null)
        } else {
            launchGo(block = MainViewModelGetUserInfoClosure(), error = {
                SessionManager.userInfo?.let {
                    UserInfoManager.saveUserInfo(it)
                }

            }, showError = true)
        }
    }

}

/*
 * Hosts a short-drama web page on top of BaseTheaterActivity and adds this app's login, payment,
 * loading-timing and refresh behaviour. launch packs the script metadata into route extras, and
 * onCreate reads the same keys back. onCreate then configures the Theater SDK, registers the
 * version-change callback and calls startTheater. onPayRequest sets payDialogPending, the WeChat
 * tip observer reads it, and onResume clears it, so the tip dialog only shows while a payment page
 * opened from here is pending. Every finish, whether from back press, login or the SDK, refreshes
 * user info first.
 */
package com.melnobex.qifo.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lanberia.common.net.BaseUrlConstants
import com.lanberia.common.net.interceptor.HttpConfig
import com.chat.theater.Theater
import com.chat.theater.TheaterConfig
import com.chat.theater.page.BaseTheaterActivity
import com.melnobex.qifo.R
import com.melnobex.qifo.utils.ARouterUtils
import com.melnobex.qifo.viewmodel.MainViewModel
import dialog.SureTitleDialog
import app.device.UiHelper
import events.EventKeys
import eventbus.EventBusHolder
import logging.AppLogger
import webview.WVCleanUp
import org.json.JSONObject

/**
 * 短剧播放页：基于 [BaseTheaterActivity]。
 *
 * 本类负责：
 *   1. 把 cover / h5 预热包等 Intent 参数透传给基类；
 *   2. 业务差异：需要登录时跳转登录、按支付码打开充值 / 会员页、关闭时刷新 [MainViewModel.getUserInfo]、
 *      版本变更通过 [EventKeys] 中的 theater_script_version_changed 通知首页刷新。
 */
@Route(path = "/app/WebDetailActivity")
class WebDetailActivity : BaseTheaterActivity() {

    /**
     * Extra keys written here must stay identical to the keys read in onCreate. Null h5 values
     * become "" on the reading side.
     */
    companion object {
        fun launch(
            context: Context,
            scriptId: String,
            coverImg: String,
            preloadImages: List<String>,
            clickTimeMs: Long,
            h5Version: String?,
            h5PackageHash: String?,
            h5PackageUrlList1: String?,
            h5PackageUrlList2: String?,
            h5TemplateId: String?
        ) {
            // preloadImages is wrapped in a new ArrayList because withStringArrayList takes an
            // ArrayList, not a List.
            val post = ARouter.getInstance().build("/app/WebDetailActivity")
                .withString("extra_theater_script_id", scriptId)
                .withString("extra_theater_cover_img", coverImg)
                .withStringArrayList("extra_theater_preload_images", ArrayList(preloadImages))
                .withLong("extra_theater_click_time_ms", clickTimeMs)
                .withString("extra_theater_h5_version", h5Version)
                .withString("extra_theater_h5_package_hash", h5PackageHash)
                .withString("extra_theater_h5_package_url_list_1", h5PackageUrlList1)
                .withString("extra_theater_h5_package_url_list_2", h5PackageUrlList2)
                .withString("extra_theater_h5_template_id", h5TemplateId)
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) post.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            post.navigation(context)
        }
    }

    /**
     * This is lateinit and is only assigned in onCreate, which is why the back-press handler
     * checks isInitialized.
     */
    private lateinit var theaterWebView: WebView
    /**
     * Runs on the main looper. onDestroy clears every pending post, including the delayed finish
     * after login.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Evaluated once at construction and passed to TheaterConfig.apiBase in onCreate.
     */
    private val apiBaseUrl = BaseUrlConstants.getHost(1)

    /** 点击时间戳，用于统计剧本 loading 耗时 */
    private var clickTimeMs: Long = 0

    /**
     * 以 JSON 形式返回附加请求头（[HttpConfig.header]）。
     */
    override fun getExtraHeaders(): String = JSONObject().apply {
        // Produces a one-key JSON object whose value comes from HttpConfig.getHeader().
        put("Chhw-Agent", HttpConfig.getHeader())
    }.toString()

    // ──────── 业务钩子 1：需要登录 ────────

    override fun onLoginRequired() {
        ARouterUtils.instance.loginInvoke()
        // The page closes 500 ms after the login route is invoked. finish also triggers
        // refreshUserInfo.
        mainHandler.postDelayed({ finish() }, 500)
    }

    // ──────── 业务钩子 2：支付点击 ────────
    //
    //   * 40021 打开金币充值页
    //   * 40022 打开会员中心

    /** 已打开支付页（onResume 时复位），用于决定是否弹出微信支付提示。 */
    private var payDialogPending = false

    /**
     * Only codes 40021 and 40022 navigate. Any other code still sets payDialogPending but opens no
     * page.
     */
    override fun onPayRequest(showAmt: Int) {
        // Set before navigating so that a pay_wechat_tip event arriving while the payment page is
        // on top passes the check in observePayWechatTip.
        payDialogPending = true
        when (showAmt) {
            40021 -> ARouter.getInstance().build("/app/PayCoinPopActivity").navigation()
            40022 -> ARouter.getInstance().build("/app/MemberCenterActivity").navigation()
        }
    }

    /**
     * Errors are only handed to UiHelper.logMessage. No dialog is shown here.
     */
    override fun showError(message: String) {
        UiHelper.logMessage(message)
    }

    override fun setLoading(resource: Boolean) {
        findViewById<View?>(R.id.tt_download_overlay)?.visibility = if (resource) View.VISIBLE else View.GONE
        // Logs at most once, the first time loading ends with a nonzero click time. For example,
        // clickTimeMs 1000 and a current time of 3500 logs 2500ms.
        if (!resource && clickTimeMs > 0L && !isLoadingTimeAlreadyLogged) {
            isLoadingTimeAlreadyLogged = true
            val costMs = System.currentTimeMillis() - clickTimeMs
            AppLogger.tag("TheaterPerf").log("点击→剧本loading结束(tt_download_overlay消失): ${costMs}ms")
        }
    }

    /**
     * Latch for the loading-time log in setLoading. It stays true for the rest of this activity's
     * life.
     */
    private var isLoadingTimeAlreadyLogged: Boolean = false

    // ──────── 生命周期 ────────

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_detail)

        // 读取 Intent 附带的短剧元数据
        val scriptId = intent.getStringExtra("extra_theater_script_id") ?: ""
        val coverImg = intent.getStringExtra("extra_theater_cover_img") ?: ""
        val preloadImages: ArrayList<String> = intent.getStringArrayListExtra("extra_theater_preload_images") ?: arrayListOf()
        // A missing extra gives 0, which disables the loading-time log in setLoading.
        clickTimeMs = intent.getLongExtra("extra_theater_click_time_ms", 0L)
        val h5Version = intent.getStringExtra("extra_theater_h5_version") ?: ""
        // Preload info is only built when both h5Version and this first package URL are non-blank.
        // Its other fields default to "", and otherwise null is passed.
        val h5PackageUrlList1 = intent.getStringExtra("extra_theater_h5_package_url_list_1") ?: ""

        // h5 预热包（version 与包 url 都不为空时才构造 PreloadScriptInfo 透传）
        val preloadScriptInfo = if (h5Version.isNotBlank() && h5PackageUrlList1.isNotBlank()) BaseTheaterActivity.PreloadScriptInfo(
            h5TemplateId = intent.getStringExtra("extra_theater_h5_template_id") ?: "",
            h5Version = h5Version,
            h5PackageHash = intent.getStringExtra("extra_theater_h5_package_hash") ?: "",
            h5PackageUrlList1 = h5PackageUrlList1,
            h5PackageUrlList2 = intent.getStringExtra("extra_theater_h5_package_url_list_2") ?: "",
        ) else null

        // 记录是否带有上一页主图
        AppLogger.tag("TheaterPerf").log("是否使用上一页主图: ${if (coverImg.isNotBlank()) "是" else "否"} (len=${coverImg.length})")

        // Must be assigned before startTheater and before any back press, since both use it.
        theaterWebView = findViewById(R.id.theater_web)

        // 初始化 SDK 配置
        Theater.initConfig(
            TheaterConfig.builder()
                .apiBase(apiBaseUrl)
                .build()
        )

        // 监听新版本
        onNewerScriptVersion = { sid, _ ->
            EventBusHolder.get(EventKeys.theater_script_version_changed, String::class.java)
                .post(sid)
            AppLogger.tag("TheaterPerf").log("版本变更→发LiveBus通知首页刷新: scriptId=$sid")
        }

        // Runs after initConfig and after onNewerScriptVersion is assigned, so the SDK config and
        // the version callback are set before the theater starts.
        startTheater(
            this,
            theaterWebView,
            scriptId,
            coverImg = coverImg,
            preloadImages = preloadImages,
            clickTimeMs = clickTimeMs,
            preloadScriptInfo = preloadScriptInfo
        )

        // 微信支付提示（EventBus 通道）
        observePayWechatTip()

        // 返回键：交给 SDK 处理
        registerBackPressCallback()
    }

    private fun registerBackPressCallback() {
        // Enabled from registration and tied to this activity's lifecycle.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!this@WebDetailActivity::theaterWebView.isInitialized) {
                    finish()
                    return
                }
                // finish is handed to the SDK as the callback instead of being called directly
                // here.
                Theater.goBack(theaterWebView) { finish() }
            }
        })
    }

    private fun observePayWechatTip() {
        // Observed with this activity as lifecycle owner. Messages are ignored unless a payment
        // page was opened from onPayRequest.
        EventBusHolder.get(EventKeys.pay_wechat_tip, String::class.java)
            .observe(this, Observer<String> { msg ->
                if (payDialogPending) {
                    SureTitleDialog(this)
                        .setTitle("温馨提示")
                        .setContent(msg)
                        .show()
                }
            })
    }

    // ──────── 生命周期 ────────

    override fun onResume() {
        super.onResume()
        // Returning here from the payment page clears the pending flag, so later tips are not
        // shown.
        payDialogPending = false
    }

    override fun onDestroy() {
        // Stops the delayed finish posted by onLoginRequired from running on a destroyed activity.
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
        // WebView cleanup happens after the base class's onDestroy.
        WVCleanUp.destroy(theaterWebView, "WebDetailActivity.webView")
    }

    override fun finish() {
        // Every close path goes through here, so user info is refreshed before the base finish.
        refreshUserInfo()
        super.finish()
    }

    /** 页面关闭时刷新用户信息 */
    private fun refreshUserInfo() {
        // A new MainViewModel is created on each call and getUserInfo is triggered on it.
        val viewModel = MainViewModel()
        viewModel.getUserInfo()
    }
}

/*
 * Sets up process-wide services on top of BaseApplication's start-up phases. attachBaseContext
 * fills the companion's context and application before onCreate, so initCore can use them while it
 * prepares storage, saved progress, routing, toasts, channel reporting and debug logging.
 * initBackground runs off the main thread and calls initSdk. initSdk configures HTTP, starts
 * optional modules once the agreement has been shown, and installs the refresh defaults. Memory
 * callbacks are passed on to Glide.
 */
package com.melnobex.qifo

import app.analytics.UmengInitializer
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.lanberia.base.AppContextHolder
import com.lanberia.common.net.interceptor.HttpInterceptor as NetInterceptor
import com.lanberia.common.other.SmartBallPulseFooter
import com.hjq.http.EasyConfig
import com.orhanobut.hawk.Hawk
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.melnobex.qifo.aop.annotations.SingleClick
import com.melnobex.qifo.net.HttpHandler
import com.melnobex.qifo.net.ServerConfig
import com.melnobex.qifo.utils.ChannelReader
import com.melnobex.qifo.utils.manager.LevelManager
import com.melnobex.qifo.view.web.WebViewPreloadManager
import app.device.AppSettings as DebugConfig
import logging.StackTraceFormatter
import app.device.AppSettings
import app.device.DeviceInfo
import app.device.SessionManager
import java.util.concurrent.TimeUnit
import logging.AppLogger
import manager.AppManager
import okhttp3.OkHttpClient
import toast.ToastUtils

class AppApplication : BaseApplication() {

    companion object {

        lateinit var context: Context
        lateinit var application: AppApplication
        /**
         * Bound to the main looper, so work posted through it runs on the main thread whatever
         * thread posts it.
         */
        var mHandler = Handler(Looper.getMainLooper())
        var mainActivityActive: Boolean = false

        /**
         * Used by the default header creator set in initSdk. It tints the material spinner with
         * the shared accent colour and never reads the layout argument.
         */
        fun createRefreshHeader(context: Context, layout: RefreshLayout): RefreshHeader {
            return MaterialHeader(context).apply {
                setColorSchemeColors(ContextCompat.getColor(context, com.lanberia.common.R.color.common_accent_color))
            }
        }

        fun createRefreshFooter(context: Context, layout: RefreshLayout): RefreshFooter {
            return SmartBallPulseFooter(context)
        }

        /**
         * Applied to every SmartRefreshLayout once initSdk registers it. Content moves with the
         * header and footer, and the footer stays visible after there is no more data. Load-more
         * is off while the content does not fill the view, and overscroll drag is disabled.
         */
        fun initRefreshLayout(context: Context, layout: RefreshLayout) {
            layout
                .setEnableHeaderTranslationContent(true)
                .setEnableFooterTranslationContent(true)
                .setEnableFooterFollowWhenNoMoreData(true)
                .setEnableLoadMoreWhenContentNotFull(false)
                .setEnableOverScrollDrag(false)
        }
    }

    override fun initBackground() {
        initSdk()
    }

    override fun initMain() {
    }

    override fun initCore() {
        // Storage is initialised before the loaders that follow. application is already set
        // because attachBaseContext runs before onCreate calls initCore.
        Hawk.init(application).build()
        LevelManager.loadProgress()
        AppManager.getInstance().init(this)
        initARouter()
        ToastUtils.init(this)
        val channelName = ChannelReader.getChannelOrDefault(application)
        DeviceInfo.setChannelName(channelName)
        UmengInitializer.init(context, "", channelName)
        if (DebugConfig.isDebug()) {
            AppLogger.install(StackTraceFormatter())
        }
    }

    fun initARouter(): String {
        // Logging and debug mode are switched on before ARouter.init so they apply from
        // initialisation on. The returned text is only a status message.
        if (DebugConfig.isDebug()) {
            ARouter.openLog()
            ARouter.openDebug()
        }
        ARouter.init(this)
        return "ARouter -->> init complete"
    }

    fun initOptionalModules() {
        registerSdkCallback()
        WebViewPreloadManager.warmUp()
    }

    fun initHttp() {
        // Connect and read time-outs are 20000 ms, 20 seconds each, and a failed request is
        // retried once.
        val okClient = OkHttpClient.Builder()
            .connectTimeout(20000, TimeUnit.MILLISECONDS)
            .readTimeout(20000, TimeUnit.MILLISECONDS)
            .addInterceptor(NetInterceptor())
            .build()
        EasyConfig.with(okClient)
            .setLogEnabled(DebugConfig.isDebug())
            .setServer(ServerConfig())
            .setHandler(HttpHandler(AppContextHolder.application))
            .setRetryCount(1)
            .into()
    }

    fun registerSdkCallback() {
        SessionManager.requestOaid {

        }
    }

    /**
     * Runs before onCreate, so the companion fields and AppContextHolder are filled before
     * initCore or initHttp read them.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        context = base
        application = this
        AppContextHolder.init(base, this)
    }

    @SingleClick
    fun initSdk() {
        initHttp()
        // Without the agreement, only HTTP and the refresh defaults are set up here.
        if (AppSettings.isAgreementShown()) {
            initOptionalModules()
        }


        // These defaults are global to SmartRefreshLayout, so layouts created afterwards use the
        // companion's header, footer and initializer.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
            createRefreshHeader(context, layout)
        }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout ->
            createRefreshFooter(context, layout)
        }
        SmartRefreshLayout.setDefaultRefreshInitializer { context, layout ->
            initRefreshLayout(context, layout)
        }
    }

    /**
     * Lets Glide release memory caches under pressure. onTrimMemory below forwards the trim level
     * the same way.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        Glide.get(this)
            .onLowMemory()
    }

    override fun onTerminate() {
        super.onTerminate()
        ARouter.getInstance()
            .destroy()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        Glide.get(this)
            .onTrimMemory(level)
    }
}

/*
 * Gates ARouter navigation on login state. Once init has stored the context, process lets a fixed
 * set of paths through at once. Any other path continues only when SessionManager returns a
 * non-empty token. Without a token, process opens the login route and interrupts the original
 * navigation with a null exception.
 */
package com.melnobex.qifo.config

import app.device.SessionManager

import android.content.Context

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.alibaba.android.arouter.launcher.ARouter
import com.melnobex.qifo.aop.annotations.SingleClick

/**
 * 路由拦截，判断是否登录
 */
@Interceptor(priority = 8,name = "登录拦截器")
class LoginInterceptor: IInterceptor {

     var mContext: Context? = null

    override fun init(context: Context) {
        mContext = context
    }

    /**
     * Calls made here pass through the SingleClick check, so calls close together need not each
     * open the login screen.
     */
    @SingleClick
            /**
             * 去登录
             */
    fun jumpToLogin(){
        ARouter.getInstance().build("/app/LoginEmailActivity").navigation()
    }

    override fun process(postcard: Postcard, callback: InterceptorCallback) {
        // Each listed path continues and returns early. The login route must stay on this list, or
        // navigating to it without a token would be intercepted again.
        when(postcard.path){
            "/app/MainActivity"->{
                callback.onContinue(postcard)
                return
            }
            "/app/ScriptSearchActivity"->{
                callback.onContinue(postcard)
                return
            }
            "/app/AboutUsActivity"->{
                callback.onContinue(postcard)
                return
            }
            "/app/SplashActivity"->{
                callback.onContinue(postcard)
                return
            }
            "/app/WebViewActivity"->{
                callback.onContinue(postcard)
                return
            }
            "/app/LoginEmailActivity"->{
                callback.onContinue(postcard)
                return
            }
            "/app/EmptyWebViewActivity"->{
                callback.onContinue(postcard)
                return
            }
            "/app/ScriptDetailActivity"->{
                callback.onContinue(postcard)
                return
            }
        }
        // A null token and an empty token both count as logged out.
        if (SessionManager.getToken().isNullOrEmpty()) {
            jumpToLogin()
            callback.onInterrupt(null)
        } else {
            callback.onContinue(postcard)
        }
    }

}

/*
 * Shows a splash screen, waits 300 ms on the IO dispatcher, then opens the main screen. If
 * AppSettings reports the agreement as already shown, it navigates and finishes straight away.
 * Otherwise it first initializes Hawk, records acceptance and starts the application's optional
 * modules, and only then navigates.
 */
package com.melnobex.qifo.view

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.device.AppSettings
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanberia.base.AppContextHolder
import com.lanberia.common.basic.BaseBindingActivity
import com.lanberia.common.net.interceptor.UserAgentInit
import com.orhanobut.hawk.Hawk
import com.melnobex.qifo.AppApplication
import com.melnobex.qifo.databinding.ActivitySplashBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 启动页，显示固定时长后跳转主页
 */
@Route(path = "/app/SplashActivity")
class SplashActivity : BaseBindingActivity<ActivitySplashBinding>(ActivitySplashBinding::inflate) {
    
    override fun initView() {
        // 无需初始化
    }

    override fun initObserve() { 
        // The delay and the settings read run on IO, and each branch relaunches on Main because
        // navigation and finish act on the activity.
        lifecycleScope.launch(Dispatchers.IO) {                      
            delay(300L)            
            val isAccepted = AppSettings.isAgreementShown()
            if (isAccepted) {
                // 直接跳转主页面
                lifecycleScope.launch(Dispatchers.Main) { 
                    navigateToMain()
                    // Finishing removes the splash so that pressing back from the main screen does
                    // not return here.
                    finish()
                }
            } else {
                // 先执行初始化再跳转
                lifecycleScope.launch(Dispatchers.Main) {
                    initAndNavigate() 
                }
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {  
        UserAgentInit.init(this@SplashActivity)
    }

    /**
     * 执行初始化并跳转
     */
    private fun initAndNavigate() {
        // 初始化Hawk
        Hawk.init(AppContextHolder.getContext()).build()
                
        // Acceptance is recorded after Hawk is initialized, so later launches take the direct
        // branch.
        AppSettings.acceptAgreement()
 
        AppApplication.application.initOptionalModules()
 
        navigateToMain()
        finish()
    }

    /**
     * 跳转主页面
     */
    private fun navigateToMain() {
        MainActivity.start(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the flag is set ahead of the base class setup.
        setFullscreen(false)
        super.onCreate(savedInstanceState)
    }
     
}

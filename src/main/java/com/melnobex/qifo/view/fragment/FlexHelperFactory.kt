/*
 * Each call builds a fresh SimpleFlexHelper from the application context, so no instance is cached
 * or shared.
 */
package com.melnobex.qifo.view.fragment

import com.lanberia.base.AppContextHolder
import com.melnobex.qifo.widget.SimpleFlexHelper

/**
 * 建立以應用程式 Context 初始化的 [SimpleFlexHelper] 的工廠。
 */
object FlexHelperFactory : () -> SimpleFlexHelper {
    override fun invoke(): SimpleFlexHelper = SimpleFlexHelper(AppContextHolder.context)
}

package com.melnobex.qifo.view

import android.view.LayoutInflater
import com.melnobex.qifo.databinding.ActivityScriptCreateBinding

/**
 * 目的：将 ActivityScriptCreateBinding.inflate 方法作为函数引用使用
 */
object BindingInflater : (LayoutInflater) -> ActivityScriptCreateBinding {
    override fun invoke(p1: LayoutInflater): ActivityScriptCreateBinding {
        return ActivityScriptCreateBinding.inflate(p1)
    }
}

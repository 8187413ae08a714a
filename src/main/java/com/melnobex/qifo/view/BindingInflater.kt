/*
 * Wraps the generated view-binding inflate functions as singleton objects of type (LayoutInflater)
 * -> binding, so they can be passed where a function value is expected. Each one forwards the
 * inflater to its binding's inflate.
 */
package com.melnobex.qifo.view

import android.view.LayoutInflater
import com.melnobex.qifo.databinding.ActivityScriptCreateBinding
import com.melnobex.qifo.databinding.ActivityScriptMemoryCountBinding
import com.melnobex.qifo.databinding.ActivityScriptTalkBinding

/**
 * 目的：将 ActivityScriptCreateBinding.inflate 方法作为函数引用使用
 */
object BindingInflater : (LayoutInflater) -> ActivityScriptCreateBinding {
    override fun invoke(p1: LayoutInflater): ActivityScriptCreateBinding {
        return ActivityScriptCreateBinding.inflate(p1)
    }
}

/**
 * Implements the function type by delegating to the inflate method reference instead of overriding
 * invoke.
 */
object ScriptMemoryCountBindingInflater : (LayoutInflater) -> ActivityScriptMemoryCountBinding by ActivityScriptMemoryCountBinding::inflate

/**
 * 脚本聊天页面的绑定视图 Inflater
 */
object ScriptTalkBindingInflater : (LayoutInflater) -> ActivityScriptTalkBinding {
    override fun invoke(inflater: LayoutInflater): ActivityScriptTalkBinding {
        return ActivityScriptTalkBinding.inflate(inflater)
    }
}

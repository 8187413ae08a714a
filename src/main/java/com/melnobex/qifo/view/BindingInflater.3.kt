package com.melnobex.qifo.view

import android.view.LayoutInflater
import com.melnobex.qifo.databinding.ActivityScriptTalkBinding

/**
 * 脚本聊天页面的绑定视图 Inflater
 */
object BindingInflater : (LayoutInflater) -> ActivityScriptTalkBinding {
    override fun invoke(inflater: LayoutInflater): ActivityScriptTalkBinding {
        return ActivityScriptTalkBinding.inflate(inflater)
    }
}

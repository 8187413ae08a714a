package com.melnobex.qifo.view

import android.view.LayoutInflater
import com.melnobex.qifo.databinding.ActivityScriptTalkSimulatorBinding
import kotlin.jvm.internal.FunctionReferenceImpl

object BindingInflaterFunction : FunctionReferenceImpl(1, ActivityScriptTalkSimulatorBinding::class.java, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/melnobex/qifo/databinding/ActivityScriptTalkSimulatorBinding;", 0), (LayoutInflater) -> ActivityScriptTalkSimulatorBinding {
    override fun invoke(
        p0: LayoutInflater
    ): ActivityScriptTalkSimulatorBinding {
        return ActivityScriptTalkSimulatorBinding.inflate(p0)
    }
}

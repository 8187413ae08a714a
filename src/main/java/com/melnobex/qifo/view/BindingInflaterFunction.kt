/*
 * Wraps ActivityScriptTalkSimulatorBinding.inflate in one shared function object, so code that
 * expects a (LayoutInflater) -> binding factory can be handed it.
 */
package com.melnobex.qifo.view

import android.view.LayoutInflater
import com.melnobex.qifo.databinding.ActivityScriptTalkSimulatorBinding

object BindingInflaterFunction : (LayoutInflater) -> ActivityScriptTalkSimulatorBinding {
    override fun invoke(
        p0: LayoutInflater
    ): ActivityScriptTalkSimulatorBinding {
        return ActivityScriptTalkSimulatorBinding.inflate(p0)
    }
}

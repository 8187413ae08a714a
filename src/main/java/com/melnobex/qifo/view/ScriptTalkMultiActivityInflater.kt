/*
 * Builds the multi activity's view binding from a LayoutInflater, as a stateless function for
 * callers that take a binding factory.
 */
package com.melnobex.qifo.view

object ScriptTalkMultiActivityInflater :
    (android.view.LayoutInflater) -> com.melnobex.qifo.databinding.ActivityScriptTalkMultiBinding {
    override fun invoke(p0: android.view.LayoutInflater): com.melnobex.qifo.databinding.ActivityScriptTalkMultiBinding =
        com.melnobex.qifo.databinding.ActivityScriptTalkMultiBinding.inflate(p0)
}

/*
 * Builds the member activity's view binding from a LayoutInflater, as a stateless function for
 * callers that take a binding factory.
 */
package com.melnobex.qifo.view

object ScriptTalkMemberActivityInflater :
    (android.view.LayoutInflater) -> com.melnobex.qifo.databinding.ActivityScriptTalkMemberBinding {
    override fun invoke(p0: android.view.LayoutInflater): com.melnobex.qifo.databinding.ActivityScriptTalkMemberBinding =
        com.melnobex.qifo.databinding.ActivityScriptTalkMemberBinding.inflate(p0)
}

/*
 * Wraps the generated ActivityScriptMemoryBookBinding inflate call as a function object taking a
 * LayoutInflater and returning the binding.
 */
package com.melnobex.qifo.view

import com.melnobex.qifo.databinding.ActivityScriptMemoryBookBinding

object ActivityBindingInflater : (android.view.LayoutInflater) -> ActivityScriptMemoryBookBinding {
    override fun invoke(layoutInflater: android.view.LayoutInflater): ActivityScriptMemoryBookBinding {
        return ActivityScriptMemoryBookBinding.inflate(layoutInflater)
    }
}

/*
 * Wraps ActivityWebViewBinding.inflate as a plain function value of type (LayoutInflater) ->
 * binding.
 */
package com.melnobex.qifo.view.web

import android.view.LayoutInflater

import com.melnobex.qifo.databinding.ActivityWebViewBinding

// 供基类创建 ActivityWebViewBinding
object ViewBindingInflater :
    (LayoutInflater) -> ActivityWebViewBinding {
    override fun invoke(inflater: LayoutInflater): ActivityWebViewBinding =
        ActivityWebViewBinding.inflate(inflater)
}

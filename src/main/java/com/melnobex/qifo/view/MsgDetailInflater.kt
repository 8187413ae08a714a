/*
 * Wraps the message detail binding's inflate call as a (LayoutInflater) -> binding function value.
 */
package com.melnobex.qifo.view

import android.view.LayoutInflater
import com.melnobex.qifo.databinding.ActivityMsgDetailBinding

object MsgDetailInflater : (LayoutInflater) -> ActivityMsgDetailBinding {
    override fun invoke(layoutInflater: LayoutInflater): ActivityMsgDetailBinding {
        return ActivityMsgDetailBinding.inflate(layoutInflater)
    }
}

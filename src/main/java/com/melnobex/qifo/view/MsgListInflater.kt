/*
 * Wraps the message list binding's inflate call as a (LayoutInflater) -> binding function value.
 */
package com.melnobex.qifo.view

import android.view.LayoutInflater
import com.melnobex.qifo.databinding.ActivityMsgListBinding

object MsgListInflater : (LayoutInflater) -> ActivityMsgListBinding {
    override fun invoke(layoutInflater: LayoutInflater): ActivityMsgListBinding {
        return ActivityMsgListBinding.inflate(layoutInflater)
    }
}

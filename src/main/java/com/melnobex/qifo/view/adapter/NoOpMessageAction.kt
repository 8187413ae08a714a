/*
 * Provides a shared message callback that accepts any ChatMessage and leaves it and all other
 * state untouched.
 */
package com.melnobex.qifo.view.adapter

import com.melnobex.qifo.model.ChatMessage

/** No-op 单参回调（消息）. */
object NoOpMessageAction : (ChatMessage) -> Unit {
    override fun invoke(it: ChatMessage) { /* intentionally empty */ }
}

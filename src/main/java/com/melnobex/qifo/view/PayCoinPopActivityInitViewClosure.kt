/*
 * Closes PayCoinPopActivity one second after launch; if its scope is cancelled during that second,
 * the activity stays open.
 */
package com.melnobex.qifo.view

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class PayCoinPopActivityInitViewClosure(private val activity: PayCoinPopActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(1000L)
        activity.finish()
    }
}

/*
 * Suspend function object that ignores its CoroutineScope argument and calls
 * TheaterPreloadManager.runWorker.
 */
package com.chat.theater.preload

import kotlinx.coroutines.CoroutineScope

class TheaterPreloadManagerEnsureWorkerClosure : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        TheaterPreloadManager.runWorker()
    }
}

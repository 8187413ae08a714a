/*
 * Lets a lifecycle owner react to user-info refresh events from UserInfoManager.refreshUserInfo.
 * Each observer launches in lifecycleScope and uses repeatOnLifecycle, so collection is cancelled
 * when the owner drops below STARTED or RESUMED and restarts when it returns. The plain collector
 * hands every event's userInfo to the callback. The deduplicating one keeps one version holder
 * across restarts and skips an event whose version matches the last one delivered.
 */
package com.melnobex.qifo.exts

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.lanberia.base.bean.RefreshUserEvent
import com.lanberia.base.bean.UserInfo
import com.melnobex.qifo.utils.UserInfoManager
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

fun LifecycleOwner.observeRefreshUserInfo(block: (UserInfo?) -> Unit) {
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            // A fresh, stateless collector is built on each restart, so nothing is filtered across
            // restarts.
            UserInfoManager.refreshUserInfo.collect(RefreshUserInfoCollector(block))
        }
    }
}

fun LifecycleOwner.observeRefreshUserInfoNoResume(block: (UserInfo?) -> Unit) {
    lifecycleScope.launch {
        // Kept across resumes so an event version already delivered is skipped
        val lastVersion = Ref.LongRef().apply { element = -1L }
        repeatOnLifecycle(Lifecycle.State.RESUMED) {
            UserInfoManager.refreshUserInfo.collect(DedupRefreshUserInfoCollector(lastVersion, block))
        }
    }
}

private class RefreshUserInfoCollector(
    private val block: (UserInfo?) -> Unit
) : FlowCollector<RefreshUserEvent> {
    override suspend fun emit(value: RefreshUserEvent) {
        block.invoke(value.userInfo)
    }
}

private class DedupRefreshUserInfoCollector(
    private val lastVersion: Ref.LongRef,
    private val block: (UserInfo?) -> Unit
) : FlowCollector<RefreshUserEvent> {
    override suspend fun emit(value: RefreshUserEvent) {
        // Only an event repeating the immediately previous version is dropped. With the holder
        // starting at -1, the first event passes unless its version is also -1.
        if (value.version == lastVersion.element) return
        lastVersion.element = value.version
        block.invoke(value.userInfo)
    }
}

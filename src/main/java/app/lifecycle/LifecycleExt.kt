/*
 * Defers work until a LifecycleOwner reaches STARTED, with Java-callable forms. whenStarted runs
 * the block at once if the owner is started. Otherwise it attaches a one-shot observer that runs
 * the block on the next onStart and detaches on onStart or onDestroy.
 */
package app.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

fun LifecycleOwner.isAtLeastStarted(): Boolean = lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

/**
 * The extension and this function would both compile to a static method taking a LifecycleOwner,
 * so their JVM names must differ.
 */
@JvmName("isAtLeastStartedOf")
fun isAtLeastStarted(owner: LifecycleOwner): Boolean = owner.isAtLeastStarted()

/** Runs [block] now if the owner is started, else once it next starts (never, if it is destroyed first). */
fun LifecycleOwner.whenStarted(block: () -> Unit) {
    if (isAtLeastStarted()) {
        block()
        return
    }
    if (lifecycle.currentState == Lifecycle.State.DESTROYED) return
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            // Removing the observer before running the block keeps it to one call, even if the
            // owner stops and starts again.
            owner.lifecycle.removeObserver(this)
            block()
        }

        override fun onDestroy(owner: LifecycleOwner) {
            owner.lifecycle.removeObserver(this)
        }
    })
}

@JvmName("whenStartedOf")
fun whenStarted(owner: LifecycleOwner, block: () -> Unit) = owner.whenStarted(block)

fun <T> LiveData<T>.observeValue(owner: LifecycleOwner, block: (T) -> Unit) = observe(owner) { block(it) }

/*
 * Hands every key to LiveEventBus. Each name here is one more way into get(key) or get(key, type),
 * so two names given the same key reach the same channel. The untyped forms yield
 * Observable<Any?>, and the typed forms fix the payload class for the caller.
 */
package eventbus

import com.jeremyliao.liveeventbus.LiveEventBus
import com.jeremyliao.liveeventbus.core.Observable

/** The app's event bus: every name hands on to LiveEventBus's channel of that key. */
object EventBusHolder {
    fun get(key: String): Observable<Any?> = LiveEventBus.get(key)
    fun <T> get(key: String, type: Class<T>): Observable<T> = LiveEventBus.get(key, type)
    fun getEvent(key: String) = get(key)
    fun getRaw(key: String) = get(key)
    fun rawEvent(key: String) = get(key)
    fun channel(key: String) = get(key)
    fun create(key: String) = get(key)
    fun stickyEvent(key: String) = get(key)
    fun event(key: String) = get(key)
    fun <T> event(key: String, type: Class<T>) = get(key, type)
    fun with(key: String) = get(key)
    fun <T> with(key: String, type: Class<T>) = get(key, type)
    fun of(key: String) = get(key)
    fun <T> of(key: String, type: Class<T>) = get(key, type)
    fun <T> typedChannel(key: String, type: Class<T>) = get(key, type)
    fun <T> liveEvent(key: String, type: Class<T>) = get(key, type)
}

fun event(key: String) = EventBusHolder.get(key)

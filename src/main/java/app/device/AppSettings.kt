/*
 * Holds the app's settings in Hawk and caches the request URL, theme flags and domain list in
 * memory after their first read. The request URL comes from storage or, failing that, from
 * pickDomain. pickDomain walks an encrypted domain list whose start shifts every 30 days after a
 * fixed build time. Setters update the cache and storage together. The theme setters post a
 * refresh event on change, and setRequestUrl also clears the Retrofit clients.
 */
package app.device

import android.content.pm.ApplicationInfo
import com.lanberia.base.AppContextHolder
import com.lanberia.base.bean.UserInfo
import com.lanberia.common.net.RetrofitClient
import com.orhanobut.hawk.Hawk
import eventbus.EventBusHolder
import events.EventKeys
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Settings and Preferences Manager
 *
 * App settings stored in Hawk, with in-memory caches.
 */
object AppSettings {

    /**
     * Each is null until its getter first loads it from Hawk; setters overwrite it along with
     * storage.
     */
    private var cachedRequestUrl: String? = null
    private var cachedDarkMode: Boolean? = null
    private var cachedHalfScreenMode: Boolean? = null
    private var cachedDomains: List<String>? = null

    // ==================== Debug ====================

    /** A debuggable build (android:debuggable in its manifest). */
    fun isDebug(): Boolean = (AppContextHolder.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    // The debug and test switches of the screens: on in a debuggable build only.
    @get:JvmName("isDebugFlag")
    val isDebug: Boolean get() = isDebug()
    /**
     * These aliases reread the manifest flag on every access; none is cached.
     */
    val debug: Boolean get() = isDebug()
    val debugMode: Boolean get() = isDebug()
    val debugEnabled: Boolean get() = isDebug()
    fun debugEnabled(): Boolean = isDebug()
    val isTest: Boolean get() = isDebug()
    val testMode: Boolean get() = isDebug()
    fun isTestMode(): Boolean = isDebug()
    val testEnabled: Boolean get() = isDebug()
    val mockEnabled: Boolean get() = isDebug()

    // ==================== Domain List ====================

    fun getBuildTime(): Long {
        // Parses a fixed stamp in the local time zone. On failure the current time is used, which
        // makes the domain offset 0.
        return try {
            val sdf = SimpleDateFormat("yyyyMMddHHmm", Locale.getDefault())
            sdf.parse("202610170706")?.time ?: System.currentTimeMillis()
        } catch (e: Exception) {
            System.currentTimeMillis()
        }
    }

    private val DEFAULT_DOMAINS = listOf(
        "JXJRp+LX6IPu1r6jKEGp8A1J5BW/AeUpGKD5ysJmnCw=",
        "7ILY+7cVXltQ9Tkpi1+7DuYe5q+SKrJXcwyWe/0vd8s=",
        "R1WU8HGModxhDkd0iXGuK01JGPJ4jw+UXG2lTi0diiA=",
        "5NeP3U+wIkMsApaAEqPqipVCRy2Zay4NPKpBskijgUM=",
        "5NeP3U+wIkMsApaAEqPqigdFTfA6oDzhbb4Enqzw+Ro=",
        "e3Ku8FQNbyE6bo4h6W5oaExwh7XNOM33wDVSTGDYa9Q=",
        "3Gr/GvsJ8SC64+k4jRcow5BLCjsoXXtMq8rzs7YOGTc=",
        "VVDCMXLpmP+SOpo8VDAMUEmlW3Lrwh30imC/837lMOA=",
        "VVDCMXLpmP+SOpo8VDAMUNj1eOR/CC7nD/2dbkQsyi0=",
        "8xazzge9Iisvsnyc2+aAV60i5qSfgmLsBP4VG5K73KI=",
        "XXVD/HTlvAwGpxyuD1rUZklbJXLBstWw9i4V0B7UoRU=",
        "fLuljkYf7EJqxMGPXJreZKN8mc1M3/NfAGWOlUSF7zg="
    )

    // Lazy calculation helper for domain offset: advances by one every 30 days since the build time
    private val domainOffsetLazy = lazy {
        // Example: 65 days after the build time, rawIndex is 2; after 400 days it is 13 % 12 = 1.
        // A clock set before the build time gives 0. The value is computed once per process, so it
        // does not advance while the app keeps running.
        val domainCount = DEFAULT_DOMAINS.size
        val elapsed = System.currentTimeMillis() - getBuildTime()
        val monthMs = 30L * 24L * 60L * 60L * 1000L
        val rawIndex = elapsed / monthMs
        if (rawIndex < 0) 0 else (rawIndex % domainCount).toInt()
    }

    /**
     * Moves the first start entries to the end. The double modulo keeps any offset in range: with
     * size 12, offset -1 gives start 11 and offset 14 gives start 2.
     */
    fun rotateList(list: List<String>, offset: Int): List<String> {
        if (list.isEmpty()) return list
        val size = list.size
        val start = ((offset % size) + size) % size
        return list.subList(start, size) + list.subList(0, start)
    }

    fun getDomainOffset(): Int = domainOffsetLazy.value

    /**
     * A stored value that is not a list falls back to the defaults, and non-String elements are
     * dropped. An empty stored list stays empty. The offset is then reduced modulo this list's own
     * size.
     */
    fun getDomains(): List<String> {
        if (cachedDomains == null) {
            val stored = Hawk.get<Any?>("encrypted_domains_list", null)
            cachedDomains = (stored as? List<*>)?.filterIsInstance<String>()?.toList() ?: DEFAULT_DOMAINS.toList()
        }
        val list = cachedDomains ?: DEFAULT_DOMAINS
        return rotateList(list, getDomainOffset())
    }

    /**
     * The list is stored unrotated. A request URL already cached or stored keeps being used.
     */
    fun setDomains(domains: List<String>) {
        cachedDomains = domains
        Hawk.put("encrypted_domains_list", domains)
    }

    /**
     * Returns the first non-blank decryption in rotated order and skips blank entries. If none
     * decodes, it returns the fixed fallback.
     */
    fun pickDomain(): String {
        val domains = getDomains()
        for (encrypted in domains) {
            if (encrypted.isBlank()) continue
            val decoded = AesCipher.decrypt(encrypted)
            if (decoded.isNotBlank()) {
                return decoded
            }
        }
        return "https://service.example"
    }

    fun getActivation(): Boolean {
        return Hawk.get("key_activation", false) ?: false
    }
    
    fun activate() {
        Hawk.put("key_activation", true)
    }

    // ==================== Domain ====================

    fun getRequestUrl(): String {
        // A stored value that is not a String counts as absent. A pickDomain result is cached only
        // in memory, not written to Hawk.
        if (cachedRequestUrl == null) {
            val fromHawk = Hawk.get<Any?>("KEY_REQUEST_URL", null) as? String
            cachedRequestUrl = fromHawk ?: pickDomain()
        }
        return cachedRequestUrl ?: pickDomain()
    }

    fun setRequestUrl(url: String) {
        // Compares only with the cache; if nothing was read yet, the URL is written and clients
        // are cleared even when it is unchanged.
        if (cachedRequestUrl == url) {
            return
        }

        cachedRequestUrl = url
        Hawk.put("KEY_REQUEST_URL", url)
        RetrofitClient.getInstance(AppContextHolder.context).clearAllRetrofit()
    }

    // ==================== Theme & Mode ====================

    fun isDarkMode(): Boolean {
        if (cachedDarkMode == null) {
            cachedDarkMode = Hawk.get("key_dark_mode", false) ?: false
        }
        return cachedDarkMode ?: false
    }

    fun setDarkMode(enabled: Boolean) {
        // A cache that was never read counts as a change, so the event can post even when storage
        // already held this value; setHalfScreenMode behaves the same.
        if (cachedDarkMode != enabled) {
            cachedDarkMode = enabled
            Hawk.put("key_dark_mode", enabled)
            EventBusHolder.get(EventKeys.dark_mode_refresh).post(enabled)
        }
    }

    fun isHalfScreenMode(): Boolean {
        if (cachedHalfScreenMode == null) {
            cachedHalfScreenMode = Hawk.get("key_half_screen_mode", false) ?: false
        }
        return cachedHalfScreenMode ?: false
    }

    fun setHalfScreenMode(enabled: Boolean) {
        if (cachedHalfScreenMode != enabled) {
            cachedHalfScreenMode = enabled
            Hawk.put("key_half_screen_mode", enabled)
            EventBusHolder.get(EventKeys.half_screen_mode_refresh).post(enabled)
        }
    }

    /**
     * Becomes true once acceptAgreement has stored it.
     */
    fun isAgreementShown(): Boolean {
        return Hawk.get("key_show_agreement", false)
    }

    fun acceptAgreement(): Boolean {
        return Hawk.put("key_show_agreement", true)
    }

    // ==================== User Info ====================

    fun saveUserInfo(user: UserInfo?): Boolean = Hawk.put("key_user_info", user)

    /**
     * Anything stored under this key that is not a UserInfo yields null.
     */
    fun getUserInfo(): UserInfo? = Hawk.get<Any?>("key_user_info") as? UserInfo
}

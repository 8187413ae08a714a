// Part of the backend stand-in (see Backend.kt): what the app asks at its start — the CDN root (home/cdnUrl),
// the latest release and its APK (version/index; an update is offered when the release is newer than the
// caller's app_version), and the limited-time member offer (order/indexPackage, closed by member/bkj).
package backend

class StartRoutes(private val backend: Backend) {

    /** A published release: its version, whether older apps must take it, and the APK bytes served for it. */
    class Release(val version: String, val forced: Boolean, val apk: ByteArray) {
        val apkPath = "apk/qifo-$version.apk"
    }

    var cdnRoot = "cdn"
    var release: Release? = null
        set(value) {
            field = value
            value?.let { backend.file(it.apkPath, it.apk) }
        }

    /** Seconds the member offer runs from a user's first ask; null: no offer. */
    var offerSeconds: Int? = 3600
    private val offerEnds = HashMap<String, Long>()                 // token -> end (ms)
    private val offerClosed = HashSet<String>()                     // tokens that closed the offer

    private fun newer(a: String, b: String): Boolean {
        val x = a.split(".").map { it.toIntOrNull() ?: 0 }
        val y = b.split(".").map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(x.size, y.size)) {
            val d = x.getOrElse(i) { 0 } - y.getOrElse(i) { 0 }
            if (d != 0) return d > 0
        }
        return false
    }

    init {
        backend.route("home/cdnUrl") { _ -> mapOf("url" to backend.url + cdnRoot) }
        backend.route("version/index") { call ->
            val latest = release
            val appVersion = call.agent["app_version"] ?: ""
            if (latest == null) mapOf("ver" to appVersion, "isupdate" to 0, "forcedupdate" to 0, "download" to "")
            else {
                val update = newer(latest.version, appVersion)
                mapOf(
                    "ver" to latest.version, "status" to 1, "desc" to "新版本 ${latest.version}",
                    "isupdate" to if (update) 1 else 0, "forcedupdate" to if (update && latest.forced) 1 else 0,
                    "download" to backend.url + latest.apkPath
                )
            }
        }
        backend.route("order/indexPackage") { call ->
            val token = call.token?.takeIf { it in backend.qifo.tokens } ?: throw Backend.Failure(3003, "登录失效，请重新登录")
            val seconds = offerSeconds
            if (seconds == null || token in offerClosed) mapOf("is_show" to 0)
            else {
                val end = offerEnds.getOrPut(token) { System.currentTimeMillis() + seconds * 1000L }
                val left = ((end - System.currentTimeMillis()) / 1000).toInt()
                if (left <= 0) mapOf("is_show" to 0)
                else mapOf("is_show" to 1, "over_time" to left, "jump_type" to 2)
            }
        }
        backend.route("member/bkj") { call -> call.token?.let { offerClosed.add(it) }; null }
    }
}

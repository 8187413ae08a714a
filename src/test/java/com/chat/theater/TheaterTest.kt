/*
 * Robolectric tests of the theater feature. They cover downloading, hash-checking and unpacking an
 * H5 package; serving the unpacked files with the page config injected; the JavaScript bridge
 * answering calls; and a drama screen that loads the local page and sends a login request on to
 * the login screen. Callbacks are turned into CompletableFutures and waited on for at most 10
 * seconds. The main looper is idled by hand so that posted work runs. The backend is stopped in
 * finally, so a failing assertion does not leave it running.
 */
package com.chat.theater

import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import com.chat.theater.download.TtDownloadManager
import com.chat.theater.js.LocalWebLoader
import com.chat.theater.js.TtBridge
import com.chat.theater.net.TtHttpUtil
import com.melnobex.qifo.testing.nextScreen
import com.melnobex.qifo.testing.registerRoutes
import com.melnobex.qifo.testing.signInAsGuest
import com.melnobex.qifo.testing.startBackend
import com.melnobex.qifo.testing.waitFor
import com.melnobex.qifo.view.LoginEmailActivity
import com.melnobex.qifo.view.WebDetailActivity
import java.io.File
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TheaterTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Wraps TtDownloadManager's callback in a future. onInstalled completes it with the index
     * file, and onError fails it with an IllegalStateException whose message is the error code, so
     * callers can compare the code as text.
     */
    private fun install(url: String, tempId: String, hash: String, version: String): CompletableFuture<File> {
        val done = CompletableFuture<File>()
        TtDownloadManager.downloadAndUnzip(app, url, tempId, hash, version, true, null, object : TtDownloadManager.DownloadCallback {
            override fun onProgress(progress: Int, bytesDownloaded: Long, totalBytes: Long) {}
            override fun onInstalled(h5Dir: File, indexFile: File) { done.complete(indexFile) }
            override fun onError(code: Int, message: String) { done.completeExceptionally(IllegalStateException("$code")) }
        })
        return done
    }

    @Test
    fun downloadsThePackageChecksItsSha256AndUnzipsIt() {
        val backend = startBackend()
        try {
            val reply = CompletableFuture<String>()
            TtHttpUtil.getScript(backend.url, "1", object : TtHttpUtil.ScriptCallback {
                override fun onSuccess(content: String) { reply.complete(content) }
                override fun onError(code: Int, msg: String) { reply.completeExceptionally(IllegalStateException(msg)) }
            })
            // The script endpoint's reply holds the package URL, its hash, the template id and the
            // version under data, and these are passed to install unchanged.
            val data = JSONObject(reply.get(10, TimeUnit.SECONDS)).getJSONObject("data")
            val url = data.getString("h5_package_url_list_1")
            val hash = data.getString("h5_package_hash")
            val index = install(url, data.getString("h5_template_id"), hash, data.getString("h5_version")).get(10, TimeUnit.SECONDS)
            // The package unpacks under filesDir/timetravel_h5/<template id> (here 101), with
            // index.html at its root.
            assertEquals(File(app.filesDir, "timetravel_h5/101/index.html"), index)
            assertEquals("window.TTBridge = window.TTBridge || {};", File(index.parentFile, "app.js").readText())
            // After install, the hash and version are cached per template id and can be read back
            // by that id.
            assertEquals(hash, TtDownloadManager.readCachedHash(app, "101"))
            assertEquals("1.0.0", TtDownloadManager.readCachedVersion(app, "101"))
            // the same bytes under another hash are refused
            val refused = runCatching { install(url, "102", "0".repeat(64), "1.0.0").get(10, TimeUnit.SECONDS) }
            // get wraps the failure in an ExecutionException, so the error code sits on its cause.
            // A hash other than the package's fails the check, and the download completes with
            // code -1.
            assertEquals("-1", refused.exceptionOrNull()?.cause?.message)
        } finally {
            backend.stop()
        }
    }

    @Test
    fun localWebLoaderServesUnzippedFilesWithThePageConfig() {
        // Sets up an unpacked package by hand under template id 7, so no download is involved.
        val root = File(app.filesDir, "timetravel_h5/7").apply { mkdirs() }
        File(root, "index.html").writeText("<html><head><title>t</title></head><body></body></html>")
        File(root, "app.js").writeText("var a = 1;")
        // The local page's URLs sit under this API base, as the app.js request below shows.
        Theater.initConfig(TheaterConfig(apiBase = "https://api.example.test/"))
        // rootDir and configJson are shared state on LocalWebLoader and must be set before
        // loadLocalResource is called.
        LocalWebLoader.rootDir = root
        LocalWebLoader.configJson = """{"scriptId":"7"}"""

        val page = LocalWebLoader.loadLocalResource(Uri.parse(LocalWebLoader.getLocalIndexUrl(app)))!!
        assertEquals("text/html", page.mimeType)
        // The config is injected as a window.APP_CONFIG script right after the opening head tag,
        // ahead of the page's own head content.
        assertEquals(
            """<html><head><script>window.APP_CONFIG={"scriptId":"7"};</script><title>t</title></head><body></body></html>""",
            page.data.bufferedReader().readText()
        )
        // Paths under the API base's local/ prefix are read from rootDir, so local/app.js maps to
        // root/app.js.
        val script = LocalWebLoader.loadLocalResource(Uri.parse("https://api.example.test/local/app.js"))!!
        assertEquals("var a = 1;", script.data.bufferedReader().readText())
    }

    @Test
    fun bridgeAnswersGetConfigAndGetHeaders() {
        // A bare activity with a real WebView as its content, so the bridge has a view to attach
        // to and evaluate JavaScript on.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val webView = WebView(activity).also { activity.setContentView(it) }
        // The config's two strings are apiBase and cdnRootBase, as the getConfig answer below
        // shows.
        val bridge = TtBridge.attachBridge(webView, activity, TheaterConfig("https://api.example.test/", "https://cdn.example.test/"))
        bridge.onHeadersRequest = { """{"token":"t1"}""" }
        // The bridge registers its interface under the name ttAndroid, and the test calls it
        // directly, as page script would.
        val js = shadowOf(webView).getJavascriptInterface("ttAndroid") as TtBridge.BridgeInterface

        // call takes a method name, JSON arguments and a callback id. The answer is posted to the
        // main looper, hence idle() before reading lastEvaluatedJavascript.
        js.call("getConfig", "{}", "c1")
        shadowOf(Looper.getMainLooper()).idle()
        // The reply resolves the callback id with the JSON as a quoted string. JSONObject writes
        // each slash as \/, and that backslash is escaped again for the single-quoted JS string,
        // giving \\/.
        assertEquals(
            """window.TTBridge._resolve('c1','{"apiBase":"https:\\/\\/api.example.test\\/","cdnRootBase":"https:\\/\\/cdn.example.test\\/"}');""",
            shadowOf(webView).lastEvaluatedJavascript
        )
        // getHeaders answers with whatever onHeadersRequest returns, passed through as given.
        js.call("getHeaders", "", "c2")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("""window.TTBridge._resolve('c2','{"token":"t1"}');""", shadowOf(webView).lastEvaluatedJavascript)
    }

    @Test
    fun theDramaOpensFromItsLaunchPlaysTheScriptAndSendsThePageLoginRequestToLogin() {
        val backend = startBackend()
        try {
            registerRoutes()
            signInAsGuest()
            // The intent that launch starts is fetched with nextScreen and built into a real
            // activity.
            WebDetailActivity.launch(app, "1", "", emptyList(), 0L, null, null, null, null, null)
            val player = Robolectric.buildActivity(WebDetailActivity::class.java, nextScreen()).setup().get()
            val webView = player.findViewById<WebView>(com.melnobex.qifo.R.id.theater_web)
            // The page loads asynchronously, so the test polls until the WebView has loaded a URL.
            waitFor("the script's page") { shadowOf(webView).lastLoadedUrl != null }
            // The drama plays from the local page served by LocalWebLoader, not from a remote URL.
            assertEquals(LocalWebLoader.getLocalIndexUrl(app), shadowOf(webView).lastLoadedUrl)

            val js = shadowOf(webView).getJavascriptInterface("ttAndroid") as TtBridge.BridgeInterface
            // A loginRequired call from the page opens the e-mail login screen. After a second of
            // main-looper time, the player is finishing.
            js.call("loginRequired", "{}", "l1")
            assertEquals(LoginEmailActivity::class.java.name, nextScreen().component?.className)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            assertTrue(player.isFinishing)
        } finally {
            backend.stop()
        }
    }
}

// Stand-in for the app's backend, which cannot be had: a small HTTP server on 127.0.0.1 that answers the
// endpoints of com.melnobex.qifo.net.QifoApiService from its own in-memory state, each as
// {"code":..,"msg":..,"data":..}. The start command and the tests start it and point the app's
// request-URL setting (AppSettings.setRequestUrl) at it.
package backend

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder

class Backend {

    /** One call: its path, its parameters (query, form or JSON body), the caller's token and its Chhw-Agent fields. */
    class Call(val path: String, val params: Map<String, String>, val token: String?, val agent: Map<String, String> = emptyMap()) {
        fun param(name: String) = params[name] ?: ""
    }

    /** Thrown by a route to answer with a code other than 200. */
    class Failure(val code: Int, message: String) : Exception(message)

    private val gson = Gson()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val routes = HashMap<String, (Call) -> Any?>()

    /** The paths called, in order. */
    val calls = mutableListOf<String>()

    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    /** The app's endpoints and their state. */
    val qifo = QifoRoutes(this)

    init {
        server.createContext("/") { handle(it) }
    }

    fun route(path: String, answer: (Call) -> Any?) {
        routes[path] = answer
    }

    /** The answer registered for [path], for a route that adds to it. */
    fun routed(path: String) = routes.getValue(path)

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    private val files = HashMap<String, ByteArray>()

    /** Serves [bytes] as they are (not wrapped in {code,msg,data}) at [path]. */
    fun file(path: String, bytes: ByteArray) {
        files[path] = bytes
    }

    /** The account's phone calls, the event upload, the agreement and privacy pages. */
    val account = AccountRoutes(this)

    /** The theater's scripts and their H5 packages. */
    val theater = TheaterRoutes(this)

    /** What the app asks at its start: CDN root, releases, the member offer. */
    val start = StartRoutes(this)
    /** The Home tab's lists. */
    val home = HomeRoutes(this)

    /** The library, search, ranking and authors. */
    val library = LibraryRoutes(this)
    /** The Messages tab: conversations and system messages. */
    val msg = MsgRoutes(this)

    /** The Me tab: invitations. */
    val mine = MineRoutes(this)

    /** The chat with one role: history, send, revoke, rewrite, suggestions, restart, identity. */
    val chat = ChatRoutes(this)
    /** Payments: packages, pay ways, orders (never paid here). */
    val pay = PayRoutes(this)
    /** The chat settings: models, their questions, the user's choice. */
    val chatSetting = ChatSettingRoutes(this)
    /** Beside the chat: intimacy, gifts, the memory book and its capacity, night mode. */
    val extras = ChatExtrasRoutes(this)
    /** Group chats: detail, follow, history, send, suggestions, restart. */
    val group = GroupRoutes(this)
    /** Simulator games: create, list, delete, turns, suggestions, restart. */
    val simulator = SimulatorRoutes(this)

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trim('/')
        synchronized(calls) { calls.add(path) }
        files[path]?.let { bytes ->
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
            return
        }
        val params = HashMap<String, String>()
        exchange.requestURI.rawQuery?.let { params.putAll(form(it)) }
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val type = exchange.requestHeaders.getFirst("Content-Type") ?: ""
        when {
            type.startsWith("application/x-www-form-urlencoded") -> params.putAll(form(body))
            body.trimStart().startsWith("{") -> JsonParser.parseString(body).asJsonObject.entrySet().forEach { (k, v) ->
                if (!v.isJsonNull) params[k] = if (v.isJsonPrimitive) v.asString else v.toString()
            }
        }
        val agent = exchange.requestHeaders.getFirst("Chhw-Agent") ?: ""
        val fields = form(agent)
        val token = fields["token"]
        val answer = routes[path]
        val reply = try {
            if (answer == null) throw Failure(404, "no such endpoint: $path")
            mapOf("code" to 200, "msg" to "success", "data" to synchronized(this) { answer(Call(path, params, token, fields)) })
        } catch (e: Failure) {
            mapOf("code" to e.code, "msg" to e.message)
        }
        val bytes = gson.toJson(reply).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun form(text: String): Map<String, String> = text.split("&").filter { "=" in it }.associate {
        val (k, v) = it.split("=", limit = 2)
        URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
    }
}

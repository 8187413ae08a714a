// Part of the backend stand-in (see Backend.kt): the Messages tab — each user's conversations with roles and groups
// ("roleMany") (the list, pin, delete) and the system messages. A conversation is recorded when a message goes to a role
// (record); the list starts with a "system" row while there are system messages.
package backend

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MsgRoutes(backend: Backend) {

    class Conversation(val roleId: String, var msg: String, var time: Long, var top: Boolean = false)

    val conversations = HashMap<String, MutableList<Conversation>>()     // user id -> conversations
    val systemMessages = ArrayList<MutableMap<String, Any?>>()            // newest first
    val read = HashMap<String, MutableSet<String>>()                      // user id -> system messages read

    /** Records [msg] as the last message of the user's conversation with [roleId]. */
    fun record(userId: String, roleId: String, msg: String) {
        val list = conversations.getOrPut(userId) { ArrayList() }
        val now = System.currentTimeMillis() / 1000
        list.find { it.roleId == roleId }?.apply { this.msg = msg; time = now } ?: list.add(Conversation(roleId, msg, now))
    }

    /** Sends a system message to every user. */
    fun notice(title: String, content: String) {
        systemMessages.add(0, mutableMapOf(
            "id" to (systemMessages.size + 1).toString(), "title" to title, "img_url" to "", "content" to content,
            "created_at" to SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date())
        ))
    }

    init {
        fun userId(call: Backend.Call) = backend.qifo.tokens[call.token] ?: throw Backend.Failure(3003, "登录失效，请重新登录")
        fun conversation(call: Backend.Call) = conversations[userId(call)].orEmpty().find { it.roleId == call.param("role_id") }
            ?: throw Backend.Failure(404, "会话不存在")
        fun withStatus(userId: String, message: Map<String, Any?>) =
            message + ("status" to if (message["id"] in read[userId].orEmpty()) "1" else "0")

        backend.route("ai/roleList") { call ->
            val userId = userId(call)
            val system = systemMessages.firstOrNull()?.let {
                listOf(mapOf("id" to "0", "type" to "system", "name" to "系统消息", "msg" to it["title"], "time" to 0))
            }.orEmpty()
            system + conversations[userId].orEmpty().sortedWith(compareBy({ !it.top }, { -it.time })).map { c ->
                val role = backend.qifo.roles.find { it.id == c.roleId }
                val group = backend.home.groupRoles.find { it.id == c.roleId }
                mapOf("id" to c.roleId, "type" to if (group != null) "roleMany" else "role", "name" to (group?.title ?: role?.name), "img_url" to "", "msg" to c.msg,
                    "time" to c.time, "role_id" to c.roleId, "is_top" to if (c.top) "1" else "0")
            }
        }
        backend.route("ai/chatTop") { call -> conversation(call).top = call.param("is_top") == "1"; null }
        backend.route("ai/chatDelAll") { call ->
            conversations[userId(call)]?.remove(conversation(call))
            null
        }
        backend.route("ai/systemMsg") { call ->
            val userId = userId(call)
            systemMessages.map { withStatus(userId, it) }
        }
        backend.route("ai/systemMsgDetail") { call ->
            val userId = userId(call)
            val message = systemMessages.find { it["id"] == call.param("id") } ?: throw Backend.Failure(404, "消息不存在")
            read.getOrPut(userId) { HashSet() }.add(call.param("id"))
            withStatus(userId, message)
        }
    }
}

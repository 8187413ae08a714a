// Part of the backend stand-in (see Backend.kt): the chat with one role — each user's history with each role (an
// intro and the role's opening line, then one row per message: the user's text and the role's reply), sending
// (the role answers in its own name from the user's text; each message costs MESSAGE_PRICE diamonds, 40021 when
// the user has too few, and raises the user's intimacy with the role by MESSAGE_INTIMACY, which the reply carries;
// a night-mode message 40021: night mode is not bought), revoke, rewrite, reply suggestions, restart, and the
// user's identity in each chat.
package backend

class ChatRoutes(backend: Backend) {

    val histories = HashMap<String, MutableList<MutableMap<String, Any?>>>()   // "userId/roleId" -> messages, oldest first
    val identities = HashMap<String, Map<String, Any?>>()                      // "userId/roleId" -> identity in that chat
    private var nextId = 1

    init {
        fun user(call: Backend.Call) = backend.qifo.tokens[call.token]?.let { backend.qifo.users[it] }
            ?: throw Backend.Failure(3003, "登录失效，请重新登录")
        fun role(id: String) = backend.qifo.roles.find { it.id == id } ?: backend.mine.chatRole(id) ?: throw Backend.Failure(404, "角色不存在")
        fun key(call: Backend.Call) = "${user(call)["id"]}/${role(call.param("role_id")).id}"
        fun history(call: Backend.Call) = histories.getOrPut(key(call)) {
            val role = role(call.param("role_id"))
            mutableListOf(
                mutableMapOf("type" to "intro", "id" to "${nextId++}", "msg" to role.intro),
                mutableMapOf("type" to "open_remark", "id" to "${nextId++}", "msg" to "你好，我是${role.name}。")
            )
        }
        fun pay(user: MutableMap<String, Any?>, name: String) {
            if ((user["coin"] as String).toInt() < MESSAGE_PRICE) throw Backend.Failure(40021, "钻石不足，请充值")
            backend.mine.record(user, -MESSAGE_PRICE, name)
        }

        backend.route("ai/chatList") { call ->
            val list = history(call)
            val before = list.indexOfFirst { it["id"] == call.param("id") }
            if (call.param("id").isEmpty()) list else list.take(maxOf(before, 0))
        }
        backend.route("ai/chatV2") { call ->
            val user = user(call)
            val role = role(call.param("role_id"))
            val list = history(call)
            if (call.param("is_sy") == "1") throw Backend.Failure(40021, "深夜私语未开通")   // night mode is bought, never here
            pay(user, "对话消耗")
            val intimacy = (backend.extras.intimacy[key(call)] ?: 0) + MESSAGE_INTIMACY
            backend.extras.intimacy[key(call)] = intimacy
            val message = mutableMapOf<String, Any?>("type" to "msg", "id" to "${nextId++}", "msg" to call.param("msg"),
                "reply" to "${role.name}：听你说「${call.param("msg")}」，我也想多聊聊。", "intimacy" to intimacy)
            list.add(message)
            backend.msg.record(user["id"] as String, role.id, message["reply"] as String)
            message + ("user_coin" to user["coin"])
        }
        backend.route("ai/chatDel") { call ->
            val list = history(call)
            val at = list.indexOfFirst { it["id"] == call.param("id") && it["type"] == "msg" }
            if (at < 0) throw Backend.Failure(404, "消息不存在")
            list.subList(at, list.size).clear()
            null
        }
        backend.route("ai/editChatMsg") { call ->
            val user = user(call)
            val message = histories.filterKeys { it.startsWith("${user["id"]}/") }.values.flatten()
                .find { it["id"] == call.param("msg_id") } ?: throw Backend.Failure(404, "消息不存在")
            pay(user, "对话消耗")
            message["reply"] = call.param("reply")
            null
        }
        backend.route("ai/chatReply") { call ->
            user(call)
            val said = call.param("msg").take(12)
            listOf("然后呢？", "你说「$said」是什么意思？", "我也这么想。")
        }
        backend.route("ai/roleReset") { call -> histories.remove(key(call)); null }
        backend.route("member/getRoleSetting") { call -> identities[key(call)] ?: mapOf("role_id" to call.param("role_id")) }
        backend.route("member/setRole") { call ->
            identities[key(call)] = call.params.filterKeys { it in listOf("role_id", "name", "gender", "setting") }
            identities[key(call)]
        }
    }

    companion object {
        const val MESSAGE_PRICE = 1
        const val MESSAGE_INTIMACY = 5
    }
}

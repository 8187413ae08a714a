// Part of the backend stand-in (see Backend.kt): the group chats of the Home tab (HomeRoutes.groupRoles) — a group's
// detail with the caller's follow, following it (member/roleFollow, beside the roles' follow), each user's history in
// each group (an intro, then the members' opening lines, then one row per message: the user's text and each member's
// reply), sending (a message costs ChatRoutes.MESSAGE_PRICE diamonds, 40021 when the user has too few), reply
// suggestions, restart (ai/roleReset, beside the one-role chat's); a group's detail and identity where the chat screen
// asks for a role's (home/getRoleDetail, member/getRoleSetting).
package backend

class GroupRoutes(backend: Backend) {

    val followers = HashMap<String, MutableSet<String>>()                       // group id -> user ids
    val histories = HashMap<String, MutableList<MutableMap<String, Any?>>>()   // "userId/groupId" -> messages, oldest first
    private var nextId = 1

    init {
        fun userId(call: Backend.Call) = backend.qifo.tokens[call.token] ?: throw Backend.Failure(3003, "登录失效，请重新登录")
        fun group(id: String) = backend.home.groupRoles.find { it.id == id }
        fun group(call: Backend.Call) = group(call.param("role_id")) ?: throw Backend.Failure(404, "群聊不存在")
        fun replies(group: HomeRoutes.GroupRole, text: (QifoRoutes.Role) -> String) =
            group.members.map { mapOf("role_id" to it.id, "display_name" to it.name, "content" to text(it)) }
        fun history(call: Backend.Call) = group(call).let { group ->
            histories.getOrPut("${userId(call)}/${group.id}") {
                mutableListOf(
                    mutableMapOf("type" to "intro", "id" to "${nextId++}", "msg" to group.intro),
                    mutableMapOf("type" to "open_remark", "id" to "${nextId++}", "msglist" to replies(group) { "大家好，我是${it.name}。" })
                )
            }
        }

        backend.route("home/getGroupRoleDetail") { call ->
            val group = group(call.param("id")) ?: throw Backend.Failure(404, "群聊不存在")
            val fans = followers[group.id].orEmpty()
            group.toMap() + mapOf("follow" to if (userId(call) in fans) 1 else 0, "fans_num" to fans.size.toString(),
                "background" to "${group.title}的背景")
        }
        val roleDetail = backend.routed("home/getRoleDetail")
        backend.route("home/getRoleDetail") { call ->
            if (group(call.param("id")) == null) roleDetail(call) else backend.routed("home/getGroupRoleDetail")(call)
        }
        val roleSetting = backend.routed("member/getRoleSetting")
        backend.route("member/getRoleSetting") { call ->
            if (group(call.param("role_id")) == null) roleSetting(call) else mapOf("role_id" to call.param("role_id"))
        }
        val roleFollow = backend.routed("member/roleFollow")
        backend.route("member/roleFollow") { call ->
            val group = group(call.param("role_id")) ?: return@route roleFollow(call)
            val fans = followers.getOrPut(group.id) { HashSet() }
            if (call.param("status") == "1") fans.add(userId(call)) else fans.remove(userId(call))
            null
        }
        backend.route("ai/chatTooList") { call ->
            val list = history(call)
            val before = list.indexOfFirst { it["id"] == call.param("id") }
            if (call.param("id").isEmpty()) list else list.take(maxOf(before, 0))
        }
        backend.route("ai/chatMany") { call ->
            val group = group(call)
            val list = history(call)
            val user = backend.qifo.users[userId(call)]!!
            if ((user["coin"] as String).toInt() < ChatRoutes.MESSAGE_PRICE) throw Backend.Failure(40021, "钻石不足，请充值")
            backend.mine.record(user, -ChatRoutes.MESSAGE_PRICE, "群聊消耗")
            val message = mutableMapOf<String, Any?>("type" to "msg", "id" to "${nextId++}", "msg" to call.param("msg"),
                "replylist" to replies(group) { "${it.name}：听你说「${call.param("msg")}」，我也来说两句。" })
            list.add(message)
            backend.msg.record(user["id"] as String, group.id, "${group.members.last().name}：听你说「${call.param("msg")}」，我也来说两句。")
            message + ("user_coin" to user["coin"])
        }
        backend.route("ai/chatManyReply") { call ->
            val group = group(call)
            userId(call)
            listOf("${group.members.first().name}，然后呢？", "你们说「${call.param("msg").take(12)}」是什么意思？", "我也这么想。")
        }
        val roleReset = backend.routed("ai/roleReset")
        backend.route("ai/roleReset") { call ->
            val group = group(call.param("role_id")) ?: return@route roleReset(call)
            histories.remove("${userId(call)}/${group.id}")
            null
        }
    }
}

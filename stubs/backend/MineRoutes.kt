// Part of the backend stand-in (see Backend.kt): the Me tab's invitations — each user's invite code (and the
// inviter's, once bound), the users who bound it, and binding a code (once, not one's own), which gives the
// binder BIND_REWARD diamonds; each user's diamond ledger (what changes a balance records a line: add, sub or
// expired), by page and type; the profile edit with its uploaded pictures; each user's own roles (saved, listed
// newest first, counted against MAX_ROLES, deleted; found by the role detail and the author page as their maker's).
package backend

import com.google.gson.JsonParser
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.Locale

class MineRoutes(private val backend: Backend) {

    val invitedBy = HashMap<String, String>()      // user id -> the user id whose code it bound
    val bindTimes = HashMap<String, String>()      // user id -> when it bound a code

    val ledger = HashMap<String, MutableList<Map<String, String>>>()   // user id -> diamond lines, oldest first
    val uploads = ArrayList<String>()                                      // paths of the uploaded pictures
    val memberRoles = HashMap<String, MutableList<MutableMap<String, Any?>>>() // user id -> own roles, oldest first
    private var nextRoleId = 1001                                          // apart from the catalogue's ids (QifoRoutes.roles)

    fun inviteCode(userId: String) = "Q$userId"

    /** The own role [id] of whichever user made it, as a role's detail (home/getRoleDetail): its maker is its author. */
    fun memberRole(id: String): Map<String, Any?>? {
        val (userId, role) = memberRoles.entries.firstNotNullOfOrNull { (userId, roles) -> roles.find { it["id"] == id }?.let { userId to it } }
            ?: return null
        val maker = backend.qifo.users[userId]
        return role + mapOf("role_id" to id, "title" to role["name"], "author" to maker?.get("nick"), "uid" to userId,
            "head_img" to (maker?.get("head_img") ?: ""), "follow" to 0, "fans_num" to "0", "chat_num" to "0")
    }

    /** The own role [id] as the chat with one role knows a role (ChatRoutes, ChatExtrasRoutes). */
    fun chatRole(id: String) = memberRole(id)?.let { QifoRoutes.Role(id, "${it["name"]}", "${it["gender"] ?: ""}", "${it["intro"] ?: ""}", "${it["uid"]}") }

    private fun now() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date())

    /** Adds [coin] (less than 0 spends) to the user's balance and writes the ledger line. */
    fun record(user: MutableMap<String, Any?>, coin: Int, name: String) {
        user["coin"] = ((user["coin"] as String).toInt() + coin).toString()
        val type = if (coin >= 0) "add" else "sub"
        ledger.getOrPut(user["id"] as String) { ArrayList() }.add(mapOf(
            "type" to type, "business_type" to name, "coin" to (if (coin >= 0) "+$coin" else "$coin"), "created_at" to now(),
            "business_type_name" to name, "type_name" to if (coin >= 0) "收入" else "支出"))
    }

    init {
        fun user(call: Backend.Call) = backend.qifo.tokens[call.token]?.let { backend.qifo.users[it] }
            ?: throw Backend.Failure(3003, "登录失效，请重新登录")

        backend.route("member/getInvite") { call ->
            val userId = user(call)["id"] as String
            mapOf("code" to inviteCode(userId), "invite_code" to (invitedBy[userId]?.let { inviteCode(it) } ?: ""), "appshare_url" to backend.url + "page/appshare",
                "invite_note" to "邀请好友填写邀请码，双方各得钻石", "invite_total" to invitedBy.values.count { it == userId }.toString(),
                "bind_reward" to "${BIND_REWARD}钻石")
        }
        backend.route("member/getInviteList") { call ->
            val userId = user(call)["id"] as String
            invitedBy.filterValues { it == userId }.keys.map { id ->
                mapOf("head_img" to "", "nick" to backend.qifo.users[id]?.get("nick"), "created_at" to bindTimes[id])
            }
        }
        backend.route("member/bindInvite") { call ->
            val user = user(call)
            val userId = user["id"] as String
            val inviter = backend.qifo.users.keys.find { inviteCode(it) == call.param("invite_code") }
                ?: throw Backend.Failure(400, "邀请码不存在")
            if (inviter == userId) throw Backend.Failure(400, "不能填写自己的邀请码")
            if (userId in invitedBy) throw Backend.Failure(400, "已填写过邀请码")
            invitedBy[userId] = inviter
            bindTimes[userId] = now()
            record(user, BIND_REWARD, "填写邀请码")
            null
        }

        backend.route("member/getCoinList") { call ->
            val lines = ledger[user(call)["id"] as String].orEmpty().reversed()
            val type = call.param("type")
            val size = call.param("pageSize").toIntOrNull() ?: 10
            val page = call.param("page").toIntOrNull() ?: 1
            lines.filter { type == "all" || type.isEmpty() || it["type"] == type }.drop((page - 1) * size).take(size)
        }

        backend.route("feedback/upload") { call ->
            user(call)
            JsonParser.parseString(call.param("file")).asJsonArray.map { image ->
                val path = "upload/${uploads.size}.jpg"
                backend.file(path, Base64.getDecoder().decode(image.asString.substringAfter(",")))
                uploads.add(path)
                backend.url + path
            }
        }
        backend.route("member/setInfo") { call ->
            val user = user(call)
            for (key in listOf("nick", "sign", "head_img", "tj_boy", "tj_girl", "tj_other")) {
                if (key in call.params) user[key] = call.param(key)
            }
            user
        }

        backend.route("member/memberRoleList") { call ->
            val roles = memberRoles[user(call)["id"] as String].orEmpty().reversed()
            val size = call.param("pageSize").toIntOrNull() ?: 20
            val page = call.param("page").toIntOrNull() ?: 1
            roles.drop((page - 1) * size).take(size)
        }
        backend.route("member/memberRoleSave") { call ->
            val roles = memberRoles.getOrPut(user(call)["id"] as String) { ArrayList() }
            val id = call.param("id")
            val role = roles.find { it["id"] == id && id.isNotEmpty() }
                ?: mutableMapOf<String, Any?>("id" to "${nextRoleId++}", "msg_num" to "0").also { roles.add(it) }
            for ((key, value) in call.params) if (key != "id") role[key] = value
            role["status_name"] = "审核中"
            null
        }
        backend.route("ai/getMemberRoleCount") { call ->
            mapOf("count" to memberRoles[user(call)["id"] as String].orEmpty().size.toString(), "max" to MAX_ROLES.toString())
        }
        backend.route("member/memberRoleDelete") { call ->
            val roles = memberRoles[user(call)["id"] as String]
            if (roles == null || !roles.removeIf { it["id"] == call.param("id") }) throw Backend.Failure(400, "智能体不存在")
            null
        }
    }

    companion object {
        const val BIND_REWARD = 10
        const val MAX_ROLES = 10        // how many own roles a user may keep
    }
}

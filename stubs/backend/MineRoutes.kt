// Part of the backend stand-in (see Backend.kt): the Me tab's invitations — each user's invite code, the
// users who bound it, and binding a code (once, not one's own), which gives the binder BIND_REWARD diamonds.
package backend

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MineRoutes(backend: Backend) {

    val invitedBy = HashMap<String, String>()      // user id -> the user id whose code it bound
    val bindTimes = HashMap<String, String>()      // user id -> when it bound a code

    fun inviteCode(userId: String) = "Q$userId"

    init {
        fun user(call: Backend.Call) = backend.qifo.tokens[call.token]?.let { backend.qifo.users[it] }
            ?: throw Backend.Failure(3003, "登录失效，请重新登录")

        backend.route("member/getInvite") { call ->
            val userId = user(call)["id"] as String
            mapOf("code" to inviteCode(userId), "invite_code" to inviteCode(userId), "appshare_url" to backend.url + "page/appshare",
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
            bindTimes[userId] = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date())
            user["coin"] = ((user["coin"] as String).toInt() + BIND_REWARD).toString()
            null
        }
    }

    companion object {
        const val BIND_REWARD = 10
    }
}

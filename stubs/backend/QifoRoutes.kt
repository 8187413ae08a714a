// Part of the backend stand-in (see Backend.kt): the in-memory state and the routes of the endpoints that the
// app's view models call — accounts and sessions, the role catalogue and follows, sign-in, feedback, diamonds.
// A signed-in call carries its token in the Chhw-Agent header; an unknown token answers 3003 (login expired).
package backend

import com.google.gson.JsonParser
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID

class QifoRoutes(backend: Backend) {

    class Role(val id: String, val name: String, val gender: String, val intro: String, val author: String) {
        val followers = HashSet<String>()
        fun toMap(userId: String?) = mapOf(
            "id" to id, "role_id" to id, "name" to name, "title" to name, "gender" to gender, "intro" to intro,
            "open_remark" to intro, "author" to author, "uid" to author, "img_url" to "", "chat_num" to "0",
            "fans_num" to followers.size.toString(), "msg_num" to "0", "follow" to if (userId in followers) 1 else 0
        )
    }

    val users = LinkedHashMap<String, MutableMap<String, Any?>>()   // by user id
    val tokens = HashMap<String, String>()                           // token -> user id
    val mailCodes = HashMap<String, String>()                        // e-mail -> last code sent
    val feedback = ArrayList<Map<String, Any?>>()
    val reports = ArrayList<String>()                                // statistics and domain reports, in order
    val signs = HashMap<String, MutableSet<Int>>()                   // user id -> days signed this month
    val roles = (1..25).map { Role("$it", "角色$it", if (it % 2 == 0) "女" else "男", "简介$it", "作者${it % 3}") }

    private fun user(call: Backend.Call): MutableMap<String, Any?> =
        tokens[call.token]?.let { users[it] } ?: throw Backend.Failure(3003, "登录失效，请重新登录")

    fun login(user: MutableMap<String, Any?>): Map<String, Any?> {
        val token = UUID.randomUUID().toString()
        tokens[token] = user["id"] as String
        user["token"] = token
        return user
    }

    fun newUser(regType: Int) = mutableMapOf<String, Any?>(
        "id" to (10000 + users.size).toString(), "nick" to "用户${10000 + users.size}", "coin" to "0",
        "limit_time_coin" to "0", "is_vip" to 0, "vip_type" to 0, "reg_type" to regType, "status" to 1
    ).also { users[it["id"] as String] = it }

    private fun checkCode(call: Backend.Call) {
        val email = call.param("email")
        if (mailCodes[email] == null || mailCodes[email] != call.param("code")) throw Backend.Failure(400, "验证码错误")
        mailCodes.remove(email)
    }

    private fun <T> page(list: List<T>, call: Backend.Call): List<T> {
        val size = call.param("pageSize").toIntOrNull() ?: 20
        val page = call.param("page").toIntOrNull() ?: 1
        return list.drop((page - 1) * size).take(size)
    }

    init {
        backend.route("device/login") { call ->
            tokens[call.token]?.let { users[it] } ?: login(newUser(regType = 0))
        }
        backend.route("sendMailCode") { call ->
            val email = call.param("email")
            if (!email.contains("@")) throw Backend.Failure(400, "邮箱格式不正确")
            mailCodes[email] = (100000..999999).random().toString()
            null
        }
        backend.route("mail/login") { call ->
            checkCode(call)
            val email = call.param("email")
            login(users.values.find { it["email"] == email } ?: newUser(regType = 1).also { it["email"] = email })
        }
        backend.route("member/emailBind") { call ->
            val user = user(call)
            checkCode(call)
            user.also { it["email"] = call.param("email") }
        }
        backend.route("member/info") { call -> user(call) }
        backend.route("member/logout") { call -> user(call); tokens.remove(call.token); null }
        backend.route("member/cancel") { call ->
            val user = user(call)
            users.remove(user["id"])
            tokens.values.removeAll { it == user["id"] }
            null
        }
        backend.route("statistics/activation") { call -> reports.add(call.path); null }
        backend.route("statistics/summaryReport") { call -> reports.add(call.path); null }
        backend.route("home/domain") { _ -> listOf(backend.url) }
        backend.route("domainReport") { call -> reports.add("domainReport:" + call.param("domain")); null }

        backend.route("home/getRecommend") { call -> page(roles, call).map { it.toMap(tokens[call.token]) } }
        backend.route("home/getRoleDetail") { call ->
            roles.find { it.id == call.param("id") }?.toMap(tokens[call.token]) ?: backend.mine.memberRole(call.param("id"))
                ?: throw Backend.Failure(404, "角色不存在")
        }
        backend.route("member/roleFollow") { call ->
            val userId = user(call)["id"] as String
            val role = roles.find { it.id == call.param("role_id") } ?: throw Backend.Failure(404, "角色不存在")
            if (call.param("status") == "1") role.followers.add(userId) else role.followers.remove(userId)
            null
        }
        backend.route("member/followList") { call ->
            val userId = user(call)["id"] as String
            page(roles.filter { userId in it.followers }, call).map { it.toMap(userId) }
        }

        backend.route("member/sign") { call ->
            val user = user(call)
            val today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
            if (!signs.getOrPut(user["id"] as String) { HashSet() }.add(today)) throw Backend.Failure(400, "今日已签到")
            backend.mine.record(user, 10, "每日签到")
            null
        }
        backend.route("member/signList") { call ->
            val signed = signs[user(call)["id"]].orEmpty()
            val now = Calendar.getInstance()
            val days = now.getActualMaximum(Calendar.DAY_OF_MONTH)
            val week = SimpleDateFormat("EEE", Locale.CHINA)
            mapOf(
                "month" to SimpleDateFormat("yyyy-MM", Locale.CHINA).format(now.time),
                "today" to now.get(Calendar.DAY_OF_MONTH),
                "list" to (1..days).map { day ->
                    val date = (now.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, day) }.time
                    mapOf("day" to day, "state" to if (day in signed) "1" else "0", "reward" to "10", "week" to week.format(date))
                }
            )
        }

        backend.route("feedback/create") { call ->
            val user = user(call)
            if (call.param("content").isBlank()) throw Backend.Failure(400, "请填写反馈内容")
            // images come as a JSON array of base64 data URIs; each is served back at its own path
            val images = call.param("file").takeIf { it.isNotBlank() }?.let { JsonParser.parseString(it).asJsonArray.map { e -> e.asString } }.orEmpty()
            if (images.size > 3) throw Backend.Failure(400, "最多上传3张图片")
            val paths = images.mapIndexed { i, image ->
                "feedback/${feedback.size}_$i".also { backend.file(it, Base64.getDecoder().decode(image.substringAfter(","))) }
            }
            feedback.add(mapOf(
                "uid" to user["id"], "status" to 0, "name" to user["nick"], "content" to call.param("content"),
                "mobile" to call.param("mobile"), "path" to paths.map { backend.url + it },
                "created_at" to SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date())
            ))
            null
        }
        backend.route("feedback/list") { call ->
            val userId = user(call)["id"]
            feedback.filter { it["uid"] == userId }.reversed()
        }
        backend.route("feedback/accusation") { call ->
            feedback.add(mapOf("uid" to tokens[call.token], "type" to call.param("type"),
                "content" to call.param("content"), "mobile" to call.param("mobile")))
            null
        }

        backend.route("member/getCoinTotal") { call ->
            val user = user(call)
            val coin = (user["coin"] as String).toInt()
            val limited = (user["limit_time_coin"] as String).toInt()
            mapOf("total_coin" to (coin + limited).toString(), "coin" to coin.toString(), "limit_time_coin" to limited.toString())
        }
        // Diamonds are only bought; the billing stand-in never completes a payment, so a user who has not
        // earned enough is answered 40021 (not enough diamonds).
        backend.route("role/buyDoubleCard") { call ->
            val user = user(call)
            val coin = (user["coin"] as String).toInt()
            if (coin < DOUBLE_CARD_PRICE) throw Backend.Failure(40021, "钻石不足，请充值")
            backend.mine.record(user, -DOUBLE_CARD_PRICE, "购买双倍卡")
            val now = System.currentTimeMillis() / 1000
            mapOf("double_card_time" to now + 24 * 3600, "server_time" to now, "coin" to user["coin"])
        }
    }

    companion object {
        const val DOUBLE_CARD_PRICE = 100
    }
}

// Part of the backend stand-in (see Backend.kt): what the chat with one role offers beside the messages — each
// user's intimacy with each role (role/getMemberRole) and its rules (role/getRoleTips), the gift list and sending
// a gift (costs its diamonds, 40021 when the user has too few; adds its intimacy), the memory book (list, home,
// add / edit / delete; FREE_MEMORIES slots until capacity is bought, which billing never completes here), the
// memory capacity packages and the night-mode ("深夜私语") status with its two packages.
package backend

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Registers its routes with backend.route when constructed. Most handlers resolve the caller from
 * the token (3003 when it maps to no user) and the role from role_id, looked up in the catalogue
 * first and then among users' own roles (404 when neither has it). Intimacy and memories are kept
 * per "userId/roleId" key, and ChatRoutes also writes intimacy through backend.extras. A key's
 * memory list is created empty the first time it is read. Saving a memory adds one when id is
 * empty, edits it when content is given for a known id, and deletes it when content is empty; all
 * users share one id counter.
 */
class ChatExtrasRoutes(backend: Backend) {

    val intimacy = HashMap<String, Int>()                                       // "userId/roleId" -> intimacy
    val memories = HashMap<String, MutableList<MutableMap<String, Any?>>>()     // "userId/roleId" -> memories, oldest first
    val gifts = listOf(
        mapOf("id" to 1, "name" to "玫瑰", "intimacy" to "10", "coin" to "2", "img_url" to ""),
        mapOf("id" to 2, "name" to "蛋糕", "intimacy" to "30", "coin" to "5", "img_url" to ""),
        mapOf("id" to 3, "name" to "城堡", "intimacy" to "200", "coin" to "30", "img_url" to ""),
    )
    /** The memory capacity packages (one role's, all roles'), ordered through PayRoutes like the others. */
    val memoryPackages = listOf(
        mapOf("package_id" to "m1", "title" to "单个角色<br>记忆扩容", "tips" to listOf("永久增加单个角色记忆条数100"), "price" to "88"),
        mapOf("package_id" to "m2", "title" to "全部角色<br>记忆扩容", "tips" to listOf("永久增加全部角色记忆条数100"), "price" to "388", "tag" to "推荐"),
    )
    /** The night-mode packages: for good, tonight only. */
    val nightPackages = listOf(
        mapOf("package_id" to "n1", "title" to "永久开启", "price" to "499"),
        mapOf("package_id" to "n2", "title" to "只开启今晚", "price" to "99"),
    )
    private var nextId = 1

    init {
        fun user(call: Backend.Call) = backend.qifo.tokens[call.token]?.let { backend.qifo.users[it] }
            ?: throw Backend.Failure(3003, "登录失效，请重新登录")
        fun role(call: Backend.Call) = backend.qifo.roles.find { it.id == call.param("role_id") } ?: backend.mine.chatRole(call.param("role_id"))
            ?: throw Backend.Failure(404, "角色不存在")
        fun key(call: Backend.Call) = "${user(call)["id"]}/${role(call).id}"
        fun memoryList(call: Backend.Call) = memories.getOrPut(key(call)) { ArrayList() }
        val payWays = listOf(mapOf("name" to "支付宝", "name2" to "支付宝", "type" to "alipay", "code" to "alipay", "checked" to true),
            mapOf("name" to "微信", "name2" to "微信", "type" to "wechat", "code" to "wechat", "checked" to false))

        backend.route("role/getMemberRole") { call ->
            val role = role(call)
            mapOf("intimacy" to (intimacy[key(call)] ?: 0), "double_card_time" to 0, "server_time" to System.currentTimeMillis() / 1000,
                "role_name" to role.name, "next_stage_intro" to "继续聊天提升亲密度",
                "text_top" to mapOf("title" to "与${role.name}的亲密度", "intro" to "聊天和送礼都能提升亲密度"),
                "middle_text" to listOf("聊天", "送礼"), "middle_text2" to "", "bottom_text" to "")
        }
        backend.route("role/getRoleTips") { _ ->
            mapOf("up_level" to listOf(mapOf("title" to "聊天", "content" to "每次对话提升亲密度"),
                mapOf("title" to "送礼", "content" to "礼物带来对应的亲密度")),
                "double_card" to mapOf("title" to "亲密加速卡", "intro" to "亲密值翻倍", "tips" to "7天内亲密值翻倍",
                    "buy" to "${QifoRoutes.DOUBLE_CARD_PRICE}钻石购买"))
        }
        backend.route("role/getGift") { _ -> gifts }
        backend.route("role/sendGift") { call ->
            val user = user(call)
            val gift = gifts.find { it["id"].toString() == call.param("gift_id") } ?: throw Backend.Failure(404, "礼物不存在")
            val price = (gift["coin"] as String).toInt()
            if ((user["coin"] as String).toInt() < price) throw Backend.Failure(40021, "钻石不足，请充值")
            backend.mine.record(user, -price, "赠送礼物")
            val total = (intimacy[key(call)] ?: 0) + (gift["intimacy"] as String).toInt()
            intimacy[key(call)] = total
            gift + mapOf("user_coin" to user["coin"], "intimacy" to "$total", "text" to "谢谢你送的<${gift["name"]}>")
        }

        backend.route("ai/getMemoryList") { call -> memoryList(call) }
        backend.route("ai/getMemoryHome") { call ->
            val list = memoryList(call)
            mapOf("has_buy_global" to 0, "has_buy_role" to 0, "home_used_memory_count" to "记忆簿（${list.size}/$MAX_MEMORIES）",
                "home_is_show" to 1, "max_size" to MAX_MEMORIES,
                "about_memory" to mapOf("title" to "关于记忆簿", "content" to "角色会记住记忆簿里的内容", "btn_text" to "知道了"))
        }
        backend.route("ai/saveMemoryContent") { call ->
            val list = memoryList(call)
            val id = call.param("id")
            val content = call.param("memory_content")
            if (id.isEmpty()) {
                if (list.size >= FREE_MEMORIES) throw Backend.Failure(40021, "记忆条数已满，请扩容")
                list.add(mutableMapOf("id" to "${nextId++}", "text" to content,
                    "date" to SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())))
            } else {
                val at = list.indexOfFirst { it["id"] == id }
                if (at < 0) throw Backend.Failure(404, "记忆不存在")
                if (content.isEmpty()) list.removeAt(at) else list[at]["text"] = content
            }
            null
        }
        backend.route("ai/msgListPackage") { _ -> memoryPackages }
        backend.route("ai/getMsgListInfo") { call ->
            user(call)
            mapOf("page_title" to "对话记忆条数", "what_title" to "什么是对话记忆条数？", "desc_list" to listOf("聊天越久，值得留下的瞬间越多。"),
                "pay_types" to payWays, "buy_btn_text" to "立即购买", "features" to emptyList<Any>(), "global_status" to 0, "role_status" to 0)
        }
        backend.route("ai/getMemoryPackage") { call ->
            role(call)
            val one = memoryPackages.first()
            mapOf("modal_title" to "记忆扩容", "plans" to listOf(mapOf("package_id" to one["package_id"], "title" to "记忆扩容", "desc" to "永久增加记忆条数",
                "is_all" to 0, "price" to one["price"])), "pay_types" to payWays, "buy_btn_text" to "立即购买")
        }
        backend.route("ai/getSyStatus") { call ->
            user(call)
            val (permanent, tonight) = nightPackages
            mapOf("sy_status" to 1, "inviteTitle" to "本次邀请剩余", "inviteRemainingTime" to NIGHT_INVITE_SECONDS,
                "permanentId" to permanent["package_id"], "permanentTitle" to permanent["title"], "permanentPrice" to permanent["price"],
                "permanentSubTitle" to "相当于 5 晚体验价", "permanentDesc" to "一次开启，终身保留深夜入口", "tonightId" to tonight["package_id"],
                "tonightTitle" to tonight["title"], "tonightPrice" to tonight["price"], "tips" to "深夜私语仅在深夜开放")
        }
    }

    companion object {
        const val FREE_MEMORIES = 1
        const val MAX_MEMORIES = 10
        const val NIGHT_INVITE_SECONDS = 3600
    }
}

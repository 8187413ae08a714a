// Part of the backend stand-in (see Backend.kt): the chat settings' models. The chat models (home/getModelListV2),
// their questions and answers (home/getQa), and the user's choice (member/setting: kept on the user, who comes back;
// a members' model answers 40022 to a user who is not a member).
package backend

class ChatSettingRoutes(backend: Backend) {

    class Model(val code: String, val name: String, val type: String, val price: String, val membersOnly: Boolean) {
        fun toMap() = mapOf("code" to code, "name" to name, "title" to "$name：${if (membersOnly) "会员专享" else "所有用户"}",
            "info" to "${name}的对话风格", "type" to type, "price" to price, "price_desc" to "每条消息${price}钻石", "prompt" to "")
    }

    val models = listOf(
        Model("standard", "标准模式", "1", "0", false),
        Model("story", "剧情模式", "2", "1", false),
        Model("deep", "深度模式", "4", "2", true)
    )
    val questions = listOf(
        mapOf("q" to "什么是对话模式？", "a" to "对话模式决定智能体回复的风格，对所有对话生效。"),
        mapOf("q" to "会员模式如何使用？", "a" to "开通会员后即可选择会员专享的模式。")
    )

    init {
        fun user(call: Backend.Call) = backend.qifo.tokens[call.token]?.let { backend.qifo.users[it] }
            ?: throw Backend.Failure(3003, "登录失效，请重新登录")

        backend.route("home/getModelListV2") { models.map { it.toMap() } }
        backend.route("home/getQa") { questions }
        backend.route("member/setting") { call ->
            val user = user(call)
            val model = models.find { it.code == call.param("model") } ?: throw Backend.Failure(404, "模式不存在")
            if (model.membersOnly && user["is_vip"] != 1) throw Backend.Failure(40022, "该模式为会员专享，请先开通会员")
            user["model"] = model.code
            user["model_name"] = model.name
            user
        }
    }
}

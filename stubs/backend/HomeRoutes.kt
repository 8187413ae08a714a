// Part of the backend stand-in (see Backend.kt): the Home tab's lists — group chats (home/getGroupRole), simulators
// (simulator/list, simulator/detail with the simulator's roles to be played; each with the caller's latest game of it,
// SimulatorRoutes') and the intimacy stage configuration (role/getConfig).
package backend

class HomeRoutes(private val backend: Backend) {

    class GroupRole(val id: String, val title: String, val intro: String, val members: List<QifoRoutes.Role>) {
        fun toMap() = mapOf(
            "id" to id, "role_id" to id, "title" to title, "name" to title, "intro" to intro, "open_remark" to intro,
            "gender" to "", "author" to "", "uid" to "", "img_url" to "", "tag2" to "group", "chat_num" to "0",
            "fans_num" to "0", "msg_num" to "0", "hot" to "0",
            "characters" to members.map { mapOf("role_id" to it.id, "name" to it.name, "avatar" to "", "intro" to it.intro) }
        )
    }

    class Simulator(val id: Int, val title: String, val intro: String, val tags: List<String>) {
        /** [gameId]: the caller's latest game of it, "" when none. */
        fun toMap(gameId: String) = mapOf(
            "id" to id, "gameId" to gameId, "title" to title, "intro" to intro, "tags" to tags, "coverImage" to "",
            "chatNum" to "0", "fansNum" to "0", "msgNum" to "0",
            "roles" to listOf("主角" to true, "搭档" to true, "旁观者" to false).mapIndexed { i, (name, playable) ->
                mapOf("id" to "$id-${i + 1}", "name" to name, "playable" to playable, "description" to "${title}的$name", "avatar" to "")
            }
        )
    }

    val groupRoles = (1..15).map { n ->
        GroupRole("g$n", "群聊$n", "群聊简介$n", backend.qifo.roles.drop(n % 20).take(3))
    }
    val simulators = (1..30).map { Simulator(it, "模拟器$it", "模拟器简介$it", listOf("标签${it % 4}")) }

    /** Level thresholds and stage names, keyed "lv1", "lv2"... as LevelManager sorts them. */
    val intimacyLevels = linkedMapOf("lv1" to 0, "lv2" to 100, "lv3" to 300, "lv4" to 600)
    val intimacyStages = linkedMapOf("lv1" to "初识", "lv2" to "熟悉", "lv3" to "知己", "lv4" to "挚爱")

    private fun <T> page(list: List<T>, call: Backend.Call, sizeName: String): List<T> {
        val size = call.param(sizeName).toIntOrNull() ?: 20
        val page = call.param("page").toIntOrNull() ?: 1
        return list.drop((page - 1) * size).take(size)
    }

    init {
        backend.route("home/getGroupRole") { call -> page(groupRoles, call, "pageSize").map { it.toMap() } }
        fun Simulator.toMap(call: Backend.Call) = toMap(backend.simulator.latestGameId(backend.qifo.tokens[call.token], id.toString()))
        backend.route("simulator/list") { call -> page(simulators, call, "limit").map { it.toMap(call) } }
        backend.route("simulator/detail") { call ->
            (simulators.find { it.id.toString() == call.param("id") } ?: throw Backend.Failure(404, "模拟器不存在")).toMap(call)
        }
        backend.route("role/getConfig") { _ -> mapOf("stage" to intimacyStages, "level" to intimacyLevels) }
    }
}

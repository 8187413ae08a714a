// Part of the backend stand-in (see Backend.kt): the simulator games of the Home tab's simulators (HomeRoutes.simulators)
// — the agents to invite into a game (home/searchRole, simulator/onekeyInvite), creating a game (a room) with the
// roles the user picked (each opens with a greeting), each user's games of a simulator (list, delete), a game's
// story and messages, a turn (the player's line, then each picked role answers; a turn costs ChatRoutes.MESSAGE_PRICE
// diamonds, 40021 when the user has too few), reply suggestions, restart and a player's detail.
package backend

class SimulatorRoutes(backend: Backend) {

    class Game(val id: Int, val userId: String, val scenarioId: String, val title: String, val roles: List<QifoRoutes.Role>) {
        val messages = mutableListOf<Map<String, Any?>>()
        var updatedAt = System.currentTimeMillis() / 1000
        fun toMap() = mapOf(
            "id" to id, "gameId" to id.toString(), "title" to title,
            "intro" to (messages.lastOrNull()?.get("text") ?: ""), "coverImage" to "", "updated_at" to updatedAt,
            "roleAvatars" to roles.map { mapOf("id" to it.id, "name" to it.name, "avatar" to "") }
        )
    }

    val games = mutableListOf<Game>()
    private var nextGameId = 1
    private var nextMessageId = 1

    /** Starts a game of simulator [scenarioId] for [userId] with [roles], its opening line said by the first. */
    fun create(userId: String, scenarioId: String, roles: List<QifoRoutes.Role>, title: String) =
        Game(nextGameId++, userId, scenarioId, title, roles).also { games.add(it); open(it) }

    /** The id of [userId]'s latest game (last played, else last made) of simulator [scenarioId], "" when there is none. */
    fun latestGameId(userId: String?, scenarioId: String) = games.filter { it.userId == userId && it.scenarioId == scenarioId }
        .maxWithOrNull(compareBy({ it.updatedAt }, { it.id }))?.id?.toString() ?: ""

    /** The game's opening: each role's greeting. */
    private fun open(game: Game) {
        game.roles.forEach { game.messages.add(message("open", it, "我是${it.name}，欢迎来到${game.title}。")) }
    }

    private fun message(type: String, role: QifoRoutes.Role?, text: String) = mapOf(
        "m_id" to "${nextMessageId++}", "type" to type, "roleId" to role?.id, "roleName" to role?.name,
        "actorName" to role?.name, "imgUrl" to "", "text" to text
    )

    init {
        fun userId(call: Backend.Call) = backend.qifo.tokens[call.token] ?: throw Backend.Failure(3003, "登录失效，请重新登录")
        fun game(call: Backend.Call, name: String) = games.find { it.id.toString() == call.param(name) && it.userId == userId(call) }
            ?: throw Backend.Failure(404, "房间不存在")

        backend.route("simulator/getMoGameList") { call ->
            val userId = userId(call)
            games.filter { it.userId == userId && it.scenarioId == call.param("scenario_id") }.sortedBy { -it.updatedAt }.map { it.toMap() }
        }
        backend.route("simulator/deleteGame") { call -> games.remove(game(call, "id")); null }
        backend.route("simulator/create") { call ->
            val simulator = backend.home.simulators.find { it.id.toString() == call.param("scenario_id") }
                ?: throw Backend.Failure(404, "模拟器不存在")
            // select_role_id: "simulatorRoleId|agentId" for each invited agent, comma-separated
            val picked = call.param("select_role_id").split(",").mapNotNull { pair -> backend.qifo.roles.find { it.id == pair.substringAfter("|") } }
            if (picked.isEmpty()) throw Backend.Failure(400, "请选择角色")
            val user = backend.qifo.users[userId(call)]!!
            mapOf("id" to create(userId(call), simulator.id.toString(), picked, simulator.title).id, "user_coin" to user["coin"])
        }
        backend.route("simulator/onekeyInvite") { _ ->
            backend.qifo.roles.take(3).map { mapOf("id" to it.id.toInt(), "name" to it.name, "img_url" to "") }
        }
        backend.route("home/searchRole") { call ->
            val keyword = call.param("keyword")
            val size = call.param("pageSize").toIntOrNull() ?: 18
            backend.qifo.roles.filter { keyword in it.name }.drop(((call.param("page").toIntOrNull() ?: 1) - 1) * size).take(size)
                .map { it.toMap(backend.qifo.tokens[call.token]) }
        }
        backend.route("simulator/getMoChatMsg") { call ->
            val game = game(call, "game_id")
            val before = game.messages.indexOfFirst { it["m_id"] == call.param("id") }
            mapOf("message" to if (call.param("id").isEmpty()) game.messages else game.messages.take(maxOf(before, 0)),
                "story" to mapOf("roleName" to "我", "roleId" to "", "intro" to "${game.title}的故事", "storyBackground" to ""))
        }
        backend.route("simulator/trun") { call ->
            val game = game(call, "game_id")
            val user = backend.qifo.users[userId(call)]!!
            if ((user["coin"] as String).toInt() < ChatRoutes.MESSAGE_PRICE) throw Backend.Failure(40021, "钻石不足，请充值")
            backend.mine.record(user, -ChatRoutes.MESSAGE_PRICE, "模拟器消耗")
            val said = call.param("message")
            val turn = listOf(message("player", null, said)) +
                game.roles.map { message("npc", it, "${it.name}：听你说「$said」，我接着演。") }
            game.messages.addAll(turn)
            game.updatedAt = System.currentTimeMillis() / 1000
            mapOf("message" to turn.drop(1), "user_coin" to user["coin"])
        }
        backend.route("simulator/roleDetail") { call ->
            val game = game(call, "game_id")
            val role = game.roles.find { it.id == call.param("role_id") } ?: throw Backend.Failure(404, "角色不存在")
            role.toMap(game.userId).filterKeys { it in listOf("id", "name", "img_url", "fans_num", "chat_num", "msg_num") } + mapOf(
                "role_info" to mapOf("name" to role.name, "shortDesc" to role.gender, "detailedIntro" to role.intro, "avatar" to "",
                    "attributes" to mapOf("身份" to "${game.title}的角色"))
            )
        }
        backend.route("simulator/chatReply") { call ->
            val game = game(call, "game_id")
            listOf("继续。", "${game.roles.first().name}，你怎么看？", "换个地方。")
        }
        backend.route("simulator/restart") { call ->
            val game = game(call, "id")
            game.messages.clear()
            open(game)
            null
        }
    }
}

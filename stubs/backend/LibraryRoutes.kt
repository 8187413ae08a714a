// Part of the backend stand-in (see Backend.kt): the library of roles — its category tabs
// (home/indexCategory), roles by category (home/getRole), the role configuration (ai/getRoleConfig: categories, the
// role creation's tags and image styles, the ranking switch), the search (home/searchRole2), the ranking and its
// labels (home/roleRank, home/roleRankLabel) and an author's page (member/userRoleList). The roles are QifoRoutes'
// roles; a category is a gender, an author is a role's uid; a user is the author of their own roles
// (MineRoutes.memberRoles).
package backend

class LibraryRoutes(private val backend: Backend) {

    /** groupId, name, code; "all" takes every role, another code the roles of that gender. */
    val categories = listOf(Triple("1", "全部", "all"), Triple("2", "女生", "女"), Triple("3", "男生", "男"))

    /** The role creation's tags to pick: backgrounds (tag.bj) and characters (tag.xg); and its image styles (xxt). */
    val backgroundTags = listOf("校园", "古风", "都市", "奇幻")
    val characterTags = listOf("温柔", "傲娇", "腹黑", "开朗")
    val imageStyles = listOf("写实", "动漫", "水彩").map { mapOf("name" to it, "url" to "", "type" to 0) }

    /** Whether the library shows its ranking pill. */
    var showRanking = true

    private val roles get() = backend.qifo.roles

    private fun <T> page(list: List<T>, call: Backend.Call): List<T> {
        val size = call.param("pageSize").toIntOrNull() ?: 20
        val page = call.param("page").toIntOrNull() ?: 1
        return list.drop((page - 1) * size).take(size)
    }

    private fun inCategory(role: QifoRoutes.Role, code: String) = code.isEmpty() || code == "all" || role.gender == code

    init {
        backend.route("home/indexCategory") { _ -> categories.map { (id, name, code) -> mapOf("groupId" to id, "name" to name, "code" to code) } }
        backend.route("home/getRole") { call ->
            val userId = backend.qifo.tokens[call.token]
            page(roles.filter { inCategory(it, call.param("category")) }, call).map { it.toMap(userId) }
        }
        backend.route("ai/getRoleConfig") { _ ->
            mapOf(
                "role_category" to categories.drop(1).map { it.second }, "tag" to mapOf("bj" to backgroundTags, "xg" to characterTags),
                "show_ranking" to showRanking, "xxt" to imageStyles
            )
        }
        backend.route("home/searchRole2") { call ->
            val keyword = call.param("keyword")
            val userId = backend.qifo.tokens[call.token]
            page(roles.filter { keyword.isNotEmpty() && (keyword in it.name || keyword in it.intro) }, call).map { it.toMap(userId) }
        }
        backend.route("home/roleRankLabel") { _ -> listOf(mapOf("type" to "hot", "name" to "热度榜"), mapOf("type" to "new", "name" to "新作榜")) }
        backend.route("home/roleRank") { call ->
            val list = roles.filter { inCategory(it, call.param("category")) }
            val ranked = if (call.param("type") == "new") list.sortedByDescending { it.id.toInt() } else list.sortedByDescending { it.followers.size }
            ranked.map {
                mapOf(
                    "id" to it.id, "role_id" to it.id, "role_name" to it.name, "member_name" to it.author, "hot" to it.followers.size.toString(),
                    "type" to call.param("type"), "img_url" to "", "role_img" to "", "fans_num" to it.followers.size.toString(),
                    "chat_num" to "0", "msg_num" to "0"
                )
            }
        }
        backend.route("member/userRoleList") { call ->
            val author = call.param("id")
            // a user is the author of their own roles (MineRoutes), newest first
            val user = backend.qifo.users[author]
            val list = if (user != null) backend.mine.memberRoles[author].orEmpty().reversed().map { role ->
                listOf("id", "name", "gender", "intro", "img_url", "msg_num").associateWith { role[it] ?: "" }
            } else roles.filter { it.author == author }.map {
                mapOf("id" to it.id, "name" to it.name, "gender" to it.gender, "intro" to it.intro, "img_url" to "", "msg_num" to "0")
            }
            if (user == null && list.isEmpty()) throw Backend.Failure(404, "作者不存在")
            mapOf("user" to mapOf("id" to author, "nick" to (user?.get("nick") ?: author), "head_img" to (user?.get("head_img") ?: "")), "list" to list)
        }
    }
}

/*
 * Reads the local ranking switch from Hawk storage; it is false when nothing was saved under the
 * key.
 */
package settings

import com.orhanobut.hawk.Hawk

/**
 * 本地的排行榜开关：打开时书库总显示"排行榜"入口，否则按角色配置（show_ranking）决定。
 */
object RankingSettings {

    private const val KEY_RANKING_ALLOWED = "KEY_RANKING_ALLOWED"

    fun isRankingAllowed(): Boolean = Hawk.get(KEY_RANKING_ALLOWED, false)
}

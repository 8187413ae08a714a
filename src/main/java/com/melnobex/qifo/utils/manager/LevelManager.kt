/*
 * Turns point totals into levels, and levels into stage names, using an in-memory threshold table
 * and a level-to-name map. loadProgress fills both from Hawk or from the built-in defaults, and
 * saveProgress rebuilds both from key-value maps and writes them back to Hawk. Queries read only
 * memory, so one of these must run first; getLevelThreshold indexes the table directly and can
 * throw while the table is empty.
 */
package com.melnobex.qifo.utils.manager

import com.google.gson.Gson
import com.orhanobut.hawk.Hawk
import com.google.gson.reflect.TypeToken as GenericTypes

object LevelManager {

    // ===================== 序列化 =====================
    private val gson = Gson()
    private val listType = GenericTypes.getParameterized(List::class.java, Int::class.javaObjectType).type
    private val mapType = GenericTypes.getParameterized(Map::class.java, Int::class.javaObjectType, String::class.java).type

    // ===================== 兜底默认值 =====================
    private val levelPoints = listOf(
        10, 25, 50, 150, 450, 800, 1500, 2300,
        3700, 5400, 7600, 11000, 15000, 22000,
        33000, 47000, 65000, 90000, 120000
    )
    private val defaultStageNames = mapOf(
        1 to "初识", 2 to "初识",
        3 to "熟悉", 4 to "熟悉", 5 to "熟悉",
        6 to "靠近", 7 to "靠近", 8 to "靠近",
        9 to "默契", 10 to "默契", 11 to "默契",
        12 to "信任", 13 to "信任", 14 to "信任",
        15 to "亲密", 16 to "亲密", 17 to "亲密",
        18 to "羁绊", 19 to "羁绊", 20 to "羁绊"
    )

    // ===================== 内存缓存 =====================
    private var pointsArray = IntArray(0)
    var maxLevel = 1
        private set
    private var stageMap: Map<Int, String> = emptyMap()

    // ===================== 公开 API：设置计算 =====================

    /**
     * 积分阈值 → 内存缓存 + 计算函数表
     */
    fun setLevelPoints(tiers: List<Int>) {
        if (tiers.isEmpty()) return
        val sorted = tiers.sorted().toMutableList()
        // Example: tiers [25, 10, 50] sort to [10, 25, 50], and the last becomes Int.MAX_VALUE.
        // pointsArray is then [0, 10, 25, MAX] and maxLevel is 3, so the largest tier value itself
        // is dropped.
        sorted[sorted.lastIndex] = Int.MAX_VALUE  // 最后一段用无穷大，确保 findLevel 始终可达

        val cumulative = mutableListOf(0)
        cumulative.addAll(sorted)
        pointsArray = cumulative.toIntArray()
        maxLevel = pointsArray.size - 1
    }

    /** 查等级 ← 内存，累积值 < 任一阈值即返回，找不到兜底 maxLevel */
    fun findLevel(points: Int): Int {
        // Level n covers points from pointsArray[n-1] up to just below pointsArray[n]. With [0,
        // 10, 25, MAX], 0 gives level 1, 12 gives 2 and 30 gives 3. Negative points give level 1,
        // and an empty table returns maxLevel.
        for (i in 0 until pointsArray.size - 1) {
            if (points < pointsArray[i + 1]) return i + 1
        }
        return maxLevel
    }

    /** 查下一级所需最小积分 ← 内存 */
    fun getPointsAt(level: Int): Int =
        if (level in pointsArray.indices) pointsArray[level] else Int.MAX_VALUE

    /** 查当前等级起始积分阈值（lv2=10, lv3=25...） ← 内存 */
    fun getLevelThreshold(level: Int): Int =
        if (level <= 1) pointsArray[0] else if (level - 1 in pointsArray.indices) pointsArray[level - 1] else 0

    /** 距下一级升级还需几点 ← 内存 */
    fun getPointsToNext(points: Int): Int {
        // getPointsAt returns the upper bound of the current level, so 12 points against [0, 10,
        // 25, MAX] needs 13 more. At the top level that bound is Int.MAX_VALUE and the result is
        // 0.
        val target = getPointsAt(findLevel(points))
        return if (target == Int.MAX_VALUE) 0 else maxOf(target - points, 0)
    }

    /** 查阶段索引 ← 内存 */
    fun getStageIndex(level: Int): Int {
        // A level missing from the map counts as stage 1. Otherwise the stage is the 1-based
        // position of the level's name among the distinct names, in map order, so with the
        // defaults level 7 is stage 3.
        val stageName = stageMap[level] ?: return 1
        return stageMap.values.toList().distinct().indexOf(stageName) + 1
    }

    /** 查阶段名称 ← 内存 stageMap */
    fun getStageName(level: Int): String = stageMap[level] ?: "初识"

    /** 查等级对应的阶段名称（传原始积分，内部自行算等级） ← 内存 */
    fun getStageLabel(points: Int): String {
        val level = findLevel(points)
        return stageMap[level] ?: ""
    }

    /** 总阶段数 ← 内存 */
    val stageCount: Int get() = stageMap.values.toList().distinct().size

    // ===================== Hawk 读写 =====================

    /** Hawk → 计算函数表 + 查询表 + 内存，读取失败时使用默认值 */
    fun loadProgress() {
        val loadedPoints = runCatching {
            // A missing key yields an empty string, which Gson parses to null. Absence and parse
            // failures therefore both fall back to the defaults below.
            gson.fromJson<List<Int>>(Hawk.get<String>("hawk_key_level_points", ""), listType)
        }.getOrNull()
        val loadedStages = runCatching {
            gson.fromJson<MutableMap<Int, String>>(Hawk.get<String>("hawk_key_stage_map", ""), mapType)
        }.getOrNull()

        if (loadedPoints != null && loadedPoints.isNotEmpty()) {
            setLevelPoints(loadedPoints)
        } else {
            setLevelPoints(levelPoints)
        }
        stageMap = loadedStages ?: defaultStageNames
    }



    /** 计算多少积分可以升级 + 查多少积分能到什么阶段 → 分别存 Hawk + 内存 */
    fun saveProgress(levelProgressMap: Map<String, Number>?, stageMapRaw: Map<String, String>?) {
        if (levelProgressMap.isNullOrEmpty() || stageMapRaw.isNullOrEmpty()) return
        // Keys such as "lv3" are ordered by the number after "lv", so "lv10" comes after "lv2". A
        // key without a number there throws, and toInt truncates decimal values.
        val tiers = levelProgressMap.toList()
            .sortedWith(StageComparator())
            .map { it.second.toInt() }
        Hawk.put("hawk_key_level_points", gson.toJson(tiers))
        setLevelPoints(tiers)
        // Stage keys are renumbered 1, 2, 3 in sorted order, so {"lv10": a, "lv2": b} becomes {1:
        // b, 2: a}.
        stageMap = stageMapRaw.toList()
            .sortedWith(StageLevelComparator())
            .mapIndexed { index, p -> (index + 1) to p.second }
            .toMap()
        Hawk.put("hawk_key_stage_map", gson.toJson(stageMap))
    }

    /** 按 key 中 "lv" 后的数字排序 */
    private class StageComparator : Comparator<Pair<String, *>> {
        override fun compare(a: Pair<String, *>, b: Pair<String, *>): Int {
            return (a.first.removePrefix("lv").toInt()).compareTo(b.first.removePrefix("lv").toInt())
        }
    }

    /** 按 key 中 "lv" 后的数字排序，排序后依次映射为 1、2、3... */
    private class StageLevelComparator : Comparator<Pair<String, *>> {
        override fun compare(a: Pair<String, *>, b: Pair<String, *>): Int {
            return (a.first.removePrefix("lv").toInt()).compareTo(b.first.removePrefix("lv").toInt())
        }
    }
}

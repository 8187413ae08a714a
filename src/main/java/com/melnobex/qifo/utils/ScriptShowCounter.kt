/*
 * Caps how often each script is shown per day, keeping the counts in one map persisted through
 * Hawk. Keys combine the script id and today's date. refreshDateIfChanged wipes every count when
 * the date changes while running; its first call keeps today's counts. Reads and writes of the map
 * synchronize on the object.
 */
package com.melnobex.qifo.utils

import com.orhanobut.hawk.Hawk
import logging.AppLogger as Logger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 脚本展示次数计数器
 * 用于限制每个剧本每天最多展示 10 次
 */
object ScriptShowCounter {
    private const val KEY_COUNT_MAP = "script_show_count_map"
    private const val MAX_COUNT = 10

    /**
     * Starts empty, so the first refresh in each process keeps today's stored counts and drops
     * only those from earlier days.
     */
    @Volatile
    private var lastDate: String = ""

    fun getTodayDate(): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return sdf.format(Date())
    }

    private var countMap: MutableMap<String, Int>? = null

    fun refreshDateIfChanged() {
        val today = getTodayDate()
        if (lastDate != today) {
            synchronized(this) {
                if (lastDate != today) {
                    if (lastDate.isEmpty()) {
                        val map = getCountMap()
                        if (map.keys.removeAll { !it.endsWith("_$today") }) persistCountMap()
                    } else {
                        Logger.log("tag----检测到跨天，清除旧数据")
                        clearAll()
                    }
                    lastDate = today
                }
            }
        }
    }

    fun getCountMap(): MutableMap<String, Int> {
        if (countMap == null) {
            synchronized(this) {
                if (countMap == null) {
                    // Values that are not numbers load as 0, and a missing key starts an empty
                    // map.
                    val savedMap = Hawk.get<Any?>(KEY_COUNT_MAP, null) as? Map<*, *> ?: emptyMap<String, Int>()
                    @Suppress("UNCHECKED_CAST")
                    countMap = savedMap.mapValues { (it.value as? Number)?.toInt() ?: 0 }
                        .toMutableMap() as MutableMap<String, Int>
                    Logger.log("tag----加载数据Map，大小: ${countMap?.size}")
                }
            }
        }
        return countMap ?: mutableMapOf()
    }

    fun persistCountMap() {
        // Writes the whole map back each time; nothing is saved while the map is still unloaded.
        countMap?.let { Hawk.put(KEY_COUNT_MAP, it) }
    }

    /**
     * 增加展示次数并返回最新值
     */
    fun incrementCount(scriptId: String?, limit: Int = MAX_COUNT): Int {
        // An empty or null id returns 0 without counting.
        if (scriptId.isNullOrEmpty()) return 0

        refreshDateIfChanged()

        val today = getTodayDate()
        val key = "script_show_count_${scriptId}_${today}"

        synchronized(this) {
            val map = getCountMap()
            val currentCount = map[key] ?: 0
            
            // Counts stop at the limit. With limit 10, a stored 9 becomes 10 and returns 10, while
            // a stored 10 returns 10 without a write.
            if (currentCount < limit) {
                val newCount = currentCount + 1
                map[key] = newCount
                persistCountMap()
                return newCount
            }
            return limit
        }
    }

    /**
     * 手动重置展示次数
     */
    fun resetCount(scriptId: String?) {
        if (scriptId.isNullOrEmpty()) return
        refreshDateIfChanged()
        val today = getTodayDate()
        val key = "script_show_count_${scriptId}_${today}"
        synchronized(this) {
            if (getCountMap().remove(key) != null) {
                persistCountMap()
            }
        }
    }

    /**
     * 清除所有展示次数
     */
    fun clearAll() {
        synchronized(this) {
            countMap?.clear()
            // Leaves a non-null empty map, so getCountMap does not reload from Hawk afterwards.
            countMap = mutableMapOf()
            Hawk.delete(KEY_COUNT_MAP)
        }
    }
}

/*
 * Stores one string per contact ID inside a single Hawk entry, "bg_map", which holds a JSON
 * object. Nothing is cached in memory: each read parses the whole JSON again, and each put or
 * remove reads the map, edits it and writes all of it back.
 */
package com.melnobex.qifo.utils.manager

import android.graphics.Color
import com.google.gson.Gson
import com.orhanobut.hawk.Hawk
import com.google.gson.reflect.TypeToken as GenericTypes

object BgMapStore {
    private val gson = Gson()
    private val mapType = GenericTypes.getParameterized(Map::class.java, String::class.java, String::class.java).type
    val SOLID_BG_COLOR: Int = Color.parseColor("#1C1C1C")

    fun getBgMap(): MutableMap<String, String> {
        val jsonStr = Hawk.get<Any?>("bg_map", null) as? String
        // A missing, non-string or empty entry, or JSON that fails to parse, gives a fresh empty
        // map.
        if (jsonStr.isNullOrEmpty()) return mutableMapOf()
        return runCatching {
            gson.fromJson<MutableMap<String, String>>(jsonStr, mapType)
        }.getOrNull() ?: mutableMapOf()
    }

    fun getBgColor(contactId: String?): String? {
        if (contactId == null) return null
        return getBgMap()[contactId]
    }

    fun putBg(contactId: String?, imagePath: String?) {
        if (contactId == null) return
        // A null path deletes the contact's entry instead of storing anything.
        if (imagePath == null) {
            removeBg(contactId)
            return
        }
        val map = getBgMap()
        map[contactId] = imagePath
        Hawk.put("bg_map", gson.toJson(map))
    }

    fun removeBg(id: String) {
        val map = getBgMap()
        map.remove(id)
        Hawk.put("bg_map", gson.toJson(map))
    }


}

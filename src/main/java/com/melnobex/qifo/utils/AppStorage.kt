/*
 * Key-value persistence on top of Hawk. Task maps are stored as Gson JSON strings and read back
 * with a generic Map type. Drafts, invite rules, role config and payment control are stored as
 * objects, and draftScript, roleConfig and wechatControl keep an in-memory copy loaded from Hawk
 * on first access. Per-script background paths use id-suffixed keys, and the author-message
 * dismissal stores a date string.
 */
package com.melnobex.qifo.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.orhanobut.hawk.Hawk
import com.melnobex.qifo.model.InviteRuleBean
import com.melnobex.qifo.model.PayWechatBean
import com.melnobex.qifo.model.RoleConfig
import com.melnobex.qifo.model.ScriptSaveModel
import com.melnobex.qifo.utils.manager.BaseSerializable
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object AppStorage {
    private const val CDN_URL = "key_cdn_url"
    private const val DRAFT_SCRIPT = "key_draft_script"
    private const val AUTHOR_MSG_CLOSED = "key_author_msg_closed"

    private val gson = Gson()
    /**
     * Runtime type for Map<String, BaseSerializable>, needed because Gson cannot recover generic
     * arguments from a class literal.
     */
    private val taskMapType = TypeToken
        .getParameterized(
            Map::class.java,
            String::class.java,
            BaseSerializable::class.java
        )
        .type

    val taskCompleteMaps: Map<String, BaseSerializable>?
        get() {
            // A missing value, a non-string value or an empty string gives null. Malformed JSON
            // also gives null through runCatching instead of throwing.
            val json = Hawk.get<Any?>("COMPLETE_MAPS", null) as? String ?: ""
            if (json.isEmpty()) return null
            return runCatching {
                gson.fromJson<Map<String, BaseSerializable>>(json, taskMapType)
            }.getOrNull()
        }

    var taskDownloadMaps: Map<String, BaseSerializable>?
        get() {
            val json = Hawk.get<Any?>("DOWNLOAD_MAPS", null) as? String ?: ""
            if (json.isEmpty()) return null
            return runCatching {
                gson.fromJson<Map<String, BaseSerializable>>(json, taskMapType)
            }.getOrNull()
        }
        set(value) {
            // Null removes the key instead of storing an empty map.
            if (value == null) {
                Hawk.delete("DOWNLOAD_MAPS")
            } else {
                Hawk.put("DOWNLOAD_MAPS", gson.toJson(value))
            }
        }

    fun getCdnUrl(): String? = Hawk.get<Any?>(CDN_URL, null) as? String

    fun setCdnUrl(url: String) {
        Hawk.put(CDN_URL, url)
    }

    // 获取草稿（缓存优先，无则取本地）
    var draftScript: ScriptSaveModel? = null
        get() {
            // Hawk is read only while the cache is null, so a missing draft is looked up again on
            // every access.
            if (field == null) {
                field = Hawk.get<Any?>(DRAFT_SCRIPT, null) as? ScriptSaveModel
            }
            return field
        }
        private set

    // 保存草稿（覆盖缓存 + 本地）
    fun saveDraftScript(scriptSaveModel: ScriptSaveModel): Boolean {
        draftScript = scriptSaveModel
        // The cache is updated before the write, so it holds the new draft even if Hawk.put
        // returns false.
        return Hawk.put(DRAFT_SCRIPT, scriptSaveModel)
    }

    var invite: com.melnobex.qifo.model.InviteRuleBean?
        get() = Hawk.get<Any?>("key_invite") as? InviteRuleBean
        set(value) {
            Hawk.put("key_invite", value)
        }

    private const val SCRIPT_BG = "key_script_bg_"

    // 设置脚本背景
    fun setScriptBackground(id: String?, uri: String?) {
       if (id.isNullOrEmpty()) return
       // A null or empty uri removes the stored path but leaves any file in place.
       if (uri.isNullOrEmpty()) Hawk.delete("$SCRIPT_BG$id")
       else Hawk.put("$SCRIPT_BG$id", uri)
    }

    // 获取脚本背景
    fun getScriptBackgroundPath(id: String?): String? {
       if (id.isNullOrEmpty()) return null
       val path = Hawk.get<Any?>("$SCRIPT_BG$id") as? String
       // A stored path whose file no longer exists is deleted here, so this getter can change
       // storage.
       if (!path.isNullOrEmpty()) {
           if (File(path).exists()) return path
           Hawk.delete("$SCRIPT_BG$id")
       }
       return null
    }

    // 清除脚本背景
    fun clearScriptBackground(scriptId: String?) {
        // Unlike setScriptBackground with an empty uri, this deletes the image file as well as the
        // key.
        if (scriptId.isNullOrEmpty()) return
        
        val path = Hawk.get<Any?>("$SCRIPT_BG$scriptId") as? String
        if (!path.isNullOrEmpty()) {
            val file = File(path)
            if (file.exists()) file.delete()
        }
        Hawk.delete("$SCRIPT_BG$scriptId")
    }

    // 删除草稿（缓存+本地）
    fun clearDraftScript(): Boolean {
        draftScript = null
        return Hawk.delete(DRAFT_SCRIPT)
    }

    // 获取年月日日期
    fun getTodayDate(): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return sdf.format(Date())
    }

    // 设置X点击当天关闭
    fun markAuthorMessageClosed() {
        Hawk.put(AUTHOR_MSG_CLOSED, getTodayDate())
    }

    // 判断今天是否已关闭
    fun isAuthorMessageClosedToday(): Boolean {
        // The stored day must equal today's yyyy-MM-dd exactly, so a dismissal lapses at local
        // midnight. A missing flag gives false.
        return (Hawk.get<Any?>(AUTHOR_MSG_CLOSED, null) as? String).orEmpty() == getTodayDate()
    }

    private const val ROLE_CONFIG = "key_role_config"
    private const val WECHAT_CONTROL = "key_wechat_control"

    var roleConfig: com.melnobex.qifo.model.RoleConfig? = null
        get() {
            if (field == null) {
                field = Hawk.get<Any?>(ROLE_CONFIG) as? RoleConfig
            }
            return field
        }
        set(value) {
            // Writes both the cache and Hawk. A null value leaves the getter re-reading Hawk on
            // each access.
            field = value
            Hawk.put(ROLE_CONFIG, value)
        }

    var wechatControl: com.melnobex.qifo.model.PayWechatBean? = null
        get() {
            if (field == null) {
                field = Hawk.get<Any?>(WECHAT_CONTROL) as? PayWechatBean
            }
            return field
        }
        set(value) {
            field = value
            Hawk.put(WECHAT_CONTROL, value)
        }
}

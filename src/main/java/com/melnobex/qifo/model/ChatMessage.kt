/*
 * Holds one chat entry: the user's text, the AI reply, display flags and sender details. Gson maps
 * the JSON keys replylist and msglist onto the two list fields.
 */
package com.melnobex.qifo.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

data class ChatMessage(
    var type: String,
    var msg: String? = null,
    var reply: String? = null,  // ai reply
    var id: String? = null,  // message id
    var isNew: Boolean = false,
    var error: Boolean = false,
    var note_line: Int? = null,
    var note_type: Int = 0,
    var needShowTip: Boolean? = null,
    var intimacy: Int? = null,
    var user_coin: String? = null,
    var hasTyped: Boolean = false,
    var isExpanding: Boolean = false,
    var keepLoadingSpace: Boolean = false,
    @SerializedName("replylist") var replyList: List<MultiReplyItem>? = null,
    @SerializedName("msglist") var msgList: List<MultiReplyItem>? = null,
    var senderAvatar: String? = null,
    var senderName: String? = null,
    var roleName: String? = null,
    var actorName: String? = null,
    var roleId: String? = null,
    var introLabel: String? = null,
    @Keep var fullReply: String? = null
) {
    /**
     * Null-safe read of reply: a null reply yields an empty string.
     */
    val aiMsg: String
        get() = reply ?: ""

    val normalMsg: String
        get() = msg ?: ""

    // Decided only once: the tip shows when today's send count reaches the note line
    fun setShowTip(todaySendCount: Int?) {
        if (needShowTip == null) {
            // A missing note_line counts as 0, so with note_type 1 and a send count of 0 the tip
            // shows.
            val nl = note_line ?: 0
            // A note_type of 0 or less keeps the tip hidden; a null count never equals nl, so it
            // also yields false.
            needShowTip = note_type > 0 && todaySendCount == nl
        }
    }
}

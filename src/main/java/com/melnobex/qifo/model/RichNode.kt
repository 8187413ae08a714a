/*
 * A closed set of node kinds, so a when over RichNode can be exhaustive. Each kind carries a type,
 * content and string attributes. UpdateNode also keeps local and server content and attributes
 * side by side.
 */
package com.melnobex.qifo.model

sealed class RichNode {
    data class InsertNode(val type: String, val content: String, val attributes: Map<String, String> = emptyMap()) : RichNode()
    data class RemoveNode(val type: String, val content: String, val attributes: Map<String, String> = emptyMap()) : RichNode()
    data class UpdateNode(
        val type: String,
        val content: String,
        val localContent: String,
        val serverContent: String,
        val localAttributes: Map<String, String> = emptyMap(),
        val serverAttributes: Map<String, String> = emptyMap()
    ) : RichNode()
    data class NormalNode(val type: String, val content: String, val attributes: Map<String, String> = emptyMap()) : RichNode()
}

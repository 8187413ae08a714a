/*
 * Groups a tag set, split into matched background tags, matched personality tags and custom tags.
 */
package com.melnobex.qifo.model

data class TagProcessResult(
    val matchedBgTags: List<String>,
    val matchedPersonalityTags: List<String>,
    val customTags: List<String>
)

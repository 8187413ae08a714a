/*
 * Holds stage strings and integer levels, each keyed by a string.
 */
package com.melnobex.qifo.model

data class IntimacyConfigData(
    val stage: Map<String, String>,
    val level: Map<String, Int>
)

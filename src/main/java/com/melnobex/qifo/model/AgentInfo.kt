/*
 * Holds an optional id, name and avatar, each defaulting to null.
 */
package com.melnobex.qifo.model

data class AgentInfo(val id: String? = null, val name: String? = null, val avatar: String? = null)

/*
 * Carries an event id, action and extra text, each defaulting to null.
 */
package com.melnobex.qifo.model

data class EventBean(
    var event_id: String? = null,
    var action: String? = null,
    var ext: String? = null
)

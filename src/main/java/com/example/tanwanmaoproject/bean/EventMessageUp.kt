/*
 * Event payload carrying only an integer message type.
 */
package com.example.tanwanmaoproject.bean

data class EventMessageUp(
    val msgType: Int
)

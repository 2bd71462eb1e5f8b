/*
 * Shared in-memory state: both values are empty strings until a certification step assigns them.
 */
package com.example.tanwanmaoproject.net.http

/** What the certification steps hand on: the ID photo urls ("front,back") and the emergency phone. */
object MyConfig {
    var videoExtraImg = ""
    var emergencyPhone = ""
}

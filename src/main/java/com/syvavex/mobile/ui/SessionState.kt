/*
 * Holds the mutable state of one chat session: flags, status text, message, participant and typing
 * lists, chunked file buffers keyed by string, blocked names, and the server or client that serves
 * it.
 */
package com.syvavex.mobile.ui

import com.syvavex.mobile.net.ChatClient
import com.syvavex.mobile.net.ChatServer
import java.util.concurrent.ConcurrentHashMap

internal class SessionState(
    val id: String,
    val isHost: Boolean,
    val nick: String
) {
    /**
     * Example: a host with nick x gets "HOST · x".
     */
    val label get() = (if (isHost) "HOST" else "JOIN") + " · " + nick
    var connecting = true
    var connected = false
    var error: String? = null
    var status = ""
    var hostOnion = ""
    var messages: List<ChatMessage> = emptyList()
    var participants: List<String> = emptyList()
    var typingUsers: List<String> = emptyList()
    val fileBuffers = ConcurrentHashMap<String, FileBuffer>()
    val blocked = mutableSetOf<String>()
    var server: ChatServer? = null
    var client: ChatClient? = null

    fun teardown() {
        // Each stop is wrapped in runCatching, so a failing client shutdown still lets the server
        // stop and the buffers clear.
        runCatching { client?.shutdown() }
        runCatching { server?.stop() }
        client = null
        server = null
        fileBuffers.clear()
    }
}

/*
 * Keeps each session's mutable state in insertion order and publishes a fresh ChatUiState of the
 * active one through Compose state. Hosting starts a ChatServer and joins it over loopback.
 * Joining connects a ChatClient on a background thread, and its frames come back through receive.
 * Every change, including those from network threads, runs inside the synchronized edit, which
 * then rebuilds the summaries and the snapshot.
 */
package com.syvavex.mobile.ui

import androidx.compose.runtime.*
import com.syvavex.mobile.net.ChatClient
import com.syvavex.mobile.net.ChatServer
import com.syvavex.mobile.vault.Vault
import java.util.Base64
import java.util.UUID
import kotlin.concurrent.thread

/** All open sessions; every change goes through [edit]. */
class ChatViewModel(private val vault: Vault) {
	/**
	 * Insertion order sets the tab order and decides which session becomes active when the active
	 * one closes.
	 */
	private val sessions = LinkedHashMap<String, SessionState>()
	private var active: SessionState? = null
	var screen by mutableStateOf(Screen.Connect)
	var state by mutableStateOf(ChatUiState())
	var connectError by mutableStateOf<String?>(null)

	fun host(nick: String) = join(nick, null)

	/** Hosts when there is no [address]. */
	fun join(nick: String, address: String?) {
		val s = SessionState(newId(), address == null, nick)
		edit { sessions[s.id] = s; active = s; connectError = null }
		thread(isDaemon = true) {
			try {
				val target = address ?: "127.0.0.1:${ChatServer().also { s.server = it }.port}"
				// The address splits at its last colon, so "localhost:9000" gives localhost and
				// port 9000; a missing or non-numeric port throws into the catch.
				s.client = ChatClient(target.substringBeforeLast(':'), target.substringAfterLast(':').toInt(), nick,
					{ edit { receive(s, it) } }, { edit { if (s.id in sessions) { s.connected = false; s.error = "Disconnected" } } })
				edit {
					if (s.isHost) s.hostOnion = target
					s.connecting = false; s.connected = true; s.status = "Connected"
					if (active === s) screen = Screen.Chat
				}
			} catch (e: Exception) {
				s.teardown()
				edit { sessions -= s.id; if (active === s) active = null; connectError = "Could not connect: ${e.message}" }
			}
		}
	}

	private fun receive(s: SessionState, f: List<String>) {
		// A msg frame carries nick, id and text; typing carries a nick and a 1 or 0 flag; file
		// carries id, nick, name, MIME type, size and chunk count; chunk carries id, index and
		// Base64 data.
		when (f[0]) {
			"msg" -> if (f[1] !in s.blocked) { s.typingUsers -= f[1]; s.messages += ChatMessage(f[1], f[3], msgId = f[2]) }
			"typing" -> if (f[1] !in s.blocked) s.typingUsers = s.typingUsers - f[1] + listOf(f[1]).filter { f[2] == "1" }
			"file" -> if (f[2] !in s.blocked) {
				s.fileBuffers[f[1]] = FileBuffer(f[3], f[4], f[5].toInt(), f[6].toInt())
				s.messages += ChatMessage(f[2], f[3], false, false, f[1], true, f[1], f[3], f[4], f[5].toInt())
			}
			"chunk" -> s.fileBuffers[f[1]]?.let { buffer ->
				Base64.getDecoder().decode(f[3]).let { buffer.chunks[f[2].toInt()] = it; buffer.receivedBytes += it.size }
				// The file is joined, and its buffer dropped, only once every slot holds a chunk;
				// until then each chunk just raises the received count shown on the message.
				val data = if (buffer.chunks.all { it != null }) java.io.ByteArrayOutputStream().apply { buffer.chunks.forEach { write(it!!) } }.toByteArray() else null
				if (data != null) s.fileBuffers -= f[1]
				s.messages = s.messages.map { if (it.fileId == f[1]) it.copy(received = buffer.receivedBytes, fileData = data) else it }
			}
			"sys" -> s.messages += ChatMessage("*", f[1], false, true, newId())
			"users" -> { s.participants = f.drop(1); s.typingUsers = s.typingUsers.filter { it in s.participants } }
		}
	}

	fun send(text: String) = edit {
		// Your own copy is added here because the server relays a frame only to the other members.
		active?.run { val id = newId(); client?.send(listOf("msg", nick, id, text)); messages += ChatMessage(nick, text, true, msgId = id) }
	}

	fun typing(text: String) = active?.run { client?.send(listOf("typing", nick, if (text.isEmpty()) "0" else "1")) }

	/** Shows the file at once, then sends it in chunks of [CHUNK_SIZE] bytes. */
	fun sendFile(filename: String, mime: String, bytes: ByteArray) {
		val s = active ?: return
		val id = newId()
		// Splits the file into pieces of at most CHUNK_SIZE bytes. For example, 32773 bytes gives
		// indices 0 to 2, with a last piece of 5 bytes; an empty file still gives one empty chunk.
		val chunks = (0..(bytes.size - 1) / CHUNK_SIZE).map { bytes.copyOfRange(it * CHUNK_SIZE, minOf(bytes.size, (it + 1) * CHUNK_SIZE)) }
		edit { s.messages += ChatMessage(s.nick, filename, true, false, id, true, id, filename, mime, bytes.size, bytes.size, bytes) }
		thread(isDaemon = true) {
			s.client?.send(listOf("file", id, s.nick, filename, mime, "${bytes.size}", "${chunks.size}"))
			chunks.forEachIndexed { i, chunk -> s.client?.send(listOf("chunk", id, "$i", Base64.getEncoder().encodeToString(chunk))) }
		}
	}

	fun block(nick: String) = edit { active?.run { blocked += nick; typingUsers -= nick } }

	fun unblock(nick: String) = edit { active?.blocked?.remove(nick) }

	fun switchSession(id: String) = edit { sessions[id]?.let { active = it; screen = Screen.Chat } }

	fun newSession() { screen = Screen.Connect }

	fun leave() { active?.let { closeSession(it.id) } }

	fun closeSession(id: String) = edit {
		sessions.remove(id)?.teardown()
		if (active?.id == id) active = sessions.values.lastOrNull()
		if (sessions.isEmpty()) screen = Screen.Connect
	}

	fun wipe() = edit { sessions.values.forEach { it.teardown() }; sessions.clear(); active = null; vault.wipe() }

	fun openVault() { screen = Screen.Vault }

	fun closeVault() { screen = if (active == null) Screen.Connect else Screen.Chat }

	fun saveToVault(password: String) {
		val s = active ?: return
		vault.save(password, s.label, s.messages.joinToString("\n") { "${it.timestamp} ${it.nick}: ${it.content}" })
	}

	fun unlockVault(password: String) = vault.open(password)

	private fun newId() = UUID.randomUUID().toString()

	@Synchronized
	private fun edit(change: () -> Unit) {
		change()
		val s = active
		val summaries = sessions.values.map { SessionSummary(it.id, it.label, it.isHost, it.connected, it === s) }
		// blocked is copied with toList because the view model edits it in place.
		state = if (s == null) ChatUiState(summaries) else ChatUiState(summaries, s.label, s.connecting, s.connected,
			s.error, s.status, s.hostOnion, s.messages, s.participants, s.typingUsers, s.blocked.toList())
	}
}

/**
 * A 16384-byte chunk becomes 21848 Base64 characters, which is under writeUTF's 65535-byte limit.
 */
const val CHUNK_SIZE = 16 * 1024

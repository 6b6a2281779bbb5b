/*
 * Relays frames on a loopback port that the system picks. An accept thread starts one thread per
 * connection, the second field of that connection's first frame becomes the member's name, and
 * each later frame goes to every other member. The copy-on-write list lets these threads iterate
 * while members join or leave.
 */
package com.syvavex.mobile.net

import java.net.*
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

/** Relays each member's frames to the others; tells all who joins and leaves. */
class ChatServer {
	private val listener = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
	private val members = CopyOnWriteArrayList<Pair<Peer, String>>()
	val port get() = listener.localPort

	init {
		thread(isDaemon = true) {
			while (!listener.isClosed) runCatching { listener.accept() }.onSuccess { thread(isDaemon = true) { serve(Peer(it)) } }
		}
	}

	private fun serve(peer: Peer) {
		// If the first read fails, or the frame has fewer than two fields, the socket closes
		// before the member joins.
		val member = peer to (runCatching { peer.read()[1] }.getOrNull() ?: return peer.socket.close())
		members += member
		announce("${member.second} joined")
		runCatching { while (true) peer.read().let { frame -> members.forEach { if (it !== member) it.first.send(frame) } } }
		members -= member
		peer.socket.close()
		announce("${member.second} left")
	}

	private fun announce(notice: String) {
		members.forEach { it.first.send(listOf("sys", notice)) }
		members.forEach { it.first.send(listOf("users") + members.map { it.second }) }
	}

	fun stop() {
		listener.close()
		members.forEach { it.first.socket.close() }
	}
}

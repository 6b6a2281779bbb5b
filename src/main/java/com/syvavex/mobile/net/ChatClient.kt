/*
 * Peer reads and writes frames, each an int count followed by that many UTF strings. ChatClient
 * connects, says hello, then reads frames on a daemon thread.
 */
package com.syvavex.mobile.net

import java.io.*
import java.net.Socket
import kotlin.concurrent.thread

/** One end of a connection; a frame is a short list of strings: its kind, then its fields. */
open class Peer(val socket: Socket) {
	private val input = DataInputStream(socket.getInputStream().buffered())
	private val out = DataOutputStream(socket.getOutputStream().buffered())

	fun read() = List(input.readInt()) { input.readUTF() }

	fun send(frame: List<String>) {
		// The lock keeps frames sent from two threads whole, and any send error is dropped.
		runCatching { synchronized(out) { out.writeInt(frame.size); frame.forEach(out::writeUTF); out.flush() } }
	}
}

/** Says hello with [nick], then hands each incoming frame to [onFrame]. */
class ChatClient(host: String, port: Int, nick: String, onFrame: (List<String>) -> Unit, onClose: () -> Unit) : Peer(Socket(host, port)) {
	init {
		send(listOf("hello", nick))
		thread(isDaemon = true) {
			// Any read error ends the loop, and then onClose runs.
			runCatching { while (true) onFrame(read()) }
			onClose()
		}
	}

	fun shutdown() = socket.close()
}

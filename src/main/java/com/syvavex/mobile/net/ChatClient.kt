package com.syvavex.mobile.net

import java.io.DataInputStream
import java.io.DataOutputStream
import java.net.Socket
import kotlin.concurrent.thread

/** A frame is a short list of strings: its kind, then its fields. */
internal fun readFrame(input: DataInputStream) = List(input.readInt()) { input.readUTF() }

internal fun writeFrame(out: DataOutputStream, frame: List<String>) {
    out.writeInt(frame.size)
    frame.forEach(out::writeUTF)
    out.flush()
}

/** One member's connection: says hello with its nick, then hands each incoming frame to [onFrame]. */
class ChatClient(host: String, port: Int, nick: String, onFrame: (List<String>) -> Unit, onClose: () -> Unit) {
    private val socket = Socket(host, port)
    private val out = DataOutputStream(socket.getOutputStream().buffered())

    init {
        send(listOf("hello", nick))
        val input = DataInputStream(socket.getInputStream().buffered())
        thread(isDaemon = true) {
            runCatching { while (true) onFrame(readFrame(input)) }
            onClose()
        }
    }

    fun send(frame: List<String>) {
        runCatching { synchronized(out) { writeFrame(out, frame) } }
    }

    fun shutdown() = socket.close()
}

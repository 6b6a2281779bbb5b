package com.syvavex.mobile.net

import java.io.DataInputStream
import java.io.DataOutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

/** Listens on loopback; relays each member's frames to the others and tells all who joins and leaves. */
class ChatServer {
    private class Member(val socket: Socket, val nick: String) {
        val out = DataOutputStream(socket.getOutputStream().buffered())
    }

    private val listener = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
    private val members = CopyOnWriteArrayList<Member>()
    val port get() = listener.localPort

    init {
        thread(isDaemon = true) {
            while (!listener.isClosed) runCatching { listener.accept() }.onSuccess { thread(isDaemon = true) { serve(it) } }
        }
    }

    private fun serve(socket: Socket) {
        val input = DataInputStream(socket.getInputStream().buffered())
        val member = runCatching { Member(socket, readFrame(input)[1]) }.getOrElse { socket.close(); return }
        members += member
        announce("${member.nick} joined")
        runCatching { while (true) readFrame(input).let { frame -> members.filter { it !== member }.forEach { send(it, frame) } } }
        members -= member
        socket.close()
        announce("${member.nick} left")
    }

    private fun announce(notice: String) {
        members.forEach { send(it, listOf("sys", notice)) }
        members.forEach { send(it, listOf("users") + members.map(Member::nick)) }
    }

    private fun send(member: Member, frame: List<String>) {
        runCatching { synchronized(member.out) { writeFrame(member.out, frame) } }
    }

    fun stop() {
        listener.close()
        members.forEach { it.socket.close() }
    }
}

/*
 * Models one chat entry (text, system notice or file transfer) with byte progress and a local
 * HH:MM stamp taken at construction.
 */
package com.syvavex.mobile.ui

import java.util.Calendar

data class ChatMessage(
    val nick: String,
    val content: String,
    val isMe: Boolean = false,
    val isSystem: Boolean = false,
    val msgId: String? = null,
    val isFile: Boolean = false,
    val fileId: String? = null,
    val filename: String? = null,
    val mime: String? = null,
    val totalSize: Int = 0,
    val received: Int = 0,
    val fileData: ByteArray? = null,
    val timestamp: String = Calendar.getInstance().let {
        "%02d:%02d".format(it[Calendar.HOUR_OF_DAY], it[Calendar.MINUTE])
    },
) {
    // Ready only once fileData is set, regardless of received versus totalSize.
    val fileReady get() = fileData != null
}

package com.syvavex.mobile.ui

/** Buffer for an incoming file that arrives in chunks. */
internal class FileBuffer(
    val filename: String,
    val mime: String,
    val totalSize: Int,
    val totalChunks: Int
) {
    /**
     * At least one slot, so zero or negative totalChunks never breaks allocation.
     */
    val chunks = arrayOfNulls<ByteArray>(totalChunks.coerceAtLeast(1))
    var receivedBytes = 0
}

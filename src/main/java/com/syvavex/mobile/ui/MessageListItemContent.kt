package com.syvavex.mobile.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class MessageListItemContent(
    private val items: List<ChatMessage>,
) {
    // Row content for one message: system notice, file bubble or plain text bubble
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val message = items[index]
        // isSystem is tested before isFile, so a message with both flags shows as a system notice.
        if (message.isSystem) {
            SystemMessage(message.content)
        } else if (message.isFile) {
            FileBubble(message)
        } else {
            MessageBubble(message)
        }
    }

}

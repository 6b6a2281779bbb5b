package com.syvavex.mobile.ui

class MessageListContentTypeMapper(
    private val contentType: (ChatMessage) -> Any?,
    private val items: List<ChatMessage>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // index must index items; a null contentType result is returned unchanged.
        return contentType(items[index])
    }

}

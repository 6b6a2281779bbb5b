package com.syvavex.mobile.ui

class MessageListKeyMapper(
    private val key: (ChatMessage) -> Any,
    private val items: List<ChatMessage>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // index must be a valid index into items, or List.get throws.
        return key(items[index])
    }

}

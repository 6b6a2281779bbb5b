package com.syvavex.mobile.ui

@Suppress("unused", "UNCHECKED_CAST")
class MessageListKeyMapper(
    private val key: kotlin.Function1<ChatMessage, Any>,
    private val items: kotlin.collections.List<ChatMessage>,
) : kotlin.Function1<kotlin.Int, kotlin.Any?> {
    override fun invoke(p1: kotlin.Int): kotlin.Any? {
        // p1 must be a valid index into items, or List.get throws.
        return key(items[p1])
    }

}

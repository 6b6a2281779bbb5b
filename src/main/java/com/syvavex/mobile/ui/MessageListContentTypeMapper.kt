package com.syvavex.mobile.ui

@Suppress("unused", "UNCHECKED_CAST")
class MessageListContentTypeMapper(
    private val contentType: kotlin.Function1<ChatMessage, Any?>,
    private val items: kotlin.collections.List<ChatMessage>,
) : kotlin.Function1<kotlin.Int, kotlin.Any?> {
    override fun invoke(p1: kotlin.Int): kotlin.Any? {
        // p1 must index items; a null contentType result is returned unchanged.
        return contentType(items[p1])
    }

}

package com.syvavex.mobile.ui

import androidx.compose.runtime.Composer

@Suppress("unused", "UNCHECKED_CAST")
class ChatScreenLambda7(
    private val state: ChatUiState,
    private val onArg1: kotlin.Function1<String, Unit>,
    private val onArg2: kotlin.Function1<String, Unit>,
    private val onArg3: kotlin.Function0<Unit>,
    private val onArg4: kotlin.Function0<Unit>,
    private val onArg5: kotlin.Function1<String, Unit>,
    private val onArg6: kotlin.Function3<String, String, ByteArray, Unit>,
    private val onArg7: kotlin.Function1<String, Unit>,
    private val onArg8: kotlin.Function0<Unit>,
    private val onArg9: kotlin.Function0<Unit>,
    private val onArg10: kotlin.Function1<String, Unit>,
    private val onArg11: kotlin.Function1<String, Unit>,
    private val onArg12: kotlin.Function1<String, Unit>,
    private val flags1: Int,
    private val flags2: Int,
) : kotlin.Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Repeats the chatScreenContent call with every captured argument unchanged. Only the
        // Composer and p2 come from the caller, so flags1 and flags2 keep their first captured
        // values.
        chatScreenContent(state, onArg1, onArg2, onArg3, onArg4, onArg5, onArg6, onArg7, onArg8, onArg9, onArg10, onArg11, onArg12, flags1, flags2, p1, p2)
    }

}

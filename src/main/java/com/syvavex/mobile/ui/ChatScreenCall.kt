/*
 * Packs one state snapshot, the twelve chat callbacks and two flag ints into an object of the
 * function type that takes a Composer and changed bits, so App can call it directly; invoke
 * forwards everything to chatScreenContent.
 */
package com.syvavex.mobile.ui

import androidx.compose.runtime.Composer

/**
 * Each instance captures a single snapshot, and App builds a new one each time it recomposes, so
 * the state shown stays current.
 */
class ChatScreenCall(
    private val state: ChatUiState,
    private val onSend: (String) -> Unit,
    private val onTyping: (String) -> Unit,
    private val onLeave: () -> Unit,
    private val onWipe: () -> Unit,
    private val onBlock: (String) -> Unit,
    private val onSendFile: (String, String, ByteArray) -> Unit,
    private val onSwitchSession: (String) -> Unit,
    private val onNewSession: () -> Unit,
    private val onOpenVault: () -> Unit,
    private val onSaveToVault: (String) -> Unit,
    private val onCloseSession: (String) -> Unit,
    private val onUnblock: (String) -> Unit,
    private val flags1: Int,
    private val flags2: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Repeats the chatScreenContent call with every captured argument unchanged. Only the
        // Composer and changed come from the caller, so flags1 and flags2 keep their first captured
        // values.
        chatScreenContent(state, onSend, onTyping, onLeave, onWipe, onBlock, onSendFile, onSwitchSession, onNewSession, onOpenVault, onSaveToVault, onCloseSession, onUnblock, flags1, flags2, composer, changed)
    }

}

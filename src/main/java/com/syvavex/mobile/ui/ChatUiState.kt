/*
 * An immutable snapshot of the active session that ChatViewModel rebuilds on every edit; with no
 * active session, only sessions is filled and the other fields keep their defaults.
 */
package com.syvavex.mobile.ui

data class ChatUiState(
	val sessions: List<SessionSummary> = emptyList(),
	val label: String = "",
	val connecting: Boolean = false,
	val connected: Boolean = false,
	val error: String? = null,
	val status: String = "",
	val hostOnion: String = "",
	val messages: List<ChatMessage> = emptyList(),
	val participants: List<String> = emptyList(),
	val typingUsers: List<String> = emptyList(),
	val blocked: List<String> = emptyList(),
)

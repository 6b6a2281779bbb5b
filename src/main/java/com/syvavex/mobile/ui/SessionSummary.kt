package com.syvavex.mobile.ui

/** Summary of one session. */
data class SessionSummary(
    val id: String,
    val label: String,
    val isHost: Boolean,
    val connected: Boolean,
    val active: Boolean
)

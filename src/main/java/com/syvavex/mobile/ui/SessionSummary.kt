package com.syvavex.mobile.ui

/** Pidsumok sesii. */
data class SessionSummary(
    val id: String,
    val label: String,
    val isHost: Boolean,
    val connected: Boolean,
    val active: Boolean
)

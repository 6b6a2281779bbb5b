package com.syvavex.mobile.ui

@Suppress("unused")
class AudioPlayerDispose(
    private val scope: androidx.compose.runtime.DisposableEffectScope,
    private val player: android.media.MediaPlayer,
) : androidx.compose.runtime.DisposableEffectResult {
    override fun dispose() {
        // runCatching swallows any release() failure, so dispose() itself never throws.
        kotlin.runCatching { player.release() }
    }

}

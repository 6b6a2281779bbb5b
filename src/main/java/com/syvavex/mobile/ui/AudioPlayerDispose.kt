/*
 * Releases the given MediaPlayer when the Compose effect that returned this result is disposed.
 */
package com.syvavex.mobile.ui

import android.media.MediaPlayer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

class AudioPlayerDispose(
    private val scope: DisposableEffectScope,
    private val player: MediaPlayer,
) : DisposableEffectResult {
    override fun dispose() {
        // Any exception thrown by release is swallowed.
        runCatching { player.release() }
    }

}

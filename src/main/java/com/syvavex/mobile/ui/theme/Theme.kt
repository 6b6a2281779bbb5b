/*
 * Wraps Compose content in a Material 3 theme built from the Haze palette, with a dark color
 * scheme and default typography.
 */
package com.syvavex.mobile.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Maps palette colors onto Material roles; any role not named here keeps darkColorScheme's
 * default, and onPrimary is black to read on the white accent.
 */
private val HazeScheme = darkColorScheme(
    primary = HazeColors.Accent,
    onPrimary = Color.Black,
    background = HazeColors.Bg,
    onBackground = HazeColors.Text,
    surface = HazeColors.Surface,
    onSurface = HazeColors.Text,
    surfaceVariant = HazeColors.Surface2,
    onSurfaceVariant = HazeColors.Text2,
    error = HazeColors.Red,
    outline = HazeColors.Border2
)

@Composable
fun HazeTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = HazeScheme, typography = Typography(), content = content)
}

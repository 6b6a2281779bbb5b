/*
 * Defines fixed, fully opaque colors for Compose: a black background, near-black surfaces, grey
 * text shades, a white accent, and green, red and yellow signal colors.
 */
package com.syvavex.mobile.ui.theme

import androidx.compose.ui.graphics.Color

// The Haze palette for Compose.
object HazeColors {
    val Bg        = Color(0xFF000000)
    val Surface   = Color(0xFF040406)
    val Surface2  = Color(0xFF0D0D0D)
    val Surface3  = Color(0xFF141414)
    /**
     * Same value as Surface3.
     */
    val Border    = Color(0xFF141414)
    val Border2   = Color(0xFF242424)
    val Text      = Color(0xFFE8E8E8)
    val Text2     = Color(0xFF909090)
    val Text3     = Color(0xFF505050)
    val Text4     = Color(0xFF383838)
    val Accent    = Color(0xFFFFFFFF)
    val Green     = Color(0xFF34C759)
    val Red       = Color(0xFFFF3B30)
    val Yellow    = Color(0xFFFFD60A)
}

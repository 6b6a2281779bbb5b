package com.syvavex.mobile.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

import com.syvavex.mobile.ui.theme.HazeColors

// Shared labels for the vault unlock dialog in VaultScreen.
internal object `ComposableSingletons$VaultScreenKt` {
	/**
	 * This has no RowScope receiver, unlike the button labels below.
	 */
	internal val `lambda$1705279561`: @Composable () -> Unit = {
		Text(
			"Password",
			color = HazeColors.Text3
		)
	}

	internal val `lambda$703438625`: @Composable RowScope.() -> Unit = {
		Text(
			"Cancel",
			color = HazeColors.Text2
		)
	}

	/**
	 * Green semibold sets the confirming action apart from Cancel.
	 */
	internal val `lambda$-1287579126`: @Composable RowScope.() -> Unit = {
		Text(
			"Unlock",
			color = HazeColors.Green,
			fontWeight = FontWeight.SemiBold
		)
	}
}

/*
 * Holds the vault dialog's password label and its Cancel and Unlock button bodies as stored
 * composable lambdas.
 */
package com.syvavex.mobile.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

import com.syvavex.mobile.ui.theme.HazeColors

// Shared labels for the vault unlock dialog in VaultScreen.
internal object VaultScreenLabels {
	/**
	 * This has no RowScope receiver, unlike the button labels below.
	 */
	internal val password: @Composable () -> Unit = {
		Text(
			"Password",
			color = HazeColors.Text3
		)
	}

	/**
	 * Matches the chat dialogs' grey Cancel in text and color, but is a separate value.
	 */
	internal val cancel: @Composable RowScope.() -> Unit = {
		Text(
			"Cancel",
			color = HazeColors.Text2
		)
	}

	/**
	 * Green semibold sets the confirming action apart from Cancel.
	 */
	internal val unlock: @Composable RowScope.() -> Unit = {
		Text(
			"Unlock",
			color = HazeColors.Green,
			fontWeight = FontWeight.SemiBold
		)
	}
}

/*
 * Holds the text and icon slots for the chat screen's dialog buttons and menu items as stored
 * composable lambdas. The RowScope lambdas fill button bodies, and the plain ones fill
 * DropdownMenuItem text and icon slots and one text field label.
 */
package com.syvavex.mobile.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Logout
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.syvavex.mobile.ui.theme.HazeColors

/**
 * Shared button labels, menu entries and icons used by ChatScreen.
 */
internal object ChatScreenLabels {
	/**
	 * As a stored property, this one lambda instance is reused by every caller; the RowScope
	 * receiver fits row-content slots such as a button body.
	 */
	internal val leaveCancel: @Composable RowScope.() -> Unit = {
		Text(
			"Cancel",
			color = HazeColors.Text2
		)
	}

	/**
	 * Red without bold, which keeps the wipe confirm the only bold red label.
	 */
	internal val leaveConfirm: @Composable RowScope.() -> Unit = {
		Text(
			"Leave",
			color = HazeColors.Red
		)
	}

	/**
	 * This repeats the other Cancel labels but is a separate value, so editing one leaves the
	 * others unchanged.
	 */
	internal val wipeCancel: @Composable RowScope.() -> Unit = {
		Text(
			"Cancel",
			color = HazeColors.Text2
		)
	}

	/**
	 * Bold red sets the destructive wipe apart from the plain red Leave.
	 */
	internal val wipeConfirm: @Composable RowScope.() -> Unit = {
		Text(
			"WIPE & EXIT",
			color = HazeColors.Red,
			fontWeight = FontWeight.Bold
		)
	}

	/**
	 * The three menu entries share the 13sp size so they line up.
	 */
	internal val saveToVaultText: @Composable () -> Unit = {
		Text(
			"Save to Vault",
			color = HazeColors.Text,
			fontSize = 13.sp
		)
	}

	/**
	 * With a null content description, accessibility services treat the icon as decorative, so the
	 * nearby text carries the meaning.
	 */
	internal val saveToVaultIcon: @Composable () -> Unit = {
		Icon(
			Icons.Filled.Lock,
			null,
			Modifier.size(16.dp),
			HazeColors.Green
		)
	}

	internal val secretVaultText: @Composable () -> Unit = {
		Text(
			"Secret Vault",
			color = HazeColors.Text,
			fontSize = 13.sp
		)
	}

	/**
	 * This lock icon differs from the one above only in its muted tint.
	 */
	internal val secretVaultIcon: @Composable () -> Unit = {
		Icon(
			Icons.Filled.Lock,
			null,
			Modifier.size(16.dp),
			HazeColors.Text3
		)
	}

	/**
	 * The red text matches the red logout icon, marking the entry that leads to leaving.
	 */
	internal val leaveSessionText: @Composable () -> Unit = {
		Text(
			"Leave session",
			color = HazeColors.Red,
			fontSize = 13.sp
		)
	}

	/**
	 * AutoMirrored flips the logout arrow in right-to-left layouts.
	 */
	internal val leaveSessionIcon: @Composable () -> Unit = {
		Icon(
			Icons.AutoMirrored.Filled.Logout,
			null,
			Modifier.size(16.dp),
			HazeColors.Red
		)
	}

	/**
	 * Plain rather than RowScope, because it fills a text field's label slot.
	 */
	internal val savePassword: @Composable () -> Unit = {
		Text(
			"Password",
			color = HazeColors.Text3
		)
	}

	/**
	 * At 12sp this secondary choice stays quieter beside Save and Cancel in the save dialog.
	 */
	internal val saveOpenVault: @Composable RowScope.() -> Unit = {
		Text(
			"Open vault",
			color = HazeColors.Text2,
			fontSize = 12.sp
		)
	}

	internal val saveCancel: @Composable RowScope.() -> Unit = {
		Text(
			"Cancel",
			color = HazeColors.Text2
		)
	}

	/**
	 * Uses the same green semibold as the vault's Unlock label.
	 */
	internal val saveConfirm: @Composable RowScope.() -> Unit = {
		Text(
			"Save",
			color = HazeColors.Green,
			fontWeight = FontWeight.SemiBold
		)
	}
}

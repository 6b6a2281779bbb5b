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
internal object `ComposableSingletons$ChatScreenKt` {
	/**
	 * As a stored property, this one lambda instance is reused by every caller; the RowScope
	 * receiver fits row-content slots such as a button body.
	 */
	internal val `lambda$1000252337`: @Composable RowScope.() -> Unit = {
		Text(
			"Cancel",
			color = HazeColors.Text2
		)
	}

	internal val `lambda$1039282728`: @Composable RowScope.() -> Unit = {
		Text(
			"Leave",
			color = HazeColors.Red
		)
	}

	/**
	 * This repeats the other Cancel labels but is a separate value, so editing one leaves the
	 * others unchanged.
	 */
	internal val `lambda$-1280869581`: @Composable RowScope.() -> Unit = {
		Text(
			"Cancel",
			color = HazeColors.Text2
		)
	}

	/**
	 * Bold red sets the destructive wipe apart from the plain red Leave.
	 */
	internal val `lambda$-1241839190`: @Composable RowScope.() -> Unit = {
		Text(
			"WIPE & EXIT",
			color = HazeColors.Red,
			fontWeight = FontWeight.Bold
		)
	}

	internal val `lambda$50406552`: @Composable () -> Unit = {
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
	internal val `lambda$2030027867`: @Composable () -> Unit = {
		Icon(
			Icons.Filled.Lock,
			null,
			Modifier.size(16.dp),
			HazeColors.Green
		)
	}

	internal val `lambda$311342095`: @Composable () -> Unit = {
		Text(
			"Secret Vault",
			color = HazeColors.Text,
			fontSize = 13.sp
		)
	}

	/**
	 * This lock icon differs from the one above only in its muted tint.
	 */
	internal val `lambda$56913682`: @Composable () -> Unit = {
		Icon(
			Icons.Filled.Lock,
			null,
			Modifier.size(16.dp),
			HazeColors.Text3
		)
	}

	internal val `lambda$157569040`: @Composable () -> Unit = {
		Text(
			"Leave session",
			color = HazeColors.Red,
			fontSize = 13.sp
		)
	}

	internal val `lambda$-96859373`: @Composable () -> Unit = {
		Icon(
			Icons.AutoMirrored.Filled.Logout,
			null,
			Modifier.size(16.dp),
			HazeColors.Red
		)
	}

	internal val `lambda$-1252518492`: @Composable () -> Unit = {
		Text(
			"Password",
			color = HazeColors.Text3
		)
	}

	internal val `lambda$650789733`: @Composable RowScope.() -> Unit = {
		Text(
			"Open vault",
			color = HazeColors.Text2,
			fontSize = 12.sp
		)
	}

	internal val `lambda$1011664206`: @Composable RowScope.() -> Unit = {
		Text(
			"Cancel",
			color = HazeColors.Text2
		)
	}

	internal val `lambda$-1485852627`: @Composable RowScope.() -> Unit = {
		Text(
			"Save",
			color = HazeColors.Green,
			fontWeight = FontWeight.SemiBold
		)
	}
}

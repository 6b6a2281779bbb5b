/*
 * Starts the desktop window and builds one view model over a vault under the user's home folder;
 * both closing the window and wiping end the application.
 */
package com.syvavex.mobile

import androidx.compose.runtime.remember
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import com.syvavex.mobile.ui.App
import com.syvavex.mobile.ui.ChatViewModel
import com.syvavex.mobile.ui.theme.HazeTheme
import com.syvavex.mobile.vault.Vault
import java.io.File

fun main() = application {
	val vm = remember { ChatViewModel(Vault(File(System.getProperty("user.home"), ".haze/vault"))) }
	Window(::exitApplication, title = "Haze") { HazeTheme { App(vm, ::exitApplication) } }
}

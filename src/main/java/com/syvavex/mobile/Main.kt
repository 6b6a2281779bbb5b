package com.syvavex.mobile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import com.syvavex.mobile.ui.ChatScreenLambda7
import com.syvavex.mobile.ui.ChatViewModel
import com.syvavex.mobile.ui.ConnectScreen
import com.syvavex.mobile.ui.Screen
import com.syvavex.mobile.ui.VaultContent
import com.syvavex.mobile.ui.theme.HazeTheme
import com.syvavex.mobile.vault.Vault
import java.io.File

fun main() = application {
    val vm = remember { ChatViewModel(Vault(File(System.getProperty("user.home"), ".haze/vault"))) }
    Window(::exitApplication, title = "Haze") { HazeTheme { App(vm, ::exitApplication) } }
}

/** The app's root: the screen that the view model names; WIPE & EXIT ends with [onExit]. */
@Composable
fun App(vm: ChatViewModel, onExit: () -> Unit) = when (vm.screen) {
    Screen.Connect -> ConnectScreen(vm)
    Screen.Chat -> ChatScreenLambda7(vm.state, vm::send, vm::typing, vm::leave, { vm.wipe(); onExit() }, vm::block, vm::sendFile,
        vm::switchSession, vm::newSession, vm::openVault, vm::saveToVault, vm::closeSession, vm::unblock, 0, 0)(currentComposer, 0)
    Screen.Vault -> VaultContent(vm::unlockVault, vm::closeVault)
}

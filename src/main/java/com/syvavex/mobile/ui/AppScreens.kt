/*
 * App draws whichever screen the view model's screen state names. ConnectScreen collects a nick
 * and an address, calls host or join, and offers a way back while a session is connected.
 * VaultContent keeps its password dialog open until unlocking returns at least one entry, then
 * lists the titles and texts behind it.
 */
package com.syvavex.mobile.ui

import androidx.compose.foundation.layout.*
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.syvavex.mobile.ui.theme.HazeColors

/** The screen that the view model names; WIPE & EXIT ends with [onExit]. */
@Composable
fun App(vm: ChatViewModel, onExit: () -> Unit) = Surface(Modifier.fillMaxSize()) {
	when (vm.screen) {
		Screen.Connect -> ConnectScreen(vm)
		// The chat screen runs through a ChatScreenCall that is invoked at once with the current
		// composer and zero changed bits; its wipe callback wipes before it exits.
		Screen.Chat -> ChatScreenCall(vm.state, vm::send, vm::typing, vm::leave, { vm.wipe(); onExit() }, vm::block, vm::sendFile,
			vm::switchSession, vm::newSession, vm::openVault, vm::saveToVault, vm::closeSession, vm::unblock, 0, 0)(currentComposer, 0)
		Screen.Vault -> VaultContent(vm::unlockVault, vm::closeVault)
	}
}

@Composable
fun ConnectScreen(vm: ChatViewModel) = Column(Modifier.padding(24.dp), Arrangement.spacedBy(12.dp)) {
	var nick by remember { mutableStateOf("") }
	var address by remember { mutableStateOf("") }
	OutlinedTextField(nick, { nick = it }, label = { Text("Nickname") })
	Button({ vm.host(nick) }, enabled = nick.isNotBlank()) { Text("Host") }
	OutlinedTextField(address, { address = it }, label = { Text("Address (host:port)") })
	Button({ vm.join(nick, address) }, enabled = nick.isNotBlank() && address.isNotBlank()) { Text("Join") }
	vm.connectError?.let { Text(it, color = HazeColors.Red) }
	// The way back appears only while some session is connected, and it goes to the first
	// connected one in session order.
	vm.state.sessions.firstOrNull { it.connected }?.let { TextButton({ vm.switchSession(it.id) }) { Text("Back to chat") } }
}

/** Asks for the password, then lists the entries that it opens. */
@Composable
fun VaultContent(onUnlock: (String) -> List<Pair<String, String>>, onBack: () -> Unit) {
	var password by remember { mutableStateOf("") }
	// Null means no unlock has been tried; an empty list means the last password opened nothing,
	// and that shows the error.
	var entries by remember { mutableStateOf<List<Pair<String, String>>?>(null) }
	Column(Modifier.padding(16.dp)) {
		TextButton(onBack) { Text("Back") }
		entries.orEmpty().forEach { (title, text) ->
			Text(title, fontWeight = FontWeight.Bold)
			Text(text)
		}
	}
	// The dialog stays up until an unlock returns entries. An empty vault gives an empty list for
	// every password, so it shows Wrong password too.
	if (entries.isNullOrEmpty()) AlertDialog(onBack,
		{ TextButton({ entries = onUnlock(password) }, enabled = password.isNotBlank(), content = VaultScreenLabels.unlock) },
		dismissButton = { TextButton(onBack, content = VaultScreenLabels.cancel) },
		text = {
			Column {
				OutlinedTextField(password, { password = it }, label = VaultScreenLabels.password, visualTransformation = PasswordVisualTransformation())
				if (entries != null) Text("Wrong password", color = HazeColors.Red)
			}
		})
}

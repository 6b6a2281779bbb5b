package com.syvavex.mobile.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.syvavex.mobile.ui.theme.HazeColors

/** Host a session, or join one at host:port, under a nickname. */
@Composable
fun ConnectScreen(vm: ChatViewModel) {
    var nick by remember { mutableStateOf("") }
    var address by remember { mutableStateOf("") }
    Column(Modifier.fillMaxSize().background(HazeColors.Bg).padding(24.dp), Arrangement.spacedBy(12.dp)) {
        OutlinedTextField(nick, { nick = it }, label = { Text("Nickname") }, singleLine = true)
        Button({ vm.host(nick) }, enabled = nick.isNotBlank()) { Text("Host") }
        OutlinedTextField(address, { address = it }, label = { Text("Address (host:port)") }, singleLine = true)
        Button({ vm.join(nick, address) }, enabled = nick.isNotBlank() && address.isNotBlank()) { Text("Join") }
        if (vm.state.connecting) Text("Connecting…", color = HazeColors.Text2)
        vm.connectError?.let { Text(it, color = HazeColors.Red) }
        vm.state.sessions.firstOrNull { it.connected }?.let { TextButton({ vm.switchSession(it.id) }) { Text("Back to chat", color = HazeColors.Text2) } }
    }
}

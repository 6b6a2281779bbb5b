package com.syvavex.mobile.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.syvavex.mobile.ui.`ComposableSingletons$VaultScreenKt` as Labels
import com.syvavex.mobile.ui.theme.HazeColors

/** The Vault screen: asks for the password, then lists the entries that it opens. */
@Composable
fun VaultContent(onUnlock: (String) -> List<Pair<String, String>>, onBack: () -> Unit) {
    var password by remember { mutableStateOf("") }
    var entries by remember { mutableStateOf<List<Pair<String, String>>?>(null) }
    Column(Modifier.fillMaxSize().background(HazeColors.Bg).padding(16.dp)) {
        TextButton(onBack) { Text("Back", color = HazeColors.Text2) }
        LazyColumn {
            items(entries.orEmpty()) { (title, text) ->
                Text(title, Modifier.padding(top = 12.dp), HazeColors.Text, fontWeight = FontWeight.Bold)
                Text(text, color = HazeColors.Text2)
            }
        }
    }
    if (entries.isNullOrEmpty()) AlertDialog(onBack,
        { TextButton({ entries = onUnlock(password) }, enabled = password.isNotBlank(), content = Labels.`lambda$-1287579126`) },
        dismissButton = { TextButton(onBack, content = Labels.`lambda$703438625`) },
        title = { Text("Secret Vault") },
        text = {
            Column {
                OutlinedTextField(password, { password = it }, label = Labels.`lambda$1705279561`, visualTransformation = PasswordVisualTransformation())
                if (entries != null) Text("Wrong password", color = HazeColors.Red)
            }
        })
}

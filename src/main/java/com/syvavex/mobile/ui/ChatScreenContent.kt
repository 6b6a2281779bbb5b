package com.syvavex.mobile.ui

import android.media.MediaPlayer
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.AttachFile
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toComposeImageBitmap
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syvavex.mobile.ui.`ComposableSingletons$ChatScreenKt` as Labels
import com.syvavex.mobile.ui.theme.HazeColors
import java.awt.FileDialog
import java.awt.Frame
import java.io.File
import java.nio.file.Files
import org.jetbrains.skia.Image as SkiaImage

/** Lets a message bubble block its sender. */
private val LocalOnBlock = staticCompositionLocalOf<(String) -> Unit> { {} }

/** Runs the composable [ChatScreen] for a caller that holds the Composer ([ChatScreenLambda7]). */
fun chatScreenContent(
    state: ChatUiState, onSend: (String) -> Unit, onTyping: (String) -> Unit, onLeave: () -> Unit, onWipe: () -> Unit,
    onBlock: (String) -> Unit, onSendFile: (String, String, ByteArray) -> Unit, onSwitchSession: (String) -> Unit,
    onNewSession: () -> Unit, onOpenVault: () -> Unit, onSaveToVault: (String) -> Unit, onCloseSession: (String) -> Unit,
    onUnblock: (String) -> Unit, flags1: Int, flags2: Int, composer: Composer, changed: Int,
) {
    val content: @Composable () -> Unit = {
        ChatScreen(state, onSend, onTyping, onLeave, onWipe, onBlock, onSendFile, onSwitchSession, onNewSession, onOpenVault, onSaveToVault, onCloseSession, onUnblock)
    }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, changed)
}

@Composable
fun ChatScreen(
    state: ChatUiState, onSend: (String) -> Unit, onTyping: (String) -> Unit, onLeave: () -> Unit, onWipe: () -> Unit,
    onBlock: (String) -> Unit, onSendFile: (String, String, ByteArray) -> Unit, onSwitchSession: (String) -> Unit,
    onNewSession: () -> Unit, onOpenVault: () -> Unit, onSaveToVault: (String) -> Unit, onCloseSession: (String) -> Unit,
    onUnblock: (String) -> Unit,
) {
    var input by remember { mutableStateOf("") }
    var menu by remember { mutableStateOf(false) }
    var dialog by remember { mutableStateOf("") }
    val close = { dialog = "" }
    Column(Modifier.fillMaxSize().background(HazeColors.Bg).padding(8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(state.label, color = HazeColors.Text, fontWeight = FontWeight.Bold)
                Text(state.error ?: state.status, color = if (state.error != null) HazeColors.Red else HazeColors.Text2, fontSize = 12.sp)
                SelectionContainer { Text(state.hostOnion, color = HazeColors.Green, fontSize = 12.sp) }
            }
            TextButton({ dialog = "wipe" }) { Text("WIPE", color = HazeColors.Red) }
            Box {
                IconButton({ menu = true }) { Icon(Icons.Filled.MoreVert, "Menu", tint = HazeColors.Text) }
                DropdownMenu(menu, { menu = false }) {
                    DropdownMenuItem(Labels.`lambda$50406552`, { menu = false; dialog = "save" }, leadingIcon = Labels.`lambda$2030027867`)
                    DropdownMenuItem(Labels.`lambda$311342095`, { menu = false; onOpenVault() }, leadingIcon = Labels.`lambda$56913682`)
                    DropdownMenuItem(Labels.`lambda$157569040`, { menu = false; dialog = "leave" }, leadingIcon = Labels.`lambda$-96859373`)
                }
            }
        }
        Row(Modifier.horizontalScroll(rememberScrollState()), verticalAlignment = Alignment.CenterVertically) {
            state.sessions.forEach {
                TextButton({ onSwitchSession(it.id) }) { Text(it.label, color = if (it.active) HazeColors.Text else HazeColors.Text3) }
                IconButton({ onCloseSession(it.id) }) { Icon(Icons.Filled.Close, "Close ${it.label}", tint = HazeColors.Text3) }
            }
            IconButton(onNewSession) { Icon(Icons.Filled.Add, "New session", tint = HazeColors.Text) }
        }
        Text("Online: " + state.participants.joinToString(), color = HazeColors.Text2, fontSize = 12.sp)
        if (state.typingUsers.isNotEmpty()) Text(state.typingUsers.joinToString() + " typing…", color = HazeColors.Text3, fontSize = 12.sp)
        state.blocked.forEach { TextButton({ onUnblock(it) }) { Text("Unblock $it", color = HazeColors.Yellow, fontSize = 12.sp) } }
        CompositionLocalProvider(LocalOnBlock provides onBlock) {
            LazyColumn(Modifier.weight(1f)) {
                @Suppress("UNCHECKED_CAST")
                val key = MessageListKeyMapper({ it.msgId!! }, state.messages) as (Int) -> Any
                items(state.messages.size, key, MessageListContentTypeMapper(MessageListDefaultKey, state.messages)) {
                    MessageListItemContent(state.messages)(this, it)
                }
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton({ pickFile()?.let { onSendFile(it.name, Files.probeContentType(it.toPath()) ?: "application/octet-stream", it.readBytes()) } }) {
                Icon(Icons.Filled.AttachFile, "Send file", tint = HazeColors.Text2)
            }
            OutlinedTextField(input, { input = it; onTyping(it) }, Modifier.weight(1f), placeholder = { Text("Message") })
            TextButton({ onSend(input); input = ""; onTyping("") }, enabled = input.isNotBlank()) { Text("Send", color = HazeColors.Green) }
        }
    }
    when (dialog) {
        "leave" -> AlertDialog(close, { TextButton({ close(); onLeave() }, content = Labels.`lambda$1039282728`) },
            dismissButton = { TextButton(close, content = Labels.`lambda$1000252337`) }, title = { Text("Leave this session?") })
        "wipe" -> AlertDialog(close, { TextButton({ close(); onWipe() }, content = Labels.`lambda$-1241839190`) },
            dismissButton = { TextButton(close, content = Labels.`lambda$-1280869581`) }, title = { Text("Wipe every session and the vault?") })
        "save" -> {
            var password by remember { mutableStateOf("") }
            AlertDialog(close, { TextButton({ close(); onSaveToVault(password) }, enabled = password.isNotBlank(), content = Labels.`lambda$-1485852627`) },
                dismissButton = {
                    Row {
                        TextButton({ close(); onOpenVault() }, content = Labels.`lambda$650789733`)
                        TextButton(close, content = Labels.`lambda$1011664206`)
                    }
                },
                title = { Text("Save to Vault") },
                text = { OutlinedTextField(password, { password = it }, label = Labels.`lambda$-1252518492`, visualTransformation = PasswordVisualTransformation()) })
        }
    }
}

private fun pickFile() = FileDialog(null as Frame?, "Send file").run { isVisible = true; files.firstOrNull() }

@Composable
fun SystemMessage(text: String) =
    Text(text, Modifier.fillMaxWidth().padding(4.dp), HazeColors.Text3, 12.sp, textAlign = TextAlign.Center)

@Composable
fun MessageBubble(message: ChatMessage) = Bubble(message) { Text(message.content, color = HazeColors.Text) }

/** Progress until the file is in; then a picture, an audio player, or the file's name and size. */
@Composable
fun FileBubble(message: ChatMessage) = Bubble(message) {
    val data = message.fileData
    val picture = remember(data) {
        data?.takeIf { message.mime.orEmpty().startsWith("image/") }?.let { runCatching { SkiaImage.makeFromEncoded(it).toComposeImageBitmap() }.getOrNull() }
    }
    when {
        data == null -> {
            Text("${message.filename}  ${message.received} / ${message.totalSize} bytes", color = HazeColors.Text2)
            LinearProgressIndicator({ message.received / maxOf(1, message.totalSize).toFloat() })
        }
        picture != null -> Image(picture, message.filename, Modifier.sizeIn(maxWidth = 240.dp, maxHeight = 240.dp))
        message.mime.orEmpty().startsWith("audio/") -> AudioPlayer(message.filename.orEmpty(), data)
        else -> Text("${message.filename}  ${data.size} bytes", color = HazeColors.Text)
    }
}

@Composable
private fun AudioPlayer(filename: String, data: ByteArray) {
    val player = remember(data) {
        MediaPlayer().apply { setDataSource(File.createTempFile("haze", null).apply { deleteOnExit(); writeBytes(data) }.path) }
    }
    DisposableEffect(player) { AudioPlayerDispose(this, player) }
    var playing by remember { mutableStateOf(false) }
    TextButton({ if (playing) player.stop() else { player.prepare(); player.start() }; playing = !playing }) {
        Text((if (playing) "Stop " else "Play ") + filename, color = HazeColors.Green)
    }
}

@Composable
private fun Bubble(message: ChatMessage, body: @Composable () -> Unit) {
    val onBlock = LocalOnBlock.current
    Column(Modifier.fillMaxWidth().padding(4.dp), horizontalAlignment = if (message.isMe) Alignment.End else Alignment.Start) {
        Row {
            Text("${message.nick}  ${message.timestamp}", color = HazeColors.Text3, fontSize = 11.sp)
            if (!message.isMe) Text("Block", Modifier.padding(start = 8.dp).clickable { onBlock(message.nick) }, HazeColors.Red, 11.sp)
        }
        Column(Modifier.background(if (message.isMe) HazeColors.Surface3 else HazeColors.Surface2, RoundedCornerShape(12.dp)).padding(10.dp)) {
            body()
        }
    }
}

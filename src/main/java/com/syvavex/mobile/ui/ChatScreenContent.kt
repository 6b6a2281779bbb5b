/*
 * Draws one chat session from a ChatUiState snapshot: a header with status and menu, session tabs,
 * participant, typing and blocked lines, the message list and an input row, with every action sent
 * back through the callbacks. chatScreenContent casts a composable lambda to a plain (Composer,
 * Int) function so that ChatScreenCall can run it with the composer it holds. The block callback
 * reaches each bubble through LocalOnBlock instead of through item parameters. FileBubble chooses
 * progress, image, audio or size display from the file's data and MIME type.
 */
package com.syvavex.mobile.ui

import android.media.MediaPlayer
import androidx.compose.foundation.*
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.*
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toComposeImageBitmap
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.syvavex.mobile.ui.theme.HazeColors
import java.awt.FileDialog
import java.awt.Frame
import java.io.File
import java.nio.file.Files
import org.jetbrains.skia.Image as SkiaImage

/**
 * The default does nothing, so a bubble composed outside ChatScreen's provider shows a Block link
 * that has no effect.
 */
private val LocalOnBlock = staticCompositionLocalOf<(String) -> Unit> { {} }

/** Runs [ChatScreen] for [ChatScreenCall], which holds the Composer. */
fun chatScreenContent(
	state: ChatUiState, onSend: (String) -> Unit, onTyping: (String) -> Unit, onLeave: () -> Unit, onWipe: () -> Unit,
	onBlock: (String) -> Unit, onSendFile: (String, String, ByteArray) -> Unit, onSwitchSession: (String) -> Unit,
	onNewSession: () -> Unit, onOpenVault: () -> Unit, onSaveToVault: (String) -> Unit, onCloseSession: (String) -> Unit,
	onUnblock: (String) -> Unit, flags1: Int, flags2: Int, composer: Composer, changed: Int,
) {
	val content: @Composable () -> Unit = {
		ChatScreen(state, onSend, onTyping, onLeave, onWipe, onBlock, onSendFile, onSwitchSession, onNewSession, onOpenVault, onSaveToVault, onCloseSession, onUnblock)
	}
	// The unchecked cast lets a plain function run the composable lambda, passing it the given
	// composer and changed bits.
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
	// An empty string means no dialog is shown; "leave", "wipe" and "save" choose the dialog in
	// the when at the end.
	var dialog by remember { mutableStateOf("") }
	val close = { dialog = "" }
	Column(Modifier.padding(8.dp)) {
		Row {
			Column(Modifier.weight(1f)) {
				Text(state.label, fontWeight = FontWeight.Bold)
				// An error replaces the status line and turns it red.
				Text(state.error ?: state.status, color = if (state.error != null) HazeColors.Red else HazeColors.Text2)
				Text(state.hostOnion, color = HazeColors.Green)
			}
			TextButton({ dialog = "wipe" }) { Text("WIPE", color = HazeColors.Red) }
			Box {
				IconButton({ menu = true }) { Icon(Icons.Filled.MoreVert, "Menu") }
				DropdownMenu(menu, { menu = false }) {
					DropdownMenuItem(ChatScreenLabels.saveToVaultText, { menu = false; dialog = "save" }, leadingIcon = ChatScreenLabels.saveToVaultIcon)
					DropdownMenuItem(ChatScreenLabels.secretVaultText, { menu = false; onOpenVault() }, leadingIcon = ChatScreenLabels.secretVaultIcon)
					DropdownMenuItem(ChatScreenLabels.leaveSessionText, { menu = false; dialog = "leave" }, leadingIcon = ChatScreenLabels.leaveSessionIcon)
				}
			}
		}
		Row {
			state.sessions.forEach {
				// Only the active session's tab uses the full text color; the others are dimmed.
				TextButton({ onSwitchSession(it.id) }) { Text(it.label, color = if (it.active) HazeColors.Text else HazeColors.Text3) }
				IconButton({ onCloseSession(it.id) }) { Icon(Icons.Filled.Close, "Close ${it.label}") }
			}
			IconButton(onNewSession) { Icon(Icons.Filled.Add, "New session") }
		}
		Text("Online: " + state.participants.joinToString(), color = HazeColors.Text2)
		if (state.typingUsers.isNotEmpty()) Text(state.typingUsers.joinToString() + " typing…", color = HazeColors.Text3)
		state.blocked.forEach { TextButton({ onUnblock(it) }) { Text("Unblock $it", color = HazeColors.Yellow) } }
		CompositionLocalProvider(LocalOnBlock provides onBlock) {
			LazyColumn(Modifier.weight(1f)) {
				// Rows are keyed by each message's msgId, so a null msgId throws here, and ids
				// must differ because LazyColumn keys must be unique.
				val key = MessageListKeyMapper({ it.msgId!! }, state.messages)
				items(state.messages.size, { key(it)!! }, MessageListContentTypeMapper(MessageListDefaultContentType, state.messages)) {
					MessageListItemContent(state.messages)(this, it)
				}
			}
		}
		Row(verticalAlignment = Alignment.CenterVertically) {
			// The modal AWT dialog blocks until it closes. Cancelling gives no file, an unknown
			// type falls back to application/octet-stream, and the whole file is read into memory
			// before onSendFile.
			IconButton({ FileDialog(null as Frame?, "Send file").run { isVisible = true; files.firstOrNull() }?.let { onSendFile(it.name, Files.probeContentType(it.toPath()) ?: "application/octet-stream", it.readBytes()) } }) {
				Icon(Icons.Filled.AttachFile, "Send file")
			}
			// Every edit is reported so the view model can send typing on or off, depending on
			// whether the text is empty.
			OutlinedTextField(input, { input = it; onTyping(it) }, Modifier.weight(1f))
			// After sending, the field clears, and the empty onTyping call ends the typing notice.
			TextButton({ onSend(input); input = ""; onTyping("") }, enabled = input.isNotBlank()) { Text("Send") }
		}
	}
	when (dialog) {
		"leave" -> AlertDialog(close, { TextButton({ close(); onLeave() }, content = ChatScreenLabels.leaveConfirm) },
			dismissButton = { TextButton(close, content = ChatScreenLabels.leaveCancel) }, title = { Text("Leave this session?") })
		"wipe" -> AlertDialog(close, { TextButton({ close(); onWipe() }, content = ChatScreenLabels.wipeConfirm) },
			dismissButton = { TextButton(close, content = ChatScreenLabels.wipeCancel) }, title = { Text("Wipe everything?") })
		"save" -> {
			// This state is remembered only while the save branch is composed, so reopening the
			// dialog starts with an empty password.
			var password by remember { mutableStateOf("") }
			AlertDialog(close, { TextButton({ close(); onSaveToVault(password) }, enabled = password.isNotBlank(), content = ChatScreenLabels.saveConfirm) },
				dismissButton = {
					TextButton({ close(); onOpenVault() }, content = ChatScreenLabels.saveOpenVault)
					TextButton(close, content = ChatScreenLabels.saveCancel)
				},
				text = { OutlinedTextField(password, { password = it }, label = ChatScreenLabels.savePassword, visualTransformation = PasswordVisualTransformation()) })
		}
	}
}

@Composable
fun SystemMessage(text: String) = Text(text, Modifier.fillMaxWidth(), HazeColors.Text3, textAlign = TextAlign.Center)

@Composable
fun MessageBubble(message: ChatMessage) = Bubble(message) { Text(message.content) }

@Composable
fun FileBubble(message: ChatMessage) = Bubble(message) {
	val data = message.fileData
	val picture = remember(data) {
		// Only image MIME types are decoded, once per data array; bytes that fail to decode give
		// null and fall through to the size line.
		data?.takeIf { message.mime.orEmpty().startsWith("image/") }?.let { runCatching { SkiaImage.makeFromEncoded(it).toComposeImageBitmap() }.getOrNull() }
	}
	when {
		// With no data yet the file is still arriving, so it shows received over total bytes.
		data == null -> Text("${message.filename}  ${message.received} / ${message.totalSize} bytes")
		picture != null -> Image(picture, message.filename, Modifier.sizeIn(maxHeight = 240.dp))
		message.mime.orEmpty().startsWith("audio/") -> {
			// The player plays from a path, so the bytes go into a temp file that is deleted on
			// exit; there is one player per data array.
			val player = remember(data) { MediaPlayer().apply { setDataSource(File.createTempFile("haze", null).apply { deleteOnExit(); writeBytes(data) }.path) } }
			DisposableEffect(player) { AudioPlayerDispose(this, player) }
			var playing by remember { mutableStateOf(false) }
			// Each start prepares the player again, since a stopped player must be prepared before
			// it can start.
			TextButton({ if (playing) player.stop() else { player.prepare(); player.start() }; playing = !playing }) {
				Text((if (playing) "Stop " else "Play ") + message.filename)
			}
		}
		else -> Text("${message.filename}  ${data.size} bytes")
	}
}

@Composable
private fun Bubble(message: ChatMessage, body: @Composable () -> Unit) {
	val onBlock = LocalOnBlock.current
	// Your own messages sit at the end on Surface3; others' messages sit at the start on Surface2
	// and get a Block link.
	Column(Modifier.fillMaxWidth(), horizontalAlignment = if (message.isMe) Alignment.End else Alignment.Start) {
		Row {
			Text("${message.nick}  ${message.timestamp}  ", color = HazeColors.Text3)
			if (!message.isMe) Text("Block", Modifier.clickable { onBlock(message.nick) }, HazeColors.Red)
		}
		Column(Modifier.background(if (message.isMe) HazeColors.Surface3 else HazeColors.Surface2, RoundedCornerShape(12.dp)).padding(10.dp)) {
			body()
		}
	}
}

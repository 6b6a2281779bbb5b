/*
 * Drives Alice's view model through the composed App and calls a second view model, Bob, directly;
 * both share one temp vault folder and talk over a real loopback server. Helpers find nodes by
 * text or content description and poll with a five-second limit. Tests that need two members start
 * from hostAndJoin.
 */
package com.syvavex.mobile

import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createComposeRule
import com.syvavex.mobile.net.ChatServer
import com.syvavex.mobile.ui.*
import com.syvavex.mobile.vault.Vault
import java.nio.file.Files
import org.junit.Assert.*
import org.junit.Before
import org.junit.Rule
import org.junit.Test

/** Each job through the app's root, with Alice on the screen and Bob as a second app on loopback. */
class AppTest {
	@get:Rule val rule = createComposeRule()
	private val dir = Files.createTempDirectory("vault").toFile()
	private val alice = ChatViewModel(Vault(dir))
	/**
	 * Bob is never composed, so his state is only read directly.
	 */
	private val bob = ChatViewModel(Vault(dir))
	private var exited = false

	@Before fun start() = rule.setContent { App(alice) { exited = true } }

	/** Compose 1.7.3's own waitUntil never times out. */
	private fun wait(condition: () -> Boolean) {
		val end = System.nanoTime() + 5_000_000_000
		// Once the deadline passes, the check throws inside the condition and fails the test.
		rule.waitUntil { check(System.nanoTime() < end) { "timed out" }; condition() }
	}
	/**
	 * Matches substrings, so see("Could not connect") finds the full error text.
	 */
	private fun see(text: String) = wait { rule.onAllNodesWithText(text, true).fetchSemanticsNodes().isNotEmpty() }
	private fun click(text: String) = rule.onNodeWithText(text).performClick()
	private fun tap(description: String) = rule.onNodeWithContentDescription(description).performClick()
	/**
	 * Picks the editable node whose text contains the label, so "Address" finds the host:port
	 * field.
	 */
	private fun type(field: String, text: String) = rule.onNode(hasSetTextAction() and hasText(field, true)).performTextInput(text)

	private fun hostAndJoin() {
		type("Nickname", "alice")
		click("Host")
		wait { alice.state.connected }
		see("alice joined")
		bob.join("bob", alice.state.hostOnion)
		see("bob joined")
	}

	@Test fun hostShowsAddressAndJoinSeesEveryone() {
		hostAndJoin()
		see("HOST · alice")
		see(alice.state.hostOnion)
		see("Online: alice, bob")
		assertEquals("JOIN · bob", bob.state.label)
	}

	@Test fun refusedJoinShowsErrorAndLeavesNoSession() {
		type("Nickname", "bob")
		// Stopping the server at once leaves a port with nothing listening, so the join is
		// refused.
		type("Address", "127.0.0.1:" + ChatServer().apply { stop() }.port)
		click("Join")
		see("Could not connect")
		assertTrue(alice.state.sessions.isEmpty())
	}

	@Test fun typingShowsUntilTheMessageReachesTheOthers() {
		hostAndJoin()
		rule.onNode(hasSetTextAction()).performTextInput("hello")
		wait { bob.state.typingUsers == listOf("alice") }
		click("Send")
		wait { bob.state.messages.any { it.nick == "alice" && it.content == "hello" && !it.isMe } && bob.state.typingUsers.isEmpty() }
	}

	@Test fun fileArrivesWholeInChunks() {
		hostAndJoin()
		val bytes = ByteArray(CHUNK_SIZE * 2 + 5) { it.toByte() }
		bob.sendFile("a.bin", "application/octet-stream", bytes)
		// The size line appears only after all three chunks arrive and the data is joined.
		see("a.bin  ${bytes.size} bytes")
		assertArrayEquals(bytes, alice.state.messages.single { it.isFile }.fileData)
	}

	@Test fun blockedNickIsHiddenUntilUnblocked() {
		hostAndJoin()
		bob.send("one")
		see("one")
		click("Block")
		see("Unblock bob")
		bob.send("two")
		// Nothing signals that a frame was dropped, so a fixed pause gives "two" time to arrive
		// while bob is blocked.
		Thread.sleep(500)
		click("Unblock bob")
		bob.send("three")
		see("three")
		rule.onNodeWithText("two").assertDoesNotExist()
	}

	@Test fun sessionsSwitchAndClose() {
		hostAndJoin()
		tap("New session")
		type("Nickname", "ann")
		click("Host")
		wait { alice.state.sessions.size == 2 }
		click("HOST · alice")
		wait { alice.state.label == "HOST · alice" }
		tap("Close HOST · ann")
		wait { alice.state.sessions.size == 1 }
	}

	@Test fun leavingTellsTheOthersAndHostLeavingDisconnects() {
		hostAndJoin()
		bob.leave()
		see("bob left")
		bob.join("bob", alice.state.hostOnion)
		see("Online: alice, bob")
		tap("Menu")
		click("Leave session")
		click("Leave")
		wait { alice.screen == Screen.Connect }
		wait { bob.state.error == "Disconnected" }
	}

	@Test fun wipeTearsDownDeletesVaultAndExits() {
		hostAndJoin()
		alice.saveToVault("pw")
		click("WIPE")
		click("WIPE & EXIT")
		assertTrue(exited)
		// wipe removes the vault folder itself, not only its entries.
		assertFalse(dir.exists())
		wait { bob.state.error == "Disconnected" }
	}

	@Test fun savedTranscriptOpensWithItsPassword() {
		hostAndJoin()
		alice.send("secret note")
		tap("Menu")
		click("Save to Vault")
		type("Password", "pw")
		click("Save")
		tap("Menu")
		click("Secret Vault")
		type("Password", "pw")
		click("Unlock")
		see("alice: secret note")
	}

	@Test fun wrongPasswordShowsNothing() {
		// An entry saved under another password opens to an empty list, which keeps the dialog up
		// and shows the error.
		Vault(dir).save("pw", "title", "secret")
		alice.openVault()
		type("Password", "nope")
		click("Unlock")
		see("Wrong password")
		rule.onNodeWithText("secret").assertDoesNotExist()
	}
}

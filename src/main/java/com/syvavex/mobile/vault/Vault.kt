/*
 * Each save writes one file named after the current milliseconds: 16 random salt bytes, 12 random
 * IV bytes, then the AES-GCM ciphertext of the title, a newline and the text. open tries the
 * password on every file in path order and keeps only the ones that decrypt. The key comes from
 * PBKDF2-HMAC-SHA256 with 100,000 iterations.
 */
package com.syvavex.mobile.vault

import java.io.File
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.*

/** Entries in [dir], each AES-GCM text under a key that PBKDF2 makes from its password. */
class Vault(private val dir: File) {
	fun save(password: String, title: String, text: String) {
		val head = ByteArray(28).also { SecureRandom().nextBytes(it) }
		dir.mkdirs()
		File(dir, "${System.currentTimeMillis()}.entry").writeBytes(head + cipher(Cipher.ENCRYPT_MODE, password, head).doFinal("$title\n$text".toByteArray()))
	}

	fun open(password: String) = dir.listFiles().orEmpty().sorted().mapNotNull { file ->
		val bytes = file.readBytes()
		// On a wrong password the GCM tag check fails, and that file is dropped from the result.
		runCatching { String(cipher(Cipher.DECRYPT_MODE, password, bytes).doFinal(bytes, 28, bytes.size - 28)) }.getOrNull()
	}.map { it.substringBefore('\n') to it.substringAfter('\n') }

	fun wipe() = dir.deleteRecursively()

	/** [head] holds the 16 bytes of salt, then the 12 of the IV. */
	private fun cipher(mode: Int, password: String, head: ByteArray) = Cipher.getInstance("AES/GCM/NoPadding").apply {
		val spec = PBEKeySpec(password.toCharArray(), head.copyOf(16), 100_000, 256)
		init(mode, SecretKeySpec(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).encoded, "AES"), GCMParameterSpec(128, head, 16, 12))
	}
}

package com.syvavex.mobile.vault

import java.io.File
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

/** Entries in [dir], each one salt, IV and AES-GCM text under a key that PBKDF2 makes from its password. */
class Vault(private val dir: File) {
    fun save(password: String, title: String, text: String) {
        val salt = random(16)
        val iv = random(12)
        dir.mkdirs()
        File(dir, "${System.currentTimeMillis()}.entry")
            .writeBytes(salt + iv + cipher(Cipher.ENCRYPT_MODE, password, salt, iv).doFinal("$title\n$text".toByteArray()))
    }

    /** Title and text of each entry that [password] opens, oldest first. */
    fun open(password: String) = dir.listFiles().orEmpty().sorted().mapNotNull { file ->
        val bytes = file.readBytes()
        runCatching {
            String(cipher(Cipher.DECRYPT_MODE, password, bytes.copyOf(16), bytes.copyOfRange(16, 28)).doFinal(bytes, 28, bytes.size - 28))
        }.getOrNull()?.let { it.substringBefore('\n') to it.substringAfter('\n') }
    }

    fun wipe() = dir.deleteRecursively()

    private fun random(size: Int) = ByteArray(size).also { SecureRandom().nextBytes(it) }

    private fun cipher(mode: Int, password: String, salt: ByteArray, iv: ByteArray) = Cipher.getInstance("AES/GCM/NoPadding").apply {
        val spec = PBEKeySpec(password.toCharArray(), salt, 100_000, 256)
        val key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).encoded
        init(mode, SecretKeySpec(key, "AES"), GCMParameterSpec(128, iv))
    }
}

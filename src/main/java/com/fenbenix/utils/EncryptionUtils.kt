/*
 * Turns strings into Base64 text and back with AES, and hashes strings to hex. encrypt and decrypt
 * first use a GCM key kept in the Android keystore under one alias, which getOrCreateSecretKey
 * creates on first need. Each falls back to a CBC path keyed by the SHA-256 of a fixed string.
 * decrypt reads the IV-prefixed layout that encrypt writes. Failures in encrypt, decrypt and
 * sha256 go to NonFatalLogger's reporter and end in an empty string, not an exception.
 */
package com.fenbenix.utils

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.io.ByteArrayInputStream
import java.security.KeyStore
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object EncryptionUtils {

    fun encrypt(input: String): String {
        return try {

            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            // No IV is passed, so the cipher makes a fresh random one; the key requires this
            // because it was built with setRandomizedEncryptionRequired(true).
            cipher.init(Cipher.ENCRYPT_MODE, getOrCreateSecretKey())

            // The generated IV exists only after init and must travel with the output, since
            // decrypt needs it.
            val iv = cipher.iv
            val encryptedBytes = cipher.doFinal(input.encodeToByteArray())

            // Layout: [iv length][iv][ciphertext]
            val result = byteArrayOf(iv.size.toByte())
                .plus(iv)
                .plus(encryptedBytes)


            // With a 12-byte IV the first byte is 12, bytes 1 to 12 hold the IV and the rest is
            // GCM ciphertext with its tag.
            Base64.encodeToString(result, Base64.NO_WRAP)
        } catch (e: Exception) {
            // Any failure of the keystore path, key lookup or creation included, is reported and
            // the legacy path below is tried.
            NonFatalLogger.reporter?.invoke(
                SecurityException(
                    "Modern encryption has failed",
                    e,
                ),
                mapOf()
            )

            return try {
                // This inner input shadows the parameter only inside run, so the key is the
                // SHA-256 of the fixed string while doFinal below still encrypts the caller's
                // text.
                val key = MessageDigest.getInstance("SHA-256").run {
                    val input = "some_text_here"
                    update(input.encodeToByteArray())
                    digest()
                }

                val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
                cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(AESHelper.emptyIv))

                // This output has no IV prefix; decrypt reaches this format only after the GCM
                // attempt fails.
                Base64.encodeToString(
                    cipher.doFinal(input.toByteArray()),
                    Base64.NO_WRAP,
                )
            } catch (e: Exception) {
                NonFatalLogger.reporter?.invoke(
                    SecurityException(
                        "encrypt error",
                        e,
                    ),
                    mapOf()
                )
                return ""
            }
        }
    }


    private const val KEY_ALIAS = "FenbenixCoreAlias"
    val keyStoreLazy = lazy(LazyThreadSafetyMode.NONE) {
        KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
    }

    /**
     * Returns the secret key stored under KEY_ALIAS, or generates one when no secret-key entry is
     * found there.
     */
    fun getOrCreateSecretKey(): SecretKey {
        val keyStoreEntry = keyStoreLazy.value
            .getEntry(KEY_ALIAS, null) as? KeyStore.SecretKeyEntry

        keyStoreEntry?.secretKey?.also {
            return it
        }

        val keyGen = KeyGenerator.getInstance("AES")

        // AES-256 for GCM without padding, usable without user authentication; callers may not
        // choose their own IV when encrypting.
        val keyGenParams = KeyGenParameterSpec.Builder(
            KEY_ALIAS,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT,
        )
            .setKeySize(256)
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .setUserAuthenticationRequired(false)
            .setRandomizedEncryptionRequired(true)
            .build()

        keyGen.init(keyGenParams)

        return keyGen.generateKey()
    }


    fun decrypt(encryptedData: String): String {

        // Blank input comes back unchanged, without touching the keystore.
        if (encryptedData.isBlank()) return encryptedData


        val result = try {
            // Bad Base64 becomes an empty array, so read below returns -1, ByteArray(-1) throws,
            // and control moves to the fallback.
            Base64.decode(encryptedData, Base64.NO_WRAP)
        } catch (e: Exception) {
            byteArrayOf()
        }

        try {
            ByteArrayInputStream(result).use { inputStream ->
                val ivSize = inputStream.read()
                // The first byte, read as 0 to 255, is the IV length; the IV follows and
                // everything after it is ciphertext plus tag.
                val iv = ByteArray(ivSize).also(inputStream::read)

                val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                cipher.init(
                    Cipher.DECRYPT_MODE,
                    getOrCreateSecretKey(),
                    GCMParameterSpec(128, iv),
                )

                val encryptedBytes = inputStream.readBytes()
                val decryptedBytes = cipher.doFinal(encryptedBytes)
                return decryptedBytes.decodeToString()
            }
        } catch (e: Exception) {
            NonFatalLogger.reporter?.invoke(
                SecurityException(
                    "Modern decryption has failed",
                    e,
                ),
                mapOf()
            )
            // fall back to old insecure way
        }
        // The legacy path decodes the original string again; a Base64 error here lands in the
        // catch below.
        return try {
            val key = MessageDigest.getInstance("SHA-256").run {
                val input = "some_text_here"
                update(input.encodeToByteArray())
                digest()
            }

            val text = Base64.decode(encryptedData, Base64.NO_WRAP)

            // decryptCbc reports and swallows its own errors and returns an empty array, so a
            // wrong key or format gives an empty string without this method's report.
            val decryptedText = AESHelper.decryptCbc(
                SecretKeySpec(key, "AES"),
                AESHelper.emptyIv,
                text
            )
            String(decryptedText, Charsets.UTF_8)
        } catch (e: Exception) {
            NonFatalLogger.reporter?.invoke(
                SecurityException(
                    "decrypt error",
                    e,
                ),
                mapOf()
            )
            return ""
        }
    }


    @Deprecated(message = "Not secure!")
    object AESHelper {
        val emptyIv = byteArrayOf()

        /**
         * Decrypts with AES-CBC and PKCS7 padding; any failure is reported and returns an empty
         * array.
         */
        fun decryptCbc(
            key: SecretKeySpec,
            iv: ByteArray,
            decodedCipherText: ByteArray,
        ): ByteArray {
            return try {
                val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
                val ivParameterSpec = IvParameterSpec(iv)
                cipher.init(Cipher.DECRYPT_MODE, key, ivParameterSpec)

                val decryptedBytes = cipher.doFinal(decodedCipherText)
                decryptedBytes
            } catch (e: Exception) {
                NonFatalLogger.reporter?.invoke(
                    SecurityException(
                        "decrypt error",
                        e,
                    ),
                    mapOf()
                )
                byteArrayOf()
            }
        }
    }


    /**
     * Returns the SHA-256 of the UTF-8 bytes as 64 lowercase hex characters; empty input still
     * hashes, and only an exception gives an empty string.
     */
    fun sha256(input: String): String {
        return try {
            val messageDigest = MessageDigest.getInstance("SHA-256")
            messageDigest.update(input.encodeToByteArray())

            // %02x pads each byte to two digits and shows negative bytes unsigned, so 0x0a gives
            // 0a and -1 gives ff.
            messageDigest.digest().joinToString("") { "%02x".format(it) }
        } catch (e: Exception) {
            NonFatalLogger.reporter?.invoke(
                SecurityException(
                    "getSha256 has failed",
                    e,
                ),
                mapOf()
            )
            ""
        }
    }
}

package com.fenbenix.chevron.utils

import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.utils.NonFatalLogger
import java.security.GeneralSecurityException
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

object ChevronEncryptionUtils {

    @Serializable
    data class CardData(val pan: String, val cvv: String, val expDate: String?=null, val zipCode: String?=null)

    /**
     * @param cardData CardData object containing at least the card's PAN and CVV.
     * @param key The encryption key to use for card data.
     * @return A Base64 encoded encrypted string
     * */
    fun encryptCardData(cardData: CardData, key: String): String  {
        /**
         * Because explicitNulls is false, a null expDate or zipCode is left out of the JSON rather
         * than written as null.
         */
        val json = Json {
            coerceInputValues = true
            ignoreUnknownKeys = true
            encodeDefaults = true
            explicitNulls = false
        }
        return try {
            // The whole JSON is encrypted in one doFinal. With SHA-1 OAEP the limit is key bytes
            // minus 42, which is 214 bytes for a 2048-bit key. Longer input throws.
            val cipher = Cipher.getInstance("RSA/None/OAEPWithSHA1AndMGF1Padding")
            val keyFactory = KeyFactory.getInstance("RSA")

            // Decode the base64 encoded public key
            val decodedKeyBytes: ByteArray = try {
                android.util.Base64.decode(key, android.util.Base64.NO_WRAP)
            } catch (e: Exception) {
                // Return empty byte array if decoding fails
                ByteArray(0)
            }

            // An undecodable key leaves an empty array, so this throws and ends in the catch
            // below.
            val publicKey = keyFactory.generatePublic(X509EncodedKeySpec(decodedKeyBytes))

            cipher.init(Cipher.ENCRYPT_MODE, publicKey)
            val jsonString = json.encodeToString(CardData.serializer(), cardData)
            val encryptedData = cipher.doFinal(jsonString.toByteArray())
            android.util.Base64.encodeToString(encryptedData, android.util.Base64.NO_WRAP)
        } catch (e: Exception) {
            // Only the first and last 10 characters of the key go into the log message.
            val error = GeneralSecurityException(
                "Error encrypting card data with the key ${key.take(10)}...${key.takeLast(10)}",
                e
            )
            val properties = emptyMap<String, String>()
            error.localizedMessage
            NonFatalLogger.logger?.invoke(error, properties)
            // Every failure is logged, if a logger is set, and then surfaces as
            // CARD_ENCRYPTION_ERROR.
            throw FenbenixException.CARD_ENCRYPTION_ERROR
        }.orEmpty()
    }

    /**
     * Generic [Exception] instances are caught and logged, and an empty string is returned.
     * @param errorPayload The error payload to encrypt with InAuth's public key
     * @param key The InAuth's public key
     * @return A Base64 encoded encrypted string followed by the key
     * */
    fun encryptErrorPayload(
        errorPayload: ErrorPayload,
        key: String
    ): String {
        val json = Json {
            coerceInputValues = true
            ignoreUnknownKeys = true
            encodeDefaults = true
            explicitNulls = false
        }
        // Unlike encryptCardData, failures here return "" instead of throwing.
        return try {
            val cipher = Cipher.getInstance("RSA/None/OAEPWithSHA1AndMGF1Padding")
            val keyFactory = KeyFactory.getInstance("RSA")

                // Decode the base64 encoded public key
                val decodedKeyBytes: ByteArray = try {
                    android.util.Base64.decode(key, android.util.Base64.NO_WRAP)
                } catch (e: Exception) {
                    // Return empty byte array if decoding fails
                    ByteArray(0)
                }

                val publicKey = keyFactory.generatePublic(X509EncodedKeySpec(decodedKeyBytes))

                cipher.init(Cipher.ENCRYPT_MODE, publicKey)

            // The JSON is split into 117-byte chunks, each encrypted separately, and the
            // ciphertext blocks are joined. With a 2048-bit key, 300 bytes give 3 chunks and 768
            // bytes. Each chunk must fit the SHA-1 OAEP limit, so the key needs at least 159
            // bytes. The key text is appended after the Base64 output.
            json.encodeToString(ErrorPayload.serializer(), errorPayload)
                .toByteArray()
                .toList()
                .chunked(117) { cipher.doFinal(it.toByteArray()) }
                .reduce { acc, bytes ->
                    acc + bytes
                }
                .let { data ->
                    android.util.Base64.encodeToString(
                        data,
                        android.util.Base64.NO_WRAP
                    ).orEmpty() + key
                }
        } catch (e: Exception) {
            val error = GeneralSecurityException(
                "Error encrypting InAuth error payload with the key ${key.take(10)}...${key.takeLast(10)}",
                e
            )
            val properties = emptyMap<String, String>()
            error.localizedMessage
            NonFatalLogger.logger?.invoke(error, properties)
            ""
        }
    }
}

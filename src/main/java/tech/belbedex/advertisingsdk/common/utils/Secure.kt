/*
 * Hashes a string's UTF-8 bytes with the algorithm named by a HashType and returns lowercase hex.
 * If hashing fails, for example on an unknown algorithm name, it logs a warning and returns null.
 */
package tech.belbedex.advertisingsdk.common.utils

import java.security.MessageDigest
import tech.belbedex.advertisingsdk.logger.SKLogger

internal class Secure {
    companion object {
        val utf8 = Charsets.UTF_8

        fun hash(message: String, hashType: HashType): String? {
            return try {
                val hash =
                    MessageDigest.getInstance(hashType.algorithm).digest(message.toByteArray(utf8))
                val tempArray = StringBuilder()
                for (b in hash) {
                    // Each byte becomes exactly two hex digits, so a 32-byte digest gives 64
                    // characters.
                    tempArray.append(String.format("%02x", b))
                }
                tempArray.toString()
            } catch (throwable: Throwable) {
                SKLogger.logWarning("TechAdvertisingUtils", "Unable to create hash", throwable)
                null
            }
        }
    }
}

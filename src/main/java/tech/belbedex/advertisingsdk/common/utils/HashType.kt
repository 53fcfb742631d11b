package tech.belbedex.advertisingsdk.common.utils

/**
 * Digest algorithms by their JCA names.
 */
enum class HashType(val algorithm: String) {
    MD5("MD5"),
    SHA_1("SHA-1"),
    SHA_256("SHA-256")
}

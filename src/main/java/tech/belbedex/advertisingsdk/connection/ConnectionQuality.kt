package tech.belbedex.advertisingsdk.connection

/**
 * How good the network connection is, as far as it is known.
 */
enum class ConnectionQuality {
    UNKNOWN
}

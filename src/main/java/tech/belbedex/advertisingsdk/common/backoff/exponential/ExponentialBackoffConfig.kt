/*
 * Exponential backoff settings; only initialDelay is required, while maxDelay and multiplier have
 * defaults.
 */
package tech.belbedex.advertisingsdk.common.backoff.exponential

data class ExponentialBackoffConfig(
    val initialDelay: Long,
    val maxDelay: Long = 300000,
    val multiplier: Double = 2.0
)

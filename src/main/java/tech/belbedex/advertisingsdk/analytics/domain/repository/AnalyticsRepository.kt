/*
 * Contract for sending a usage analytics event from a coroutine.
 */
package tech.belbedex.advertisingsdk.analytics.domain.repository

interface AnalyticsRepository {
    suspend fun sendUsageAnalyticsAlert(eventName: String)
}

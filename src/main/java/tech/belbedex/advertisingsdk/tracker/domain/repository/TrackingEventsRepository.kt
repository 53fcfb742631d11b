package tech.belbedex.advertisingsdk.tracker.domain.repository

/**
 * Sends tracking URLs (impression, view, click).
 */
interface TrackingEventsRepository {
    suspend fun sendStatistic(urls: List<String>)
}

/*
 * Records impressions and clicks on offers flagged as Altria offers, stores them in preferences
 * and reports them to the rewards API. track skips an offer and event type pair that is already in
 * the tracked list, appends it, then sends it together with earlier failures through
 * syncInteractions, which keeps the failed list equal to what the server rejected or what could
 * not be sent. As a lifecycle observer, onStart decides whether the session has expired, which
 * clears the tracked list, then retries the failed interactions in the background.
 */
package com.fenbenix.chevron.utils

import androidx.core.content.edit
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.fenbenix.chevron.data.RemoteConfig
import com.fenbenix.chevron.data.api.request.RewardsApi
import com.fenbenix.chevron.model.agerestricted.AltriaOfferInteraction
import com.fenbenix.chevron.model.offer.Offer
import com.fenbenix.chevron.type.OfferActivityEventType
import com.fenbenix.utils.NonFatalLogger
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** Keeps track of when Altria offers impressions and clicks happen. */
class AltriaInteractions(
    private val scope: CoroutineScope,
    private val prefs: PreferencesHelper,
    private val rewardsApi: RewardsApi,
    private val remoteConfig: RemoteConfig
) : DefaultLifecycleObserver {

    /**
     * Serializes the read-modify-write that appends to the tracked list.
     */
    private val mutex = Mutex()

    private suspend fun track(offer: Offer, type: OfferActivityEventType) {
        if (!offer.isAltriaOffer) return

        val event = offer.id
        val trackedInteractions = prefs.trackedAltriaOfferInteractions

        // A match needs both id and type, so a click on an offer already seen as an impression is
        // still sent.
        val shouldTrack =
            trackedInteractions.none { it.id == event && it.type == type }

        if (!shouldTrack) {
            return
        }

        val interaction = AltriaOfferInteraction(event, type)
        mutex.withLock {
            prefs.trackedAltriaOfferInteractions = prefs.trackedAltriaOfferInteractions + interaction
        }

        // The new interaction is sent with earlier failures, so two stored failures plus one new
        // one make a request of three.
        val failedInteractions = prefs.failedAltriaOfferInteractions.toList() + interaction
        syncInteractions(failedInteractions)
    }

    suspend fun syncInteractions(interactions: List<AltriaOfferInteraction>) {
        try {

            // The API responds with the interactions it could not track
            val response = rewardsApi.trackAltriaOffersInteractions(interactions)

            // Rejected items are added first; since they are in the response they are not in
            // successfullyTracked, so they stay. For a request of A and B with response B, B is
            // kept and A removed.
            prefs.failedAltriaOfferInteractions =
                prefs.failedAltriaOfferInteractions + response

            val successfullyTracked =
                interactions.filterNot { response.contains(it) }
            prefs.failedAltriaOfferInteractions =
                prefs.failedAltriaOfferInteractions - successfullyTracked
        } catch (e: Throwable) {
            // These will be tracked next time the app is in the foreground
            prefs.failedAltriaOfferInteractions =
                prefs.failedAltriaOfferInteractions + interactions

            // If no logger is set, the error is dropped without a report.
            NonFatalLogger.logger?.invoke(e, emptyMap())
        }
    }

    /** Report that a user has clicked [offer]. */
    fun trackClick(offer: Offer) {
        scope.launch {
            try {
                track(offer, OfferActivityEventType.Click)
            } catch (e: Throwable) {
                // Cancellation is rethrown so the coroutine ends normally instead of being logged
                // as an error.
                if (e is CancellationException) throw e
                NonFatalLogger.report(e)
            }
        }
    }

    /** Report that a user has viewed [offer]. */
    fun trackImpression(offer: Offer) {
        scope.launch {
            try {
                track(offer, OfferActivityEventType.Impression)
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                NonFatalLogger.report(e)
            }
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)

        val now = System.currentTimeMillis()
        val inBackgroundFor = run {
            val timestamp = prefs.preferences.getLong("IN_BACKGROUND_TIMESTAMP", 0L)
            // A missing key reads as 0, so the elapsed time becomes minutes since the epoch, which
            // forces a reset on first launch.
            TimeUnit.MILLISECONDS.toMinutes(now - timestamp)
        }
        val sessionStartedFor = run {
            val timestamp = prefs.preferences.getLong("ALTRIA_SESSION_START_TIMESTAMP", 0L)
            TimeUnit.MILLISECONDS.toMinutes(now - timestamp)
        }

        val expiration = remoteConfig.altriaOffersSessionExpirationMinutes

        // Both ages must reach the limit. With a limit of 30, a session started 90 minutes ago but
        // backgrounded only 10 minutes ago is kept.
        val shouldResetSession = sessionStartedFor >= expiration && inBackgroundFor >= expiration

        // A negative age means a stored timestamp lies in the future, for example after a clock
        // change, and this also starts a new session.
        if (inBackgroundFor < 0 || sessionStartedFor < 0 || shouldResetSession) {
            // Start a new session and clear the tracked interactions
            prefs.trackedAltriaOfferInteractions = emptyList()

            prefs.preferences.edit {
                putLong("ALTRIA_SESSION_START_TIMESTAMP", now)
            }
        }
        scope.launch {
            try {

                // An empty failed list becomes null, so no network call is made.
                prefs.failedAltriaOfferInteractions
                    .ifEmpty { null }
                    ?.let {
                        syncInteractions(it.toList())
                    }
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                NonFatalLogger.report(e)
            }
        }
    }
}

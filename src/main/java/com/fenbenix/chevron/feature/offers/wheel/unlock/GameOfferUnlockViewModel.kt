/*
 * Drives an offer-unlock screen by holding a state flow with the chosen offer, the user's points
 * and a busy flag, plus a one-shot stream of purchased offers. Points track the user's rewards
 * state from construction on. playNow buys one unit of the offer, fetches the bought offer, emits
 * it and tracks the points spent, then clears the busy flag and starts a background reload of
 * rewards data and offers.
 */
package com.fenbenix.chevron.feature.offers.wheel.unlock

import com.fenbenix.utils.NonFatalLogger
import androidx.lifecycle.viewModelScope
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.data.api.request.RewardsApi
import com.fenbenix.chevron.data.repository.BaseRepository
import com.fenbenix.chevron.data.repository.OffersRepository
import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.model.offer.Offer
import com.fenbenix.chevron.utils.user.LocalUserHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class GameOfferUnlockViewModel @Inject constructor(
    localUserHelper: LocalUserHelper,
    private val rewardsApi: RewardsApi,
    private val offersRepository: OffersRepository,
) : BaseChevronViewModel(localUserHelper) {
    internal val mutableState = MutableStateFlow(GameOfferUnlockState())
    val state: StateFlow<GameOfferUnlockState> = mutableState.asStateFlow()

    /**
     * Emit never suspends here: one unread offer is buffered, and a newer one evicts it. With no
     * active collector, emitted offers are lost since nothing is replayed.
     */
    private val mutableEvents = MutableSharedFlow<Offer>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val offerClicked = mutableEvents.asSharedFlow()

    init {
        viewModelScope.launch {
            // Runs for the life of viewModelScope, so each rewards change overwrites userPoints.
            localUserHelper.rewardsState.collect { rewards ->
                updateState {
                    copy(userPoints = rewards.points)
                }
            }
        }
    }

    private inline fun updateState(transform: GameOfferUnlockState.() -> GameOfferUnlockState) {
        // update retries the transform until its compare-and-set succeeds, so concurrent points
        // updates and progress toggles don't overwrite each other.
        mutableState.update(transform)
    }

    fun updateOffer(offer: Offer) = updateState { copy(offer = offer) }

    fun playNow(offer: Offer) {
        viewModelScope.launch {
            try {
                updateState {
                    copy(
                        inProgress = true
                    )
                }
                // Each call buys exactly one unit.
                val redeemedOffer = rewardsApi.purchaseOffer(
                    offerId = offer.id,
                    count = 1,
                )
                // If the purchase returns no id or the lookup returns null, nothing is emitted or
                // tracked, but the finally block still runs.
                redeemedOffer.id?.let { offerId ->
                    rewardsApi.getRewardOfferById(offerId)?.let { purchasedOffer ->
                        mutableEvents.emit(purchasedOffer)
                        purchasedOffer.redeemData.costInPoints?.let { points ->
                            localUserHelper.analyticsHelper.trackEvent(
                                "spin_the_wheel_points_burn",
                                mapOf(
                                    "points_spent" to points,
                                ),
                            )
                        }
                    }
                }
            } catch (e: FenbenixException) {
                // Only FenbenixException is handled here; any other exception leaves the coroutine
                // after the finally block.
                handleError(e)
            } finally {
                updateState {
                    copy(
                        inProgress = false
                    )
                }
                // Being in finally, the refresh runs after success, a handled FenbenixException, or
                // any other failure, so balances and offers are reloaded either way.
                launchRefresh()
            }
        }
    }

    private fun launchRefresh() {
        // App scope keeps the reload running after this view model is cleared.
        localUserHelper.appScope.launch {
            try {
                rewardsApi.getUserRewardData()
                offersRepository.refresh(BaseRepository.RefreshType.IgnoreLocalCache)
            } catch (e: Throwable) {
                // Refresh failures are only logged; cancellation still propagates
                if (e is CancellationException) {
                    // The catch takes every Throwable, so cancellation is rethrown here to keep it
                    // from being logged as an error.
                    throw e
                }
                NonFatalLogger.log(e)
            }
        }
    }

    /**
     * Fixed values identifying this screen to the base view model.
     */
    override fun getScreenCategory(): String = "offers"

    override fun getScreenName(): String = "additionalSpin"
}

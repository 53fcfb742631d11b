/*
 * Runs a spin-the-wheel offer screen: it holds the current offer, asks the rewards service for the
 * spin's award and tells the wheel animation when to start and where to stop. A caller must set
 * the offer with setOfferData before spin. When spin is called, it emits Start, fetches the award
 * and stores it as pendingAward. It then starts background refreshes that are decided by the
 * award. Last, it emits Stop with the index of the matching wheel section.
 */
package com.fenbenix.chevron.feature.offers.wheel

import com.fenbenix.utils.NonFatalLogger
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.data.api.request.AuthApi
import com.fenbenix.chevron.data.api.request.RewardsApi
import com.fenbenix.chevron.data.repository.BaseRepository
import com.fenbenix.chevron.data.repository.OffersRepository
import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.model.offer.Offer
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.core.utils.Event
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class WheelOfferViewModel @Inject constructor(
    localUserHelper: LocalUserHelper,
    private val authApi: AuthApi,
    private val rewardsApi: RewardsApi,
    private val offersRepository: OffersRepository,
) : BaseChevronViewModel(localUserHelper) {

    /**
     * Holds the offer and the pending award; spin reads the offer from here, so setOfferData has
     * to run first.
     */
    internal val mutableUiState = MutableStateFlow(WheelOfferUiState())
    val uiState = mutableUiState.asStateFlow()

    /**
     * Stays null until the first spin; after that it holds the newest Start or Stop command.
     */
    private val mutableCommands = MutableStateFlow<Event<WheelAnimationCommand>?>(null)
    val commands = mutableCommands.asStateFlow()

    internal var lastSpinOfferId: Int? = null

    override fun getScreenName() = "offers"

    override fun getScreenCategory() = "wheelGame"

    fun setOfferData(offer: Offer) = mutableUiState.update { it.copy(offer = offer) }

    /** Starts the wheel and asks for the award of the current offer; with no offer an error shows. */
    fun spin() {
        // With no offer, spin returns the result of showUnknownError, and no Start command is
        // sent.
        val offer = uiState.value.offer ?: return showUnknownError()
        mutableCommands.value = Event(WheelAnimationCommand.Start)
        // The work runs on localUserHelper's appScope rather than on a scope owned by this
        // ViewModel.
        localUserHelper.appScope.launch {
            // Stays null if the award request throws, so the wheel then stops with Stop(null).
            var sectionIndex: Int? = null
            try {
                val award = rewardsApi.getWheelGameAward(offer)
                mutableUiState.update { it.copy(pendingAward = award) }
                localUserHelper.analyticsHelper.trackSpinAward(award, lastSpinOfferId)

                // Reads the offer from state again rather than the captured one. For sections with
                // sequence numbers 3, 5 and 7 and an award of 5, the result is 1. If no section
                // matches, the result is -1.
                sectionIndex = uiState.value.offer?.wheelGame?.sections?.indexOfFirst { it.sequenceNumber == award.sequenceNumber }

                // Follow-up refreshes run independently; their failures are reported, not rethrown.
                if (!award.hasAnotherSpin) {
                    localUserHelper.appScope.launch {
                        try {
                            offersRepository.refresh(BaseRepository.RefreshType.IgnoreBackendCache)
                        } catch (e: Throwable) {
                            // Rethrowing cancellation keeps coroutine cancellation working, while
                            // other errors are only logged.
                            if (e is CancellationException) throw e
                            NonFatalLogger.log(e)
                        }
                    }
                }

                // Each refresh runs in its own coroutine, so if one fails the other still runs.
                if (award.points > 0) {
                    localUserHelper.appScope.launch {
                        try {
                            rewardsApi.getUserRewardData()
                        } catch (e: Throwable) {
                            if (e is CancellationException) throw e
                            NonFatalLogger.log(e)
                        }
                    }
                    localUserHelper.appScope.launch {
                        try {
                            authApi.updateWalletReceipts()
                        } catch (e: Throwable) {
                            if (e is CancellationException) throw e
                            NonFatalLogger.log(e)
                        }
                    }
                }
            } catch (e: FenbenixException) {
                // Only FenbenixException is handled here. Other exceptions still propagate, after the
                // finally block runs.
                handleError(e)
            } finally {
                // Because this is in the finally block, Stop is sent after a success and after any
                // exception.
                delay(100)
                mutableCommands.value = Event(WheelAnimationCommand.Stop(sectionIndex))
            }
        }
    }

}

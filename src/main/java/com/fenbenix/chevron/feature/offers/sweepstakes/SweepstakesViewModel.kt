/*
 * Drives a sweepstakes purchase screen through one SweepstakesState flow, written through
 * mutableState and exposed read-only as state. On creation it requests the user's rewards data
 * and, from then on, copies each points value from localUserHelper.rewardsState into the state,
 * clamping the entry count to what those points afford. confirmPurchase needs a sweepstake already
 * in state. It marks the purchase in progress, buys the chosen entries, starts background
 * refreshes, records the entries with a notification and reports analytics. On failure it clears
 * the progress flag and passes the error to handleError with a retry.
 */
package com.fenbenix.chevron.feature.offers.sweepstakes

import androidx.lifecycle.viewModelScope
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.data.api.request.AuthApi
import com.fenbenix.chevron.data.api.request.RewardsApi
import com.fenbenix.chevron.data.repository.BaseRepository
import com.fenbenix.chevron.data.repository.SweepstakesRepository
import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.model.offer.PurchaseOfferSuccess
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.utils.NonFatalLogger
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceAtMost

@HiltViewModel
class SweepstakesViewModel @Inject constructor(
    localUserHelper: LocalUserHelper,
    private val repository: SweepstakesRepository,
    private val rewardsApi: RewardsApi,
    private val authApi: AuthApi,
) : BaseChevronViewModel(localUserHelper) {

    /**
     * Kept internal rather than private so code outside this class in the module can seed or
     * inspect the state; the UI should read state.
     */
    internal val mutableState = MutableStateFlow(SweepstakesState())
    val state: StateFlow<SweepstakesState> = mutableState.asStateFlow()

    init {
        viewModelScope.launch {
            pullUserPoints()
        }

        viewModelScope.launch {
            // Every points emission goes through withPoints, so the entry count is clamped again
            // whenever the balance changes.
            localUserHelper.rewardsState.collect { rewards ->
                mutableState.update {
                    it.withPoints(rewards.points)
                }
            }
        }
    }

    /**
     * The returned data is not read here; userPoints change only through the rewardsState
     * collector in init. A FenbenixException is swallowed so a failed fetch never reaches the UI,
     * while any other exception still propagates.
     */
    private suspend fun pullUserPoints() {
        try {
            rewardsApi.getUserRewardData()
        } catch (_: FenbenixException) {
            // Fail silently
        }
    }

    fun confirmPurchase() {
        val sweepstake = mutableState.value.sweepstake
        if (sweepstake != null) {
            // Entries are captured before launching, so changes to the entry count made while the
            // request runs do not alter what is bought or reported.
            val entries = mutableState.value.entries

            mutableState.update {
                it.copy(inProgress = true)
            }

            launchMain {
                try {
                    val response: PurchaseOfferSuccess = rewardsApi.purchaseOffer(sweepstake.id, entries)

                    // Background refreshes; their failures don't affect the purchase result
                    localUserHelper.appScope.launch {
                        try {
                            repository.refresh(BaseRepository.RefreshType.IgnoreBackendCache)
                        } catch (e: Throwable) {
                            if (e is CancellationException) throw e
                        }
                    }

                    localUserHelper.appScope.launch {
                        try {
                            authApi.updateWalletReceipts()
                        } catch (e: Throwable) {
                            if (e is CancellationException) throw e
                        }
                    }

                    // Awaited before the state update, so inProgress stays true until the points
                    // request finishes or fails.
                    pullUserPoints()
                    mutableState.update {
                        it.copy(
                            inProgress = false,
                            purchasedEntries = it.purchasedEntries + entries,
                            purchaseNotification = SweepstakesState.PurchaseNotification(
                                entries = entries,
                                title = response.text ?: "",
                                message = response.subtext ?: "",
                            ),
                        )
                    }

                    // Read after the update above, so it reflects the state that already includes
                    // the new purchase.
                    val points = mutableState.value.entryPointCost
                    localUserHelper.analyticsHelper.trackEvent(
                        "sweepstake",
                        mapOf(
                            "sweepstake_entries_number" to entries,
                            "sweepstake_points" to points,
                        ),
                    )
                } catch (fenbenixException: FenbenixException) {
                    // Only this error code triggers a points refetch; the progress flag is cleared
                    // and the error is handled either way.
                    if (fenbenixException.hasError(5202)) {
                        pullUserPoints()
                    }

                    mutableState.update {
                        it.copy(inProgress = false)
                    }

                    // The retry calls confirmPurchase again and reads whatever sweepstake and
                    // entries the state holds at that time.
                    handleError(fenbenixException) { confirmPurchase() }
                }
            }
        } else {
            // Logged as non-fatal only when a logger is installed, because of the ?.invoke; the
            // user sees a generic error and nothing is launched.
            val exception = IllegalStateException("Sweepstake is null on purchase")
            NonFatalLogger.logger?.invoke(exception, emptyMap())
            showUnknownError()
        }
    }

    /**
     * Never allows fewer than one entry, so 0 or a negative count becomes 1.
     */
    internal fun SweepstakesState.withEntryCount(entries: Int): SweepstakesState {
        return copy(entries = entries.coerceAtLeast(1))
    }

    /**
     * Example: with pointsPerEntry 100, 350 points and 5 entries, entries becomes min(5, 350 /
     * 100) = 3. With 50 points the cap is 0, which withEntryCount raises to 1. When the sweepstake
     * is null or its pointsPerEntry is not positive, entries resets to 1.
     */
    internal fun SweepstakesState.withPoints(points: Int): SweepstakesState {
        return copy(userPoints = points).withEntryCount(
            if ((sweepstake?.pointsPerEntry ?: 0) > 0) {
                entries.coerceAtMost(points / (sweepstake?.pointsPerEntry ?: 0))
            } else {
                1
            },
        )
    }

    override fun getScreenName(): String = "offers"

    override fun getScreenCategory(): String = "sweepstakes"
}

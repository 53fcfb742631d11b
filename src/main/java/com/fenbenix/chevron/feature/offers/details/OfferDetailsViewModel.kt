/*
 * Backs an offer details screen by holding the shown offer, the redeem sheet, the activation sheet
 * and the success signals as StateFlows. init must run first: it seeds the offer and redeem sheet,
 * then starts three collectors on OffersRepository that keep the offer, the activate button's
 * progress and the confetti flag current. activate and onRedeem read the offer back from state.
 * onRedeem buys through RewardsApi, publishes the result, then starts background refreshes in the
 * app scope that it does not wait for.
 */
package com.fenbenix.chevron.feature.offers.details

import com.fenbenix.utils.NonFatalLogger
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.data.api.request.AuthApi
import com.fenbenix.chevron.data.api.request.RewardsApi
import com.fenbenix.chevron.data.repository.ActiveVouchersRepository
import com.fenbenix.chevron.data.repository.BaseRepository
import com.fenbenix.chevron.data.repository.DataResource
import com.fenbenix.chevron.data.repository.OffersRepository
import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.feature.offers.BybeOfferActivationBottomSheetState
import com.fenbenix.chevron.model.offer.Offer
import com.fenbenix.chevron.model.offer.PurchaseOfferSuccess
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.core.utils.Event
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class OfferDetailsViewModel @Inject constructor(
    localUserHelper: LocalUserHelper,
    private val rewardsApi: RewardsApi,
    private val authApi: AuthApi,
    private val activeVouchersRepository: ActiveVouchersRepository,
    private val offersRepository: OffersRepository,
) : BaseChevronViewModel(localUserHelper) {

    override fun getScreenName(): String = "offers"
    override fun getScreenCategory(): String = "offerDetails"

    private val mutableState = MutableStateFlow(OfferDetailsState())
    val state: StateFlow<OfferDetailsState> = mutableState.asStateFlow()

    /**
     * Stays null until the first activateOffer call that returns without throwing.
     */
    private val mutableActivationSuccess = MutableStateFlow<Event<Unit>?>(null)
    val activationSuccess = mutableActivationSuccess.asStateFlow()

    /**
     * Other code in this module can write the redeem count here; init replaces the whole value.
     */
    internal val mutableRedeemState = MutableStateFlow(
        OfferDetailsRedeemBottomSheetState()
    )
    val redeemState = mutableRedeemState.asStateFlow()

    private val mutablePurchaseSuccess = MutableStateFlow<PurchaseOfferSuccess?>(null)
    val purchaseSuccess = mutablePurchaseSuccess.asStateFlow()

    internal val mutableActivationSheet = MutableStateFlow(
        BybeOfferActivationBottomSheetState(null)
    )
    val activationSheet = mutableActivationSheet.asStateFlow()

    fun init(offer: Offer) {
        mutableState.update { it.copy(offer = offer) }
        // The count starts at 1, and the limit falls back to 1 when the preference is missing, so
        // with no stored value the sheet allows a single item.
        mutableRedeemState.value = OfferDetailsRedeemBottomSheetState(
            offer = offer,
            currentRedeemCount = 1,
            maxAllowedItemsPerOfferPurchase = localUserHelper.preferencesHelper.preferences
                .getInt("MAX_ALLOWED_ITEMS_PER_OFFER_PURCHASE", 1),
        )
        launchMain {
            // Progress is true only while this offer's id is in the emitted set: ids {7} with
            // offer.id 7 gives true, and an empty set gives false.
            offersRepository.activatingOffers.collect { ids ->
                val showProgress = ids.contains(offer.id)
                mutableState.update { it.copy(isActivateButtonInProgress = showProgress) }
            }
        }

        launchMain {
            // Loading and Error are ignored, so the offer keeps its last value; a data list
            // without this id also leaves state unchanged.
            offersRepository.dataFlow.collect { resource ->
                when (resource) {
                    is DataResource.Data -> {
                        resource.data.offers.find { it.id == offer.id }
                            ?.let { found ->
                                mutableState.update {
                                    it.copy(
                                        offer = found
                                    )
                                }
                            }
                    }
                    is DataResource.Error -> {}
                    is DataResource.Loading -> {}
                }
            }
        }

        launchMain {
            // Confetti is decided from the offer given to init, while the sheet is decided from
            // the returned offer. A null result.offer keeps the current state offer and opens no
            // sheet.
            offersRepository.activatedOffer.collect { result ->
                if (result.id == offer.id) {
                    // Cash rebate offers show their own activation sheet instead
                    mutableState.update { it.copy(
                        offer = result.offer ?: it.offer,
                        isActivateButtonInProgress = false,
                        showConfetti = !offer.isCashRebate
                    ) }
                    if (result.offer?.isCashRebate == true) {
                        mutableActivationSheet.value = BybeOfferActivationBottomSheetState(result)
                    }
                }
            }
        }
    }

    fun activate() {
        // Does nothing when state has no offer. The button's progress flag is set by the
        // activatingOffers collector in init, not here.
        mutableState.value.offer?.let {
            launchMain {
                try {
                    offersRepository.activateOffer(it.id)
                    // This is only emitted when activateOffer returns normally. FenbenixException
                    // goes to handleError, whose retry calls activate() again and reads the offer
                    // from state anew.
                    mutableActivationSuccess.value = Event(Unit)
                } catch (e: FenbenixException) {
                    handleError(e) { activate() }
                }
            }
        }
    }

    fun onRedeem() {
        mutableState.value.offer?.let { offer ->
            launchMain {
                try {
                    // Cleared in the finally block, so it resets after a success, after a
                    // FenbenixException and after any other exception.
                    isLoading.value = true
                    // The count comes from the redeem sheet. The result's retailer is replaced
                    // with the retailer of the offer currently in state, read again here rather
                    // than from the captured offer, and becomes null if state has no offer.
                    val result = rewardsApi.purchaseOffer(
                        offerId = offer.id,
                        count = mutableRedeemState.value.currentRedeemCount
                    ).copy(retailer = state.value.offer?.retailer)

                    mutablePurchaseSuccess.value = result
                    // Refresh dependent data in the background; failures do not affect the purchase
                    localUserHelper.appScope.launch {
                        try {
                            rewardsApi.getUserRewardData()
                        } catch (e: Throwable) {
                            // Cancellation is rethrown so these coroutines still stop when
                            // localUserHelper.appScope is cancelled; every other error is caught
                            // here.
                            if (e is CancellationException) throw e
                            NonFatalLogger.log(e)
                        }
                    }
                    localUserHelper.appScope.launch {
                        try {
                            offersRepository.refresh(BaseRepository.RefreshType.IgnoreBackendCache)
                        } catch (e: Throwable) {
                            if (e is CancellationException) throw e
                            NonFatalLogger.log(e)
                        }
                    }
                    localUserHelper.appScope.launch {
                        try {
                            // Offers are refreshed past the backend cache, vouchers past the local
                            // cache.
                            activeVouchersRepository.refresh(BaseRepository.RefreshType.IgnoreLocalCache)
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
                    // Runs right after the four launches, without waiting for them, and uses the
                    // total cost computed by the redeem sheet state.
                    localUserHelper.analyticsHelper.trackRedeemOffer(result, state.value.offer?.category, mutableRedeemState.value.totalCostInPoints)
                } catch (e: FenbenixException) {
                    // The retry runs onRedeem again, so it reads the offer and the redeem count as
                    // they are at that moment.
                    handleError(e) { onRedeem() }
                } finally {
                    isLoading.value = false
                }
            }
        }
    }
}

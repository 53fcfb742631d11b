package com.fenbenix.chevron.feature.home.main.content.offers

import com.fenbenix.chevron.anal.AnalyticsHelper
import com.fenbenix.chevron.data.repository.BaseRepository
import com.fenbenix.chevron.data.repository.DataResource
import com.fenbenix.chevron.data.repository.OffersRepository
import com.fenbenix.chevron.data.repository.SweepstakesRepository
import com.fenbenix.chevron.feature.home.main.content.HomeManualRefreshState
import com.fenbenix.chevron.feature.offers.BybeOfferActivationBottomSheetState
import com.fenbenix.chevron.model.offer.Offer
import com.fenbenix.chevron.utils.AltriaInteractions
import com.fenbenix.core.utils.LatLng
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The offers part of Home: the offer list with its groups, the game offers, the sweepstakes and
 * the sheet shown after a cash-rebate offer is activated. Runs in the scope of the Home view model.
 */
class HomeOffersViewModel(
    private val scope: CoroutineScope,
    val offerApi: OffersRepository,
    private val sweepstakesRepository: SweepstakesRepository,
    private val isUserLoggedInFlow: StateFlow<Boolean>,
    val analyticsHelper: AnalyticsHelper,
    val altriaInteractions: AltriaInteractions,
    private val manualRefreshState: StateFlow<HomeManualRefreshState>,
) {
    private val mutableState = MutableStateFlow(HomeOffersState(inProgress = true))
    val state: StateFlow<HomeOffersState> = mutableState.asStateFlow()

    private val mutableSweepstakesState = MutableStateFlow(HomeOffersState())
    val sweepstakesState: StateFlow<HomeOffersState> = mutableSweepstakesState.asStateFlow()

    val bybeOfferState = MutableStateFlow(BybeOfferActivationBottomSheetState(null))

    /** The offers on screen, or null while none are loaded. */
    val offers: List<Offer>?
        get() = mutableState.value.offers.takeIf { it.isNotEmpty() }

    init {
        scope.launch {
            combine(offerApi.dataFlow, offerApi.activatingOffers, manualRefreshState) { resource, activating, manual ->
                Triple(resource, activating, manual.inProgress)
            }.collect { (resource, activating, manualInProgress) ->
                mutableState.update { state ->
                    when (resource) {
                        is DataResource.Loading -> state.copy(inProgress = true)
                        is DataResource.Data -> withOffers(state, resource.data, activating, manualInProgress)
                        is DataResource.Error -> withOffers(state, resource.emptyData, activating, manualInProgress)
                    }
                }
            }
        }
        scope.launch {
            combine(sweepstakesRepository.dataFlow, isUserLoggedInFlow) { resource, loggedIn ->
                when {
                    !loggedIn -> HomeOffersState()
                    resource is DataResource.Loading -> mutableSweepstakesState.value.copy(inProgress = true)
                    resource is DataResource.Data -> HomeOffersState(sweepstakeOffers = resource.data)
                    else -> HomeOffersState()
                }
            }.collect { sweepstakes ->
                mutableSweepstakesState.value = sweepstakes
                // Home's sweepstake carousel reads them from the offers state.
                mutableState.update { it.copy(sweepstakeOffers = sweepstakes.sweepstakeOffers) }
            }
        }
        scope.launch {
            // Sweepstakes depend on the signed-in user, so they are fetched again when that changes.
            isUserLoggedInFlow.drop(1).distinctUntilChanged().collect {
                sweepstakesRepository.refresh(BaseRepository.RefreshType.IgnoreLocalCache)
            }
        }
    }

    /** The offers last loaded, before the group filter. */
    private var loadedOffers: List<Offer> = emptyList()

    private fun withOffers(
        state: HomeOffersState,
        data: OffersRepository.OffersState,
        activating: Set<String>,
        manualInProgress: Boolean,
    ): HomeOffersState {
        val groups = data.groups
        val selectedGroupId = state.selectedGroupId?.takeIf { id -> groups.any { it.id == id } }
        loadedOffers = data.offers.filterNot { it.isGameOffer }
        return state.copy(
            inProgress = manualInProgress,
            gameOffers = data.offers.filter { it.isGameOffer },
            groups = groups,
            offers = inGroup(selectedGroupId),
            activatingOffers = data.offers.filter { it.id in activating },
            selectedGroupId = selectedGroupId,
            // A group chosen before its offers arrived gets its place in the row now.
            selectedGroupIndex = selectedGroupId?.let { id ->
                state.selectedGroupIndex ?: HomeOffersState.GroupIndex(groups.indexOfFirst { it.id == id })
            },
        )
    }

    /** The list shows the offers of the selected group, all of them while none is selected. */
    private fun inGroup(groupId: Int?) = loadedOffers.filter { groupId == null || groupId in it.groups }

    suspend fun refresh(type: BaseRepository.RefreshType) {
        offerApi.refresh(type)
        sweepstakesRepository.refresh(type)
    }

    fun refreshOffers(type: BaseRepository.RefreshType = BaseRepository.RefreshType.Normal) {
        scope.launch { refresh(type) }
    }

    /** A redeemed audience promo code changes which offers the user may see. */
    fun refreshAudienceOffers() = refreshOffers(BaseRepository.RefreshType.IgnoreBackendCache)

    /**
     * Offers depend on where the user is; a new fix loads them again, past the local cache while
     * the user's pull to refresh runs. The repository reads the location itself and skips the
     * backend cache once the user has moved far enough.
     */
    @Suppress("UNUSED_PARAMETER")
    fun updateLocation(latLng: LatLng) = refreshOffers(
        if (manualRefreshState.value.inProgress) BaseRepository.RefreshType.IgnoreLocalCache else BaseRepository.RefreshType.Normal
    )

    /** Empties the list so placeholders show until the next load. */
    fun clearOffers() {
        mutableState.update {
            it.copy(inProgress = true, gameOffers = emptyList(), groups = emptyList(), offers = emptyList(), activatingOffers = emptyList())
        }
    }

    /** A group chosen by the user: the list scrolls to it and the header collapses. */
    fun selectOffersGroup(groupId: Int) = setSelectedGroup(groupId, byUser = true)

    /** A group opened by a link: the list scrolls to it, the header stays as it is. */
    fun openOffersGroup(groupId: Int) = setSelectedGroup(groupId, byUser = false)

    private fun setSelectedGroup(groupId: Int, byUser: Boolean) {
        mutableState.update { state ->
            val index = state.groups.indexOfFirst { it.id == groupId }
            state.copy(
                offers = if (state.inProgress) state.offers else inGroup(groupId),
                selectedGroupId = groupId,
                selectedGroupIndex = index.takeIf { it >= 0 }?.let { HomeOffersState.GroupIndex(it) },
                isSelectionChangedByUser = byUser,
            )
        }
    }

    fun onInteraction(interaction: HomeOfferInteraction) {
        when {
            interaction is HomeOfferInteraction.SelectOffersGroup -> {
                selectOffersGroup(interaction.offerGroup.id)
                analyticsHelper.trackEvent("offer_filter_click", mapOf("offer_filter_name" to interaction.offerGroup.name))
            }
            interaction is HomeOfferInteraction.TrackOfferImpression && interaction.offer.isAltriaOffer ->
                altriaInteractions.trackImpression(interaction.offer)
            interaction is HomeOfferInteraction.OpenOffer && interaction.offer.isAltriaOffer ->
                altriaInteractions.trackClick(interaction.offer)
            else -> Unit
        }
    }
}

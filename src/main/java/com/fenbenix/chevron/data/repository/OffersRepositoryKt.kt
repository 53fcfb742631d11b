package com.fenbenix.chevron.data.repository

import com.fenbenix.chevron.data.api.request.RewardsApi
import com.fenbenix.chevron.model.offer.Offer
import com.fenbenix.chevron.model.offer.OfferActivationResult
import com.fenbenix.chevron.model.offer.OfferGroup
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.core.utils.LatLng
import com.fenbenix.core.utils.LocationHelper
import com.fenbenix.core.utils.distanceMeters
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * 60 seconds, i.e. 60000 ms. It is private to this file.
 */
private val THROTTLE_INTERVAL_MS = 60.toDuration(DurationUnit.SECONDS).inWholeMilliseconds

/**
 * Distance in metres, kept as a Float.
 */
private const val REFRESH_DISTANCE_METERS = 50f

/**
 * The reward offers and their groups near the user. Offers are fetched for the last known
 * location; the backend cache is also skipped when the user has moved more than
 * [REFRESH_DISTANCE_METERS] since the last fetch.
 */
class OffersRepository(
    private val rewardsApi: RewardsApi,
    private val locationHelper: LocationHelper,
    private val localUserHelper: LocalUserHelper,
) : BaseRepository<OffersRepository.OffersState>(THROTTLE_INTERVAL_MS) {

    data class OffersState(
        val offers: List<Offer> = emptyList(),
        val groups: List<OfferGroup> = emptyList(),
    ) {
        private val pointsMultiplierOffer: Offer?
            get() = offers.firstOrNull { it.isPointsMultiplierOffer }

        /** Points a fuel-up earns, as the running points-multiplier offer gives them; 0 without one. */
        val pointsEarnOnFuel: Int
            get() = pointsMultiplierOffer?.points ?: 0

        /** The multiplier of the running points-multiplier offer; 1 without one. */
        val pointsEarnOnFuelMultiplier: Int
            get() = pointsMultiplierOffer?.pointMultiplier ?: 1

        companion object {
            val STUB = OffersState(listOf(Offer.STUB), listOf(OfferGroup.STUB))
        }
    }

    override val emptyData: OffersState = OffersState()

    private val mutableActivatingOffers = MutableStateFlow<Set<String>>(emptySet())

    /** Ids of the offers whose activation is running. */
    val activatingOffers: StateFlow<Set<String>> = mutableActivatingOffers.asStateFlow()

    private val mutableActivatedOffer = MutableSharedFlow<OfferActivationResult>(extraBufferCapacity = 1)

    /** Each activation that succeeded, with the refreshed offer attached. */
    val activatedOffer: SharedFlow<OfferActivationResult> = mutableActivatedOffer.asSharedFlow()

    @Volatile
    private var lastFetchLocation: LatLng? = null

    override suspend fun getDataFromApi(ignoreBeCache: Boolean): OffersState {
        val location = locationHelper.getLastKnownLocation()
        val moved = location != null &&
            lastFetchLocation?.let { it.distanceMeters(location) > REFRESH_DISTANCE_METERS } == true
        val data = rewardsApi.getRewardOffers(ignoreBeCache || moved, location)
        if (location != null) lastFetchLocation = location
        return OffersState(data.offers, data.groups)
    }

    /**
     * Activates the offer, then fetches the offers again, bypassing both caches, so the activated
     * offer carries its new state. Failures are thrown to the caller.
     */
    suspend fun activateOffer(id: String) {
        mutableActivatingOffers.update { it + id }
        try {
            val result = rewardsApi.activateOffer(id)
            refresh(RefreshType.IgnoreBackendCache)
            mutableActivatedOffer.emit(result.copy(offer = cache?.offers?.find { it.id == id }))
        } finally {
            mutableActivatingOffers.update { it - id }
        }
    }

    /**
     * The offer from the loaded offers, or fetched by its id when it is not among them.
     */
    suspend fun checkedOrFetchOffer(id: String): Result<Offer?> = runCatching {
        data().offers.find { it.id == id }
            ?: rewardsApi.getRewardOfferById(id, locationHelper.getLastKnownLocation())
    }
}

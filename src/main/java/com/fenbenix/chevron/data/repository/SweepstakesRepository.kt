/*
 * Supplies the sweepstakes list. It is fetched from the rewards API only when the push-enabled
 * flag is set; otherwise an empty list is returned with no network call. A 60-second throttle
 * interval is passed to BaseRepository.
 */
package com.fenbenix.chevron.data.repository

import com.fenbenix.chevron.data.api.request.RewardsApi
import com.fenbenix.chevron.model.offer.sweepstake.Sweepstake
import com.fenbenix.chevron.utils.user.LocalUserHelper
import kotlin.time.DurationUnit
import kotlin.time.toDuration

private val THROTTLE_INTERVAL_MS = 60.toDuration(DurationUnit.SECONDS).inWholeMilliseconds

class SweepstakesRepository(
    private val rewardsApi: RewardsApi,
    private val localUserHelper: LocalUserHelper,
) : BaseRepository<List<Sweepstake>>(THROTTLE_INTERVAL_MS) {
    override val emptyData: List<Sweepstake> = emptyList()

    override suspend fun getDataFromApi(
        ignoreBeCache: Boolean,
    ): List<Sweepstake> {
        return if (localUserHelper.pushEnabledFlow.value) {
            // ignoreBeCache is passed through to the API call unchanged.
            rewardsApi.getSweepstakes(ignoreBeCache)
        } else {
            emptyList()
        }
    }
}

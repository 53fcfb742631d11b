/*
 * Builds the offers, sweepstakes and active-vouchers repositories over one Backend's rewards API
 * and shared helpers, and warms all three up together.
 */
package com.fenbenix.chevron.data.repository

import com.fenbenix.chevron.data.Backend
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.core.utils.LocationHelper
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class RuntimeRepository(
    be: Backend,
    locationHelper: LocationHelper,
    localUserHelper: LocalUserHelper
) {

    val offersRepository = OffersRepository(
        rewardsApi = be.rewardsApi,
        locationHelper = locationHelper,
        localUserHelper = localUserHelper
    )

    val sweepstakesRepository = SweepstakesRepository(
        rewardsApi = be.rewardsApi,
        localUserHelper = localUserHelper
    )

    val activeVouchersRepository = ActiveVouchersRepository(
        rewardsApi = be.rewardsApi,
        localUserHelper = localUserHelper
    )

    suspend fun warmUp() {
        // coroutineScope waits for all three launches, so warmUp returns only after every warm-up
        // has finished. A failure in one cancels the others and is rethrown.
        coroutineScope {
            launch { offersRepository.warmUp() }
            launch { sweepstakesRepository.warmUp() }
            launch { activeVouchersRepository.warmUp() }
        }
    }
}

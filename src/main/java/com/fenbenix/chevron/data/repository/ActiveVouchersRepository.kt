/*
 * Supplies the user's active vouchers. When the push-enabled flag in LocalUserHelper is set, they
 * come from the rewards API; otherwise an empty ActiveVouchers is returned and no network call is
 * made.
 */
package com.fenbenix.chevron.data.repository

import com.fenbenix.chevron.data.api.request.RewardsApi
import com.fenbenix.chevron.model.voucher.ActiveVouchers
import com.fenbenix.chevron.utils.user.LocalUserHelper
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * 60 seconds as 60_000 ms, passed to BaseRepository as its throttle interval.
 */
private val THROTTLE_INTERVAL_MS = 60.toDuration(DurationUnit.SECONDS).inWholeMilliseconds

class ActiveVouchersRepository(
    private val rewardsApi: RewardsApi,
    private val localUserHelper: LocalUserHelper,
) : BaseRepository<ActiveVouchers>(THROTTLE_INTERVAL_MS) {
    override val emptyData: ActiveVouchers = ActiveVouchers()

    override suspend fun getDataFromApi(
        ignoreBeCache: Boolean,
    ): ActiveVouchers {
        // The flag's current value is read once per fetch, so a later change only takes effect on
        // the next fetch.
        return if (localUserHelper.pushEnabledFlow.value) {
            rewardsApi.getActiveRewards()
        } else {
            ActiveVouchers()
        }
    }
}

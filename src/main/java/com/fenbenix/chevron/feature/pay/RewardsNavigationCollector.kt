/*
 * Sends the user to one of two rewards screens for each request: the rewards list when the request
 * reports existing rewards, otherwise the link-rewards screen in its fueling flow.
 */
package com.fenbenix.chevron.feature.pay

import android.os.Bundle
import com.fenbenix.chevron.feature.rewards.RewardsListActivity
import com.fenbenix.chevron.feature.rewards.link.LinkRewardsActivity
import com.fenbenix.chevron.feature.rewards.link.LinkRewardsFlowType
import com.fenbenix.core.utils.Event
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector
 * On any request for the user to add/enter rewards.
 */
internal class RewardsNavigationCollector(
    private val activity: BasePayActivity<*>
) : FlowCollector<Event<BasePayViewModel.RewardsRequest>?> {
    override suspend fun emit(value: Event<BasePayViewModel.RewardsRequest>?) {
        // A null event or null content leads to no navigation at all.
        value?.getContentIfNotHandled()?.let { request ->
            if (request.hasRewards) {
                activity.navigateToActivity(RewardsListActivity::class)
            } else {
                // The flow type travels as a Serializable extra under a literal key, so any reader
                // of this bundle must use the identical string.
                val bundle = Bundle().apply {
                    putSerializable(
                        "LINK_REWARDS_FLOW_TYPE",
                        LinkRewardsFlowType.FUELING
                    )
                }
                activity.navigateToActivity(
                    activityClass = LinkRewardsActivity::class,
                    bundle = bundle
                )
            }
        }
    }
}

package com.fenbenix.chevron.feature.misc

import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.core.utils.Event

internal class FetchRewardsThenOpenCall(val model: DeepLinkViewModel, val link: DeepLinkViewModel.DeepLink) {
  suspend operator fun invoke() {
    try {
      // The rewards result is discarded; navigation happens only if this call returns without a
      // FenbenixException.
      this@FetchRewardsThenOpenCall.model.rewardsApi.getUserRewardData()
      this@FetchRewardsThenOpenCall.model.deepLinkFlow.value = Event(DeepLinkAction(this@FetchRewardsThenOpenCall.link))
    } catch (e: FenbenixException) {
      this@FetchRewardsThenOpenCall.model.handleException(e) {
          this@FetchRewardsThenOpenCall.model.launchMain { FetchRewardsThenOpenCall(this@FetchRewardsThenOpenCall.model, this@FetchRewardsThenOpenCall.link)() }
      }
    }
  }
}

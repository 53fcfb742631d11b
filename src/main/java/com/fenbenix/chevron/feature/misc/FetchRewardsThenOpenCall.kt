package com.fenbenix.chevron.feature.misc

import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.core.utils.Event

internal class FetchRewardsThenOpenCall(val model: DeepLinkViewModel, val link: DeepLinkViewModel.DeepLink) {
  suspend operator fun invoke() {
    try {
      // The rewards result is discarded; navigation happens only if this call returns without a
      // FenbenixException.
      model.rewardsApi.getUserRewardData()
      model.deepLinkFlow.value = Event(DeepLinkAction(link))
    } catch (e: FenbenixException) {
      model.handleException(e) {
          model.launchMain { FetchRewardsThenOpenCall(model, link)() }
      }
    }
  }
}

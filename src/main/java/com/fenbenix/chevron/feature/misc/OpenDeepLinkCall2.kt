package com.fenbenix.chevron.feature.misc

import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.core.utils.Event

internal class OpenDeepLinkCall2(val model: DeepLinkViewModel, val link: DeepLinkViewModel.DeepLink) {
  suspend operator fun invoke() {
    try {
      // The rewards result is discarded; navigation happens only if this call returns without a
      // FenbenixException.
      this@OpenDeepLinkCall2.model.rewardsApi.getUserRewardData()
      this@OpenDeepLinkCall2.model.deepLinkFlow.value = Event(DeepLinkAction(this@OpenDeepLinkCall2.link))
    } catch (e: FenbenixException) {
      this@OpenDeepLinkCall2.model.handleException(e) {
          this@OpenDeepLinkCall2.model.launchMain { OpenDeepLinkCall2(this@OpenDeepLinkCall2.model, this@OpenDeepLinkCall2.link)() }
      }
    }
  }
}

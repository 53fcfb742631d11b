package com.fenbenix.chevron.feature.misc

import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.model.PayMethod
import com.fenbenix.core.utils.Event

internal class OpenDeepLinkCall1(val model: DeepLinkViewModel, val code: String) {
  suspend operator fun invoke() {
    try {
      // The returned method is stored locally before the branch, so it is kept even when it is not
      // a gift card.
      val method = this@OpenDeepLinkCall1.model.payMethodsApi.provisionGiftCard(this@OpenDeepLinkCall1.code)
      this@OpenDeepLinkCall1.model.localUserHelper.addPaymentMethod(method)
      if (method.isGiftCard) {
        this@OpenDeepLinkCall1.model.redirectEvent.value = Event<PayMethod>(method)
        this@OpenDeepLinkCall1.model.localUserHelper.analyticsHelper.analytics.logEvent(
            "GiftCardLinked", true)
      } else {
        // A provisioned method that is not a gift card sends the user to the home deep link, with
        // no argument.
        this@OpenDeepLinkCall1.model.deepLinkFlow.value =
            Event(DeepLinkAction(
                DeepLinkViewModel.DeepLink.HomeDeepLink, null as String?))
      }
    } catch (e: FenbenixException) {
      this@OpenDeepLinkCall1.model.handleError(e,
          DeepLinkLauncher(this@OpenDeepLinkCall1.model, this@OpenDeepLinkCall1.code, 3))
    }
  }
}

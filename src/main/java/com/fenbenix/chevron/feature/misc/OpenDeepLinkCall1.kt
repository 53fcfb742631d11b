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
        this@OpenDeepLinkCall1.model.localUserHelper.analyticsHelper.trackEvent("GiftCardLinked")
      } else {
        // A provisioned method that is not a gift card sends the user to the home deep link, with
        // no argument.
        this@OpenDeepLinkCall1.model.deepLinkFlow.value =
            Event(DeepLinkAction(
                DeepLinkViewModel.DeepLink.HomeDeepLink))
      }
    } catch (e: FenbenixException) {
      this@OpenDeepLinkCall1.model.handleException(e) {
          this@OpenDeepLinkCall1.model.launchMain { OpenDeepLinkCall1(this@OpenDeepLinkCall1.model, this@OpenDeepLinkCall1.code)() }
      }
    }
  }
}

package com.fenbenix.chevron.feature.misc

import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.model.PayMethod
import com.fenbenix.core.utils.Event

internal class ProvisionGiftCardCall(val model: DeepLinkViewModel, val code: String) {
  suspend operator fun invoke() {
    try {
      // The returned method is stored locally before the branch, so it is kept even when it is not
      // a gift card.
      val method = model.payMethodsApi.provisionGiftCard(code)
      model.localUserHelper.addPaymentMethod(method)
      if (method.isGiftCard) {
        model.redirectEvent.value = Event<PayMethod>(method)
        model.localUserHelper.analyticsHelper.trackEvent("GiftCardLinked")
      } else {
        // A provisioned method that is not a gift card sends the user to the home deep link, with
        // no argument.
        model.deepLinkFlow.value =
            Event(DeepLinkAction(
                DeepLinkViewModel.DeepLink.HomeDeepLink))
      }
    } catch (e: FenbenixException) {
      model.handleException(e) {
          model.launchMain { ProvisionGiftCardCall(model, code)() }
      }
    }
  }
}

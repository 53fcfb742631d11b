/*
 * Links a gift card through the payments API, then adds the returned method to the local user,
 * publishes it once as an Event in paymentResult, notifies the view model and sets a
 * GiftCardLinked analytics property. If linking fails, none of those steps run.
 */
package com.fenbenix.chevron.feature.gift.add

import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.model.PayMethod
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.core.utils.Event

internal suspend fun AddGiftCardViewModel.proceedWithGiftCard(cardNumber: String, pin: String) {
	val localUserHelper: LocalUserHelper = this.localUserHelper
	try {
		val payMethod: PayMethod = payMethodsApi.linkGiftCard(cardNumber, pin)
		localUserHelper.addPaymentMethod(payMethod)
		paymentResult.value = payMethod?.let(::Event)
		onPayMethodLinked(payMethod)
		localUserHelper.analyticsHelper.setUserProperty(
			"GiftCardLinked",
			"true"
		)
	} catch (e: FenbenixException) {
		// Only FenbenixException is handled; other exceptions propagate to the caller.
		handleException(e)
	}
}

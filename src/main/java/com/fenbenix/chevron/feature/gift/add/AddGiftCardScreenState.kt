/*
 * Holds one immutable snapshot of the add-gift-card form: the card type, the entered number and
 * PIN, the error and help flags, optional string resource IDs for field errors, and whether the
 * proceed action is enabled.
 */
package com.fenbenix.chevron.feature.gift.add

import androidx.annotation.StringRes
import com.fenbenix.chevron.feature.gift.add.AddGiftCardViewModel.GiftCardType

data class AddGiftCardScreenState(
	val cardType: GiftCardType,
	val cardNumber: String,
	val cardNumberShowError: Boolean,
	val canProceed: Boolean,
	val pin: String,
	val pinShowHelp: Boolean,
	val pinShowError: Boolean,
	@StringRes val cardNumberError: Int? = null,
	@StringRes val pinError: Int? = null,
) {
	companion object {
		/**
		 * A fixed sample for previews; both error resources keep their null defaults.
		 */
		val previewState: AddGiftCardScreenState = AddGiftCardScreenState(
			cardType = GiftCardType.PROMO_GIFT_CARD,
			cardNumber = "1234567890123",
			cardNumberShowError = false,
			canProceed = false,
			pin = "1234",
			pinShowHelp = true,
			pinShowError = false
		)
	}
}

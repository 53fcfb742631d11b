/*
 * Immutable snapshot of what the gift card details screen shows: card number, text, logos,
 * balance, expiry and whether a balance fetch is running.
 */
package com.fenbenix.chevron.feature.gift.details

import androidx.annotation.DrawableRes
import com.chevron.extramile.R
import com.fenbenix.chevron.model.PayMethod
import com.fenbenix.utils.StringFormatter

data class GiftCardDetailsScreenState(
	val payMethod: PayMethod? = null,
	val cardNumber: StringFormatter = StringFormatter("1234-5678-9012-3456"),
	val text: StringFormatter = StringFormatter(""),
	@DrawableRes val bigLogoId: Int = R.drawable.img_card_gift_chev_logo,
	@DrawableRes val smallLogoId: Int = R.drawable.img_card_gift_chev,
	val balance: String = "",
	val isCardExpired: Boolean = false,
	val expirationDate: String = "",
	val balanceFetchInProgress: Boolean = false,
) {
	companion object {

		/**
		 * Sample state with a stub pay method and the promo logo; fields not passed keep their
		 * constructor defaults.
		 */
		val preview = GiftCardDetailsScreenState(
			payMethod = PayMethod.getSTUB(),
			text = StringFormatter("text"),
			bigLogoId = R.drawable.img_card_gift_promo_logo,
			balance = "\$12.00",
		)
	}
}

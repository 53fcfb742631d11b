/*
 * Holds the immutable snapshot the receipt screen renders: an optional receipt, the two launch
 * flags and the voucher hold texts.
 */
package com.fenbenix.chevron.feature.pay.receipt

import com.google.errorprone.annotations.Immutable
import com.fenbenix.chevron.model.receipt.Receipt

@Immutable
public data class ReceiptState(
	val receipt: Receipt?,
	val isModal: Boolean,
	val isOpenedFromPush: Boolean,
	val ctrVoucherHoldTitle: String,
	val ctrVoucherHoldText: String,
) {

	/**
	 * This is computed once, at construction, from the title alone. The hold text is ignored, so a
	 * blank title with non-blank text still gives false.
	 */
	public val hasCtrVoucherHold: Boolean = ctrVoucherHoldTitle.isNotBlank()

	public companion object {

		// A fixed sample state with the sample receipt. The title is non-blank, so
		// hasCtrVoucherHold is true.
		public val preview: ReceiptState = ReceiptState(
			receipt = Receipt.STUB,
			isModal = false,
			isOpenedFromPush = true,
			ctrVoucherHoldTitle = "Reward not applied?",
			ctrVoucherHoldText = "If your reward was not redeemed, your points will be automatically returned to your account. Please allow up to 72 hours for the points to reappear."
		)
	}
}

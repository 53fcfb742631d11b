package com.fenbenix.chevron.feature.pay.receipt

import com.google.errorprone.annotations.Immutable
import com.fenbenix.chevron.model.Brand
import com.fenbenix.chevron.model.PayMethodType
import com.fenbenix.chevron.model.PayOrigin
import com.fenbenix.chevron.model.receipt.Receipt
import com.fenbenix.chevron.model.receipt.ReceiptCarWash
import com.fenbenix.chevron.model.receipt.ReceiptFulfilledOffer
import com.fenbenix.chevron.model.receipt.ReceiptFulfilledOfferType
import com.fenbenix.chevron.model.receipt.ReceiptPayment
import com.fenbenix.chevron.model.receipt.ReceiptProduct
import com.fenbenix.chevron.model.receipt.ReceiptProductType
import com.fenbenix.chevron.model.receipt.ReceiptReward
import com.fenbenix.chevron.model.receipt.ReceiptRewardDiscount
import com.fenbenix.chevron.model.receipt.ReceiptRewardDiscountType
import com.fenbenix.chevron.model.receipt.ReceiptType
import com.fenbenix.chevron.model.store.StoreAddress
import java.util.Date

@Immutable
public data class ReceiptState(
	val receipt: Receipt?,
	val isModal: Boolean,
	val isOpenedFromPush: Boolean,
	val ctrVoucherHoldTitle: String,
	val ctrVoucherHoldText: String,
) {

	/**
	 * A blank or whitespace-only title turns the hold message off, whatever the text holds. This
	 * is a body property, so equals, hashCode, toString and copy ignore it. copy recomputes it
	 * from the new title.
	 */
	public val hasCtrVoucherHold: Boolean = ctrVoucherHoldTitle.isNotBlank()

	public companion object {

		// A fixed sample state. Every listed discount type appears; the promo one carries only a
		// description and relies on defaults for amount and quantity. One offer has count 0. The
		// title is non-blank, so hasCtrVoucherHold is true.
		public val preview: ReceiptState = ReceiptState(
			receipt = Receipt(
				transactionId = "transactionId",
				activityId = "activityId",
				storeAddress = StoreAddress(
					addressLine1 = "addressLine",
					city = "city",
					state = "CA",
					zip = "zip",
				),
				storeCarWash = ReceiptCarWash(
					code = "code",
					name = "Car wash name",
					price = 1.0,
				),
				hasLoyaltyCard = true,
				date = Date(),
				rawReceipt = "Raw receipt",
				receiptKey = "100",
				products = listOf(
					ReceiptProduct(
						price = 5.0,
						name = "95 Pulls",
						amount = 1.0,
						quantity = 1.0,
						type = ReceiptProductType.FUEL,
					),
					ReceiptProduct(
						price = 5.0,
						name = "Some food",
						amount = 1.0,
						quantity = 1.0,
						type = ReceiptProductType.GROCERY,
					)
				),
				payment = ReceiptPayment(
					id = "paymentMethod",
					name = "paymentMethodDetails",
					picture = PayMethodType.VISA,
				),
				reward = ReceiptReward(
					accumulated = 100,
					total = 100,
					description = "rewardDescription",
					discounts = listOf(
						ReceiptRewardDiscount(
							discountType = ReceiptRewardDiscountType.ChevronTexacoRewards,
							discount = 100f,
							quantity = 10f,
						),
						ReceiptRewardDiscount(
							discountType = ReceiptRewardDiscountType.AlbertsonRewards,
							discount = 100f,
							quantity = 10f,
						),
						ReceiptRewardDiscount(
							discountType = ReceiptRewardDiscountType.MPPADiscounts,
							discount = 100f,
							quantity = 10f,
						),
						ReceiptRewardDiscount(
							discountType = ReceiptRewardDiscountType.SiteDiscounts,
							discount = 100f,
							quantity = 10f,
						),
						ReceiptRewardDiscount(
							discountType = ReceiptRewardDiscountType.PromoDiscounts,
							description = "10¢ Promotional Rollback",
						),
					),
					offers = listOf(
						ReceiptFulfilledOffer(
							name = "Everyday Fuel Offer",
							unit = "pts / gallon",
							quantity = 4,
							count = 1,
							type = ReceiptFulfilledOfferType.PETROL,
						),
						ReceiptFulfilledOffer(
							name = "Fuel 50 Gallons this Month for Bonus Points!",
							unit = "pts",
							quantity = 1,
							count = 1,
							type = ReceiptFulfilledOfferType.PRESENT,
						),
						ReceiptFulfilledOffer(
							name = "Buy 1 Silk®",
							unit = "pts",
							quantity = 1,
							count = 0,
							type = ReceiptFulfilledOfferType.STORE,
						),
					)
				),
				brand = Brand.CHEVRON,
				total = 1.0,
				savings = 5.0,
				type = ReceiptType.Purchase,
				payOrigin = PayOrigin.PAY_AT_PUMP,
			),
			isModal = false,
			isOpenedFromPush = true,
			ctrVoucherHoldTitle = "Reward not applied?",
			ctrVoucherHoldText = "If your reward was not redeemed, your points will be automatically returned to your account. Please allow up to 72 hours for the points to reappear."
		)
	}
}

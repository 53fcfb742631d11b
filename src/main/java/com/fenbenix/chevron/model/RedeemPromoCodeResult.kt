/*
 * Describes the result of redeeming a promo code as a points, voucher or audience prize. The
 * title, message and image say what was won. The optional offerRetailer and count add detail, and
 * their presence differs by prize type. The three stubs show typical values for each type.
 */
package com.fenbenix.chevron.model

import com.fenbenix.chevron.model.offer.OfferRetailer
import com.fenbenix.utils.StringFormatter

data class RedeemPromoCodeResult(
    val type: Type,
    val name: String,
    val title: String,
    val message: StringFormatter,
    val points: Int,
    val imageUrl: String,
    val imageUrlType: ImageUrlType,
    val offerRetailer: OfferRetailer?,
    val count: Int?,
) {
    /**
     * Unknown covers prize types from the API that this enum doesn't map.
     */
    enum class Type {
        Unknown,
        Points,
        Voucher,
        Audience,
    }

    companion object {
        /**
         * The escaped $param_highlight stays in the message as literal text, matching the bold
         * markup that fromApi wraps around each parameter.
         */
        val STUB_POINTS = RedeemPromoCodeResult(
            type = Type.Points,
            name = "name",
            title = "Promo code redeemed!",
            message = StringFormatter("Enjoy <b><font color=\$param_highlight>additional 200 bonus points</font></b> to spend on 50¢/gal discount!"),
            points = 100,
            imageUrl = "",
            imageUrlType = ImageUrlType.Complete,
            offerRetailer = OfferRetailer.STUB,
            count = null
        )

        /**
         * Only the voucher stub sets count, here 5, while points stay 0.
         */
        val STUB_VOUCHER = RedeemPromoCodeResult(
            type = Type.Voucher,
            name = "Free Medium Coffee",
            title = "Promo code redeemed!",
            message = StringFormatter("You can grab your reward at the nearest participating store"),
            points = 0,
            imageUrl = "",
            imageUrlType = ImageUrlType.Complete,
            offerRetailer = OfferRetailer.STUB,
            count = 5
        )

        /**
         * The audience stub has no retailer, so offerRetailer is null.
         */
        val STUB_AUDIENCE = RedeemPromoCodeResult(
            type = Type.Audience,
            name = "Uber Drivers",
            title = "Welcome to the Uber Drivers",
            message = StringFormatter("Earn extra points and unlock exclusive, driver-only promotions designed to fuel your success on the road with the Uber Driver Club."),
            points = 0,
            imageUrl = "",
            imageUrlType = ImageUrlType.Complete,
            offerRetailer = null,
            count = null
        )
    }
}

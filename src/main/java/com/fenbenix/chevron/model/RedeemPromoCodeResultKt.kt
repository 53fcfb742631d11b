/*
 * Maps the API's promo code redemption onto RedeemPromoCodeResult. It converts the prize and image
 * types and turns the message template plus its parameters into one highlighted HTML string.
 */
package com.fenbenix.chevron.model

import com.fenbenix.chevron.RedeemPromoCode
import com.fenbenix.chevron.model.RedeemPromoCodeResult.Type
import com.fenbenix.chevron.model.offer.fromApi
import com.fenbenix.chevron.type.PromoCampaignPrizeType
import com.fenbenix.utils.StringFormatter

fun RedeemPromoCode.Redemption.fromApi(): RedeemPromoCodeResult = RedeemPromoCodeResult(
    type = prizeType.fromApi(),
    name = name,
    title = title,
    message = StringFormatter(
        message.template.replace("""\{(\d+)\}""".toRegex()) {
            it.toFormatSpecifier()
        }.format(*message.params.orEmpty().map { "<b><font color=\$param_highlight>$it</font></b>" }.toTypedArray())
    ),
    points = points,
    imageUrl = imageUrl,
    imageUrlType = imageUrlType.fromApi(),
    offerRetailer = offerRetailer?.let { it.apiOfferRetailer.fromApi(id) },
    count = count,
)

fun PromoCampaignPrizeType.fromApi(): Type = when (this) {
    PromoCampaignPrizeType.Points -> Type.Points
    PromoCampaignPrizeType.Voucher -> Type.Voucher
    PromoCampaignPrizeType.Audience -> Type.Audience
    // The UNKNOWN__ case keeps the when exhaustive for values the client doesn't recognise.
    PromoCampaignPrizeType.UNKNOWN__ -> Type.Unknown
}

// Turns a zero-based "{n}" placeholder into a one-based positional format specifier.
private fun MatchResult.toFormatSpecifier(): CharSequence =
    groupValues[1].toIntOrNull()?.let {
        "%${it + 1}\$s"
    } ?: "%s"

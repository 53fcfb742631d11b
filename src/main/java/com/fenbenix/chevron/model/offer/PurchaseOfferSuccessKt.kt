/*
 * Builds a PurchaseOfferSuccess from a PurchaseOffer response, taking heading text from its
 * message node and voucher details from its voucherOffer node.
 */
package com.fenbenix.chevron.model.offer

import com.fenbenix.chevron.PurchaseOffer
import com.fenbenix.chevron.model.fromApi

fun PurchaseOffer.PurchaseOffer.fromApi(): PurchaseOfferSuccess {
  // Message node content
  val title = message.title
  // The message's subtext becomes subtitle, while the voucher's own subtext fills subtext.
  val subtitle = message.subtext

  // VoucherOffer node content
  val id = voucherOffer.id
  val imageUrl = voucherOffer.imageUrl
  val imageUrlType = voucherOffer.imageUrlType.fromApi()
  val text = voucherOffer.text
  val subtext = voucherOffer.subtext
  val count = voucherOffer.count

  // No retailer is passed, so the result's retailer keeps its default of null.
  return PurchaseOfferSuccess(
    id = id,
    title = title,
    subtitle = subtitle,
    imageUrl = imageUrl,
    imageUrlType = imageUrlType,
    text = text,
    subtext = subtext,
    count = count
  )
}

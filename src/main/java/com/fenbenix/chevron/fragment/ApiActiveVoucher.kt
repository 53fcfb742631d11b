/*
 * Holds one active voucher read from a GraphQL fragment: its id, count, type, texts, image URL
 * with its type, terms and an optional retailer. The nested OfferRetailer pairs the retailer
 * fragment with its GraphQL __typename.
 */
package com.fenbenix.chevron.fragment

import com.apollographql.apollo.api.Fragment
import com.fenbenix.chevron.type.ActiveVoucherType
import com.fenbenix.chevron.type.RewardOfferImageUrlType

data class ApiActiveVoucher(
  val id: String,
  val count: Int,
  val type: ActiveVoucherType,
  val text: String?,
  val subtext: String?,
  val description: String?,
  val imageUrl: String?,
  val imageUrlType: RewardOfferImageUrlType,
  val redemptionText: String?,
  val terms: String?,
  val offerRetailer: OfferRetailer?
) : Fragment.Data {
  /**
   * The generated equals still compares both properties, so objects that are equal give equal
   * hashes. For example, the hash is __typename.hashCode() * 31 plus the retailer's hash.
   */
  data class OfferRetailer(
    val apiOfferRetailer: ApiOfferRetailer,
    val __typename: String
  ) {
    // Hash and string form list __typename before apiOfferRetailer.
    override fun hashCode(): Int = __typename.hashCode() * 31 + apiOfferRetailer.hashCode()

    override fun toString(): String =
      "OfferRetailer(__typename=" + __typename + ", apiOfferRetailer=" + apiOfferRetailer + ")"
  }
}

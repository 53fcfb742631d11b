/*
 * Describes one GraphQL mutation for the Apollo Kotlin runtime. The client calls
 * serializeVariables to write the single input variable, sends DOCUMENT or its id(), and then
 * parses the reply with the adapter from adapter() into nested Data, Redemption, Message and
 * OfferRetailer models. Two operations with equal input are equal and hash alike, so they can be
 * compared by value.
 */
package com.fenbenix.chevron

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.adapter.RedeemPromoCode_ResponseAdapter
import com.fenbenix.chevron.fragment.ApiOfferRetailer
import com.fenbenix.chevron.type.PromoCampaignPrizeType
import com.fenbenix.chevron.type.RedeemPromoCodeInput
import com.fenbenix.chevron.type.RewardOfferImageUrlType
import com.fenbenix.chevron.type.adapter.RedeemPromoCodeInput_InputAdapter

class RedeemPromoCode(
  val input: RedeemPromoCodeInput
) : Mutation<RedeemPromoCode.Data> {
  /**
   * Writes the input key followed by the whole input object, which matches the single $input
   * variable declared in DOCUMENT; withDefaultValues does not change what is written.
   */
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean): Unit {
    writer.name("input")
    RedeemPromoCodeInput_InputAdapter.obj(false).toJson(writer, customScalarAdapters, input)
  }

  public override fun equals(o: Any?): Boolean {
    if(this === o) return true
    if(o !is RedeemPromoCode) return false

    // Equality rests on input alone, which keeps it consistent with hashCode, since that hashes
    // the same field.
    if(input != o.input) return false

    return true
  }

  public override fun hashCode(): Int {
    var result = input.hashCode()
    return result
  }

  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = com.fenbenix.chevron.type.Mutation.type).build()

  public override fun adapter(): ObjectAdapter<Data> =
      RedeemPromoCode_ResponseAdapter.Data.obj(false)

  /**
   * Fixed identifier string kept paired with DOCUMENT; any change to DOCUMENT needs a matching new
   * id.
   */
  public override fun id(): String = "81409e682524cfefb188ebb59415a7226a725091f10a76a83479414049888841"

  public override fun document(): String = DOCUMENT

  public override fun name(): String = "RedeemPromoCode"

  public override fun toString(): String = "RedeemPromoCode(input=$input)"

  public companion object {
    /**
     * The ApiOfferRetailer fragment definition follows the operation text because offerRetailer
     * spreads it, and __typename is selected next to the spread so the reply can be matched to
     * RewardOfferRetailer.
     */
    public const val DOCUMENT: String =
        "mutation RedeemPromoCode(\$input: RedeemPromoCodeInput!) { redeemPromoCode(input: \$input) { id prizeType name title message { params template } points imageUrl imageUrlType offerRetailer { __typename ...ApiOfferRetailer } count } }  fragment ApiOfferRetailer on RewardOfferRetailer { retailerName retailerCategory retailerLabel fontColor backgroundColor }"
  }

  public data class Data(
    public val redeemPromoCode: Redemption?
  ) : Mutation.Data {
    public override fun equals(o: Any?): Boolean {
      if(this === o) return true
      if(o !is Data) return false

      if(redeemPromoCode != o.redeemPromoCode) return false

      return true
    }

    public override fun hashCode(): Int {
      // A null redeemPromoCode hashes to 0, so two Data values with null results are equal and
      // hash alike.
      var result = redeemPromoCode?.hashCode() ?: 0
      return result
    }
  }

  /**
   * params may be null while template is always present.
   */
  public data class Message(
    public val params: List<String>?,
    public val template: String
  )

  /**
   * Holds the redeemed prize. offerRetailer and count are its only nullable fields, so callers
   * must handle their absence.
   */
  public data class Redemption(
    public val id: String,
    public val prizeType: PromoCampaignPrizeType,
    public val name: String,
    public val title: String,
    public val message: Message,
    public val points: Int,
    public val imageUrl: String,
    public val imageUrlType: RewardOfferImageUrlType,
    public val offerRetailer: OfferRetailer?,
    public val count: Int?
  ) {
    // Printed under the name of the redeemPromoCode field's model
    public override fun toString(): String =
        "RedeemPromoCode(id=$id, prizeType=$prizeType, name=$name, title=$title, message=$message, points=$points, imageUrl=$imageUrl, imageUrlType=$imageUrlType, offerRetailer=$offerRetailer, count=$count)"
  }

  /**
   * Pairs the concrete __typename with the fields read through the ApiOfferRetailer fragment
   * spread.
   */
  public data class OfferRetailer(
    public val __typename: String,
    public val apiOfferRetailer: ApiOfferRetailer
  )
}

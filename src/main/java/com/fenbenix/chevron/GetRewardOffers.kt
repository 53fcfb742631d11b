/*
 * Describes one GraphQL query that sends a RewardOfferInput variable and reads back lists of
 * reward offers and reward groups. The client calls serializeVariables to write the variable and
 * sends the document or its operation ID. It then passes the response JSON to the adapter from
 * adapter(), which builds Data. Each list item keeps its __typename plus the fields of the
 * ApiOffer or ApiOfferGroup fragment spread in the document.
 */
package com.fenbenix.chevron

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.adapter.GetRewardOffers_ResponseAdapter
import com.fenbenix.chevron.fragment.ApiOffer
import com.fenbenix.chevron.fragment.ApiOfferGroup
import com.fenbenix.chevron.type.RewardOfferInput
import com.fenbenix.chevron.type.adapter.RewardOfferInput_InputAdapter

data class GetRewardOffers(
  val input: RewardOfferInput
) : Query<GetRewardOffers.Data> {
  /**
   * This ID stands for the exact text of OPERATION_DOCUMENT, so the two must be edited together.
   */
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = com.fenbenix.chevron.type.Query.type).build()

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Writes only the "input" name and then its object value; the caller opens and closes the
   * surrounding variables object.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean)
  {
    writer.name("input")
    RewardOfferInput_InputAdapter.obj(false)
      .toJson(writer, customScalarAdapters, input)
  }

  override fun adapter(): ObjectAdapter<Data> = GetRewardOffers_ResponseAdapter.Data.obj(false)

  /**
   * getRewardOffers is nullable, so a response with that field null still parses and Data holds
   * null.
   */
  data class Data(
    val getRewardOffers: RewardOffersPayload?
  ) : Query.Data

  /**
   * Both lists and their items are non-null types, so neither may be missing when the payload is
   * present.
   */
  data class RewardOffersPayload(
    val rewardOffers: List<RewardOffer>,
    val rewardGroups: List<RewardGroup>
  ) {
    // Reported under the GraphQL field name rather than the class name
    override fun toString(): String =
      "GetRewardOffers(rewardOffers=$rewardOffers, rewardGroups=$rewardGroups)"
  }

  data class RewardGroup(
    val __typename: String,
    val apiOfferGroup: ApiOfferGroup
  )

  /**
   * Pairs the concrete __typename with the ApiOffer fragment fields read from the same JSON
   * object.
   */
  data class RewardOffer(
    val __typename: String,
    val apiOffer: ApiOffer
  )
  companion object {
    private val Companion.OPERATION_ID: String
      get() = "2bdb1d46f841fdfe1ef0f415aeb51dcfb4a0a4ecb4ace993b221d0eb8c058510"

    private val Companion.OPERATION_NAME: String
      get() = "GetRewardOffers"

    /**
     * The query is joined with every fragment it spreads, directly or nested: ApiOffer uses
     * ApiWheelGame and ApiOfferRetailer, and ApiWheelGame uses ApiWheelGameSegment. A GraphQL
     * document must define each fragment it uses.
     */
    private val Companion.OPERATION_DOCUMENT: String
      get() = "query GetRewardOffers(\$input: RewardOfferInput!) { getRewardOffers(input: \$input) { rewardOffers { __typename ...ApiOffer } rewardGroups { __typename ...ApiOfferGroup } } }" +
                "  fragment ApiWheelGameSegment on RewardOfferGameSegment { awardType color imageUrl imageUrlType imageExtension points sequenceNumber }" +
                "  fragment ApiWheelGame on RewardOfferGame { backgroundColor wheelColor buttonColor buttonTextColor headerText segments { __typename ...ApiWheelGameSegment } }" +
                "  fragment ApiOfferRetailer on RewardOfferRetailer { retailerName retailerCategory retailerLabel fontColor backgroundColor }" +
                "  fragment ApiOffer on RewardOffer { id category expiresOn points pointMultiplier currentUses maxUses currentVisits targetVisits achievementProgress { current max description } presentationType visualContent { order adaText imageUrl imageUrlType line1 line2 longText popupText shortText terms title utmCode externalUrl surgeonGeneralWarning game { __typename ...ApiWheelGame } } enrollmentData { offerReward rewardLimit } offerRetailer { __typename ...ApiOfferRetailer } pointCost redeemAvailable redeemMaxCount groups activation { title subtext activationStatus mustFulfillWithinDays } }" +
                "  fragment ApiOfferGroup on RewardGroup { id name priority }"
  }

}

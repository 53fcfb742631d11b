/*
 * Builds the Apollo compiled selection tree for a reward offer, with offerSelections as the root
 * list. Each object-typed field in that list points, through selections(), at a sibling list
 * declared above it, and game and offerRetailer reach further into the wheel-game and retailer
 * lists of other objects. Kotlin initializes these vals in textual order, so a list must be
 * declared before any list that references it. That is why the leaf lists come first and the root
 * comes last. Scalar and enum fields carry no nested selections, and notNull marks fields the
 * response must always supply.
 */
package com.fenbenix.chevron.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.type.CustomDateTime
import com.fenbenix.chevron.type.Decimal
import com.fenbenix.chevron.type.GraphQLBoolean
import com.fenbenix.chevron.type.GraphQLID
import com.fenbenix.chevron.type.GraphQLInt
import com.fenbenix.chevron.type.GraphQLString
import com.fenbenix.chevron.type.OfferActivationStatus
import com.fenbenix.chevron.type.RewardOfferAchievementProgress
import com.fenbenix.chevron.type.RewardOfferActivationInfo
import com.fenbenix.chevron.type.RewardOfferCategory
import com.fenbenix.chevron.type.RewardOfferEnrollmentData
import com.fenbenix.chevron.type.RewardOfferGame
import com.fenbenix.chevron.type.RewardOfferImageUrlType
import com.fenbenix.chevron.type.RewardOfferPresentationType
import com.fenbenix.chevron.type.RewardOfferRetailer
import com.fenbenix.chevron.type.RewardOfferVisualContent

/**
 * The lists are built once, when the object is first accessed, in the order written.
 */
object ApiOfferSelections {
  /**
   * Nested under achievementProgress in offerSelections. current and max use the Decimal custom
   * scalar and are required, while description may be null.
   */
  val progressSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "current",
      type = Decimal.type.notNull()
    )
        .build(),
    CompiledField.Builder(
      name = "max",
      type = Decimal.type.notNull()
    )
        .build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    )
        .build()
  )

  /**
   * Requests __typename together with a fragment conditioned on RewardOfferGame. The wheel-game
   * fields therefore apply only when the returned typename matches that type, and the typename is
   * what the runtime checks to decide this.
   */
  val gameSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
        .build(),
    CompiledFragment.Builder(
      "RewardOfferGame",
      listOf("RewardOfferGame")
    )
        .selections(ApiWheelGameSelections.wheelGameFields)
        .build()
  )

  /**
   * Describes fifteen fields of visualContent. Twelve are required: order is an Int, imageUrlType
   * is an enum and the rest are strings. externalUrl, surgeonGeneralWarning and game may be null.
   * game is the only field that nests further, through gameSelections, which must therefore be
   * declared above this list.
   */
  val visualContentSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "order",
      type = GraphQLInt.type.notNull()
    )
        .build(),
    CompiledField.Builder(
      name = "adaText",
      type = GraphQLString.type.notNull()
    )
        .build(),
    CompiledField.Builder(
      name = "imageUrl",
      type = GraphQLString.type.notNull()
    )
        .build(),
    CompiledField.Builder(
      name = "imageUrlType",
      type = RewardOfferImageUrlType.type.notNull()
    )
        .build(),
    CompiledField.Builder(
      name = "line1",
      type = GraphQLString.type.notNull()
    )
        .build(),
    CompiledField.Builder(
      name = "line2",
      type = GraphQLString.type.notNull()
    )
        .build(),
    CompiledField.Builder(
      name = "longText",
      type = GraphQLString.type.notNull()
    )
        .build(),
    CompiledField.Builder(
      name = "popupText",
      type = GraphQLString.type.notNull()
    )
        .build(),
    CompiledField.Builder(
      name = "shortText",
      type = GraphQLString.type.notNull()
    )
        .build(),
    CompiledField.Builder(
      name = "terms",
      type = GraphQLString.type.notNull()
    )
        .build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    )
        .build(),
    CompiledField.Builder(
      name = "utmCode",
      type = GraphQLString.type.notNull()
    )
        .build(),
    CompiledField.Builder(
      name = "externalUrl",
      type = GraphQLString.type
    )
        .build(),
    CompiledField.Builder(
      name = "surgeonGeneralWarning",
      type = GraphQLString.type
    )
        .build(),
    CompiledField.Builder(
      name = "game",
      type = RewardOfferGame.type
    )
        .selections(gameSelections)
        .build()
  )

  /**
   * Both fields are required strings, so even rewardLimit arrives as text rather than as a number.
   */
  val enrollmentSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "offerReward",
      type = GraphQLString.type.notNull()
    )
        .build(),
    CompiledField.Builder(
      name = "rewardLimit",
      type = GraphQLString.type.notNull()
    )
        .build()
  )

  /**
   * Uses the same typename-plus-conditional-fragment shape as gameSelections. It reuses the
   * retailer list from ApiOfferRetailerSelections, so the retailer fields are described in one
   * place.
   */
  val retailerOfferSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
        .build(),
    CompiledFragment.Builder(
      "RewardOfferRetailer",
      listOf("RewardOfferRetailer")
    )
        .selections(ApiOfferRetailerSelections.retailerSelections)
        .build()
  )

  /**
   * Only activationStatus, an enum, is required; title, subtext and mustFulfillWithinDays may each
   * be null.
   */
  val activationSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    )
        .build(),
    CompiledField.Builder(
      name = "subtext",
      type = GraphQLString.type
    )
        .build(),
    CompiledField.Builder(
      name = "activationStatus",
      type = OfferActivationStatus.type.notNull()
    )
        .build(),
    CompiledField.Builder(
      name = "mustFulfillWithinDays",
      type = GraphQLInt.type
    )
        .build()
  )

  /**
   * Root selection for an offer. Only id, category, visualContent and redeemAvailable are
   * non-null, so those four must always be present. Counters such as currentUses, maxUses,
   * currentVisits and targetVisits are nullable integers. groups is a nullable list of nullable
   * integers, because list() wraps a nullable Int and neither level is marked notNull. Four fields
   * nest through the sibling lists above: achievementProgress, visualContent, enrollmentData and
   * activation. offerRetailer goes through retailerOfferSelections.
   */
  val offerSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    )
        .build(),
    CompiledField.Builder(
      name = "category",
      type = RewardOfferCategory.type.notNull()
    )
        .build(),
    CompiledField.Builder(
      name = "expiresOn",
      type = CustomDateTime.type
    )
        .build(),
    CompiledField.Builder(
      name = "points",
      type = GraphQLInt.type
    )
        .build(),
    CompiledField.Builder(
      name = "pointMultiplier",
      type = GraphQLInt.type
    )
        .build(),
    CompiledField.Builder(
      name = "currentUses",
      type = GraphQLInt.type
    )
        .build(),
    CompiledField.Builder(
      name = "maxUses",
      type = GraphQLInt.type
    )
        .build(),
    CompiledField.Builder(
      name = "currentVisits",
      type = GraphQLInt.type
    )
        .build(),
    CompiledField.Builder(
      name = "targetVisits",
      type = GraphQLInt.type
    )
        .build(),
    CompiledField.Builder(
      name = "achievementProgress",
      type = RewardOfferAchievementProgress.type
    )
        .selections(progressSelections)
        .build(),
    CompiledField.Builder(
      name = "presentationType",
      type = RewardOfferPresentationType.type
    )
        .build(),
    CompiledField.Builder(
      name = "visualContent",
      type = RewardOfferVisualContent.type.notNull()
    )
        .selections(visualContentSelections)
        .build(),
    CompiledField.Builder(
      name = "enrollmentData",
      type = RewardOfferEnrollmentData.type
    )
        .selections(enrollmentSelections)
        .build(),
    CompiledField.Builder(
      name = "offerRetailer",
      type = RewardOfferRetailer.type
    )
        .selections(retailerOfferSelections)
        .build(),
    CompiledField.Builder(
      name = "pointCost",
      type = GraphQLInt.type
    )
        .build(),
    CompiledField.Builder(
      name = "redeemAvailable",
      type = GraphQLBoolean.type.notNull()
    )
        .build(),
    CompiledField.Builder(
      name = "redeemMaxCount",
      type = GraphQLInt.type
    )
        .build(),
    CompiledField.Builder(
      name = "groups",
      type = GraphQLInt.type.list()
    )
        .build(),
    CompiledField.Builder(
      name = "activation",
      type = RewardOfferActivationInfo.type
    )
        .selections(activationSelections)
        .build()
  )
}

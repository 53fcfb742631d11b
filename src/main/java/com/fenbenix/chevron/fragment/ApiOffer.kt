/*
 * Holds the parsed result of a reward-offer GraphQL fragment as an Apollo Fragment.Data value
 * built from nested immutable data classes. Each nested selection gets its own class, and nullable
 * properties mark fields the response may leave null.
 */
package com.fenbenix.chevron.fragment

import com.apollographql.apollo.api.Fragment
import java.util.Date

/**
 * Being a data class, equality, hashCode and copy cover all nineteen properties; groups can itself
 * be null and can also hold null entries.
 */
data class ApiOffer(
  val id: kotlin.String,
  val category: com.fenbenix.chevron.type.RewardOfferCategory,
  val expiresOn: Date?,
  val points: kotlin.Int?,
  val pointMultiplier: kotlin.Int?,
  val currentUses: kotlin.Int?,
  val maxUses: kotlin.Int?,
  val currentVisits: kotlin.Int?,
  val targetVisits: kotlin.Int?,
  val achievementProgress: AchievementProgress?,
  val presentationType: com.fenbenix.chevron.type.RewardOfferPresentationType?,
  val visualContent: VisualContent,
  val enrollmentData: EnrollmentData?,
  val offerRetailer: OfferRetailer?,
  val pointCost: kotlin.Int?,
  val redeemAvailable: kotlin.Boolean,
  val redeemMaxCount: kotlin.Int?,
  val groups: List<kotlin.Int?>?,
  val activation: Activation?,
) : Fragment.Data {
  /**
   * current and max are Doubles with no bound enforced here, so a ratio such as 3.0 of 5.0 is left
   * to callers.
   */
  data class AchievementProgress(
    val current: kotlin.Double,
    val max: kotlin.Double,
    val description: kotlin.String?,
  )

  /**
   * Only externalUrl, surgeonGeneralWarning and game may be null; every other field is required.
   */
  data class VisualContent(
    val order: kotlin.Int,
    val adaText: kotlin.String,
    val imageUrl: kotlin.String,
    val imageUrlType: com.fenbenix.chevron.type.RewardOfferImageUrlType,
    val line1: kotlin.String,
    val line2: kotlin.String,
    val longText: kotlin.String,
    val popupText: kotlin.String,
    val shortText: kotlin.String,
    val terms: kotlin.String,
    val title: kotlin.String,
    val utmCode: kotlin.String,
    val externalUrl: kotlin.String?,
    val surgeonGeneralWarning: kotlin.String?,
    val game: Game?,
  )

  /**
   * Keeps the server's __typename beside ApiWheelGame's fields, the same wrapper shape
   * OfferRetailer uses.
   */
  data class Game(
    val __typename: kotlin.String,
    val apiWheelGame: ApiWheelGame,
  )

  /**
   * offerReward and rewardLimit are held as strings, not numbers.
   */
  data class EnrollmentData(
    val offerReward: kotlin.String,
    val rewardLimit: kotlin.String,
  )

  data class OfferRetailer(
    val __typename: kotlin.String,
    val apiOfferRetailer: ApiOfferRetailer,
  )

  /**
   * Only activationStatus is required.
   */
  data class Activation(
    val title: kotlin.String?,
    val subtext: kotlin.String?,
    val activationStatus: com.fenbenix.chevron.type.OfferActivationStatus,
    val mustFulfillWithinDays: kotlin.Int?,
  )
}

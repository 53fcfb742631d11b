/*
 * Holds one wheel-game segment as an immutable Apollo fragment result, where awardType,
 * imageUrlType and sequenceNumber must be present.
 */
package com.fenbenix.chevron.fragment

import com.apollographql.apollo.api.Fragment
import com.fenbenix.chevron.type.GameAwardType
import com.fenbenix.chevron.type.RewardOfferImageUrlType

data class ApiWheelGameSegment(
  val awardType: GameAwardType,
  val color: String?,
  val imageUrl: String?,
  val imageUrlType: RewardOfferImageUrlType,
  val imageExtension: String?,
  val points: Int?,
  val sequenceNumber: Int
) : Fragment.Data

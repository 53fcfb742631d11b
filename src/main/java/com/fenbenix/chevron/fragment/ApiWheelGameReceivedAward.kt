/*
 * Holds the fields of one received wheel game award, read from a response.
 */
package com.fenbenix.chevron.fragment

import com.apollographql.apollo.api.Fragment
import com.fenbenix.chevron.type.GameAwardType
import com.fenbenix.chevron.type.RewardOfferImageUrlType

/**
 * Nullable properties may be absent from the response; its adapter requires all the others.
 */
data class ApiWheelGameReceivedAward(
  val sequenceNumber: Int,
  val awardType: GameAwardType,
  val hasAnotherSpin: Boolean,
  val imageUrl: String?,
  val imageUrlType: RewardOfferImageUrlType,
  val imageExtension: String?,
  val message: String,
  val points: Double?
) : Fragment.Data

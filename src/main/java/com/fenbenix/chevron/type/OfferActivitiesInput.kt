package com.fenbenix.chevron.type

/**
 * An input type for offer activities.
 *
 * @property offerActivities The offer activities.
 */
data class OfferActivitiesInput(
  val offerActivities: List<OfferActivityInput>
)

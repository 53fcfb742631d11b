package com.fenbenix.chevron.type

import java.util.Date

/**
 * An input type for a single offer activity event.
 *
 * @property offerId The ID of the offer.
 * @property activityType The type of offer activity event.
 * @property dateTime The date of the activity.
 */
data class OfferActivityInput(
  val offerId: String,
  val activityType: OfferActivityEventType,
  val dateTime: Date
)

/*
 * Carries no data, only an ObjectType descriptor built once in the companion object.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

class RewardOfferEnrollmentData {
  companion object {
    val objectType: ObjectType = ObjectType.Builder("RewardOfferEnrollmentData").build()
  }
}

/*
 * Carries no data, only an ObjectType descriptor built once in the companion object.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

class ReferralProgramConfigurationPayload {
  companion object {
    val objectType: ObjectType = ObjectType.Builder("ReferralProgramConfigurationPayload").build()
  }
}

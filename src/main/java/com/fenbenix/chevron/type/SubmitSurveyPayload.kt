/*
 * Exposes one ObjectType descriptor for the SubmitSurveyPayload GraphQL type.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

class SubmitSurveyPayload {
  companion object {
    val objectType: ObjectType = ObjectType.Builder("SubmitSurveyPayload").build()
  }
}

/*
 * Holds the Apollo ObjectType that names the GraphQL type GenerateAchUrlPayload, built once.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

/**
 * GenerateAchUrlPayload
 */
class GenerateAchUrlPayload {
  companion object {
    val objectType: ObjectType = ObjectType.Builder("GenerateAchUrlPayload").build()
  }
}

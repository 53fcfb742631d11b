/*
 * Holds the parsed checkpoints selection: a list whose entries pair a GraphQL type name with an
 * ApiRewardDiscountCheckpoint fragment.
 */
package com.fenbenix.chevron.fragment

data class ApiDiscountCheckpoints(
  val checkpoints: List<Checkpoint>
) : com.apollographql.apollo.api.Fragment.Data {
  data class Checkpoint(
    val `__typename`: kotlin.String,
    val apiRewardDiscountCheckpoint: com.fenbenix.chevron.fragment.ApiRewardDiscountCheckpoint
  )
}

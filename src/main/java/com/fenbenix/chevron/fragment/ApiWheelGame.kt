/*
 * Holds the wheel game fragment data: optional colour and header strings plus a segment list,
 * where the list itself is required but each entry may be null.
 */
package com.fenbenix.chevron.fragment

import com.apollographql.apollo.api.Fragment

data class ApiWheelGame(
  val backgroundColor: String?,
  val wheelColor: String?,
  val buttonColor: String?,
  val buttonTextColor: String?,
  val headerText: String?,
  val segments: List<Segment?>,
) : Fragment.Data {
  data class Segment(
    val __typename: String,
    val apiWheelGameSegment: ApiWheelGameSegment,
  ) {
    override fun toString(): String = "Segment(__typename=$__typename, apiWheelGameSegment=$apiWheelGameSegment)"

    /**
     * Combines the two hashes as 31 * __typename.hashCode() + apiWheelGameSegment.hashCode(),
     * matching the fields equals compares; for example, hashes 2 and 5 give 67.
     */
    override fun hashCode(): Int {
      var __result = 0
      __result = 31 * __result + __typename.hashCode()
      __result = 31 * __result + apiWheelGameSegment.hashCode()
      return __result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Segment) return false
      if (__typename != other.__typename) return false
      if (apiWheelGameSegment != other.apiWheelGameSegment) return false
      return true
    }
  }
}

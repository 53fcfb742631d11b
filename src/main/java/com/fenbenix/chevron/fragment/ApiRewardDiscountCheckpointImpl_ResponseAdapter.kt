/*
 * Converts a reward discount checkpoint between JSON and its data class. fromJson reads the named
 * fields in any order into locals and requires both before it builds the object. toJson writes the
 * two fields back in a fixed order, into an object the caller has already opened.
 */
package com.fenbenix.chevron.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object ApiRewardDiscountCheckpointImpl_ResponseAdapter {
  object ApiRewardDiscountCheckpoint :
      Adapter<com.fenbenix.chevron.fragment.ApiRewardDiscountCheckpoint> {
    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): com.fenbenix.chevron.fragment.ApiRewardDiscountCheckpoint {
      var pointsFrom: Int? = null
      var discountInCents: Int? = null
      // The index from selectName is a position in RESPONSE_NAMES. For
      // {"pointsFrom":100,"discountInCents":50}, branch 0 stores 100 and branch 1 stores 50, and
      // any other index ends the loop. A repeated key overwrites the earlier value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> pointsFrom = IntAdapter.fromJson(reader,
              customScalarAdapters)
          1 -> discountInCents = IntAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // missingField returns Nothing, so after these checks both locals are smart-cast to non-null
      // Int.
      if (pointsFrom == null) missingField(reader, "pointsFrom")
      if (discountInCents == null) missingField(reader, "discountInCents")
      return com.fenbenix.chevron.fragment.ApiRewardDiscountCheckpoint(
        pointsFrom = pointsFrom,
        discountInCents = discountInCents
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fenbenix.chevron.fragment.ApiRewardDiscountCheckpoint
    ) {
      writer.name("pointsFrom")
      IntAdapter.toJson(writer, customScalarAdapters, value.pointsFrom)

      writer.name("discountInCents")
      IntAdapter.toJson(writer, customScalarAdapters, value.discountInCents)
    }

    /**
     * This order sets the when branch numbers in fromJson.
     */
    private val RESPONSE_NAMES: List<String> = listOf("pointsFrom", "discountInCents")
  }
}

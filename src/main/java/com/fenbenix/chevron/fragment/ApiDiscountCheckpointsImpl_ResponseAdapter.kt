/*
 * Converts ApiDiscountCheckpoints to and from Apollo JSON. The outer adapter reads the required
 * "checkpoints" array and hands each element to the Checkpoint adapter. That adapter reads
 * __typename, rewinds, and passes the same object to the ApiRewardDiscountCheckpoint fragment
 * adapter. Writing mirrors this, putting __typename and the fragment's fields in one flat JSON
 * object.
 */
package com.fenbenix.chevron.fragment

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object ApiDiscountCheckpointsImpl_ResponseAdapter {
  object ApiDiscountCheckpoints : com.apollographql.apollo.api.Adapter<com.fenbenix.chevron.fragment.ApiDiscountCheckpoints> {
    val RESPONSE_NAMES: List<String> = listOf(
      "checkpoints"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fenbenix.chevron.fragment.ApiDiscountCheckpoints {
      var checkpoints: List<com.fenbenix.chevron.fragment.ApiDiscountCheckpoints.Checkpoint>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each element so the rewind in Checkpoint.fromJson can read it a
          // second time.
          0 -> checkpoints = Checkpoint.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An absent key leaves checkpoints null and missingField fails; an empty array is kept as an
      // empty list.
      return com.fenbenix.chevron.fragment.ApiDiscountCheckpoints(
        checkpoints = checkpoints ?: missingField(reader, "checkpoints")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fenbenix.chevron.fragment.ApiDiscountCheckpoints
    ) {
      writer.name("checkpoints")
      Checkpoint.obj(true).list().toJson(writer,
          customScalarAdapters, value.checkpoints)
    }
  }

  object Checkpoint : com.apollographql.apollo.api.Adapter<com.fenbenix.chevron.fragment.ApiDiscountCheckpoints.Checkpoint> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fenbenix.chevron.fragment.ApiDiscountCheckpoints.Checkpoint {
      var __typename: kotlin.String? = null
      // Any result other than 0 ends this first pass, which only looks for __typename.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = com.apollographql.apollo.api.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Goes back to the start of the buffered object, so the fragment adapter sees every field,
      // including those passed over above.
      reader.rewind()
      val rewardDiscountCheckpoint = ApiRewardDiscountCheckpointImpl_ResponseAdapter.ApiRewardDiscountCheckpoint.fromJson(reader, customScalarAdapters)
      return com.fenbenix.chevron.fragment.ApiDiscountCheckpoints.Checkpoint(
        __typename = __typename ?: missingField(reader, "__typename"),
        apiRewardDiscountCheckpoint = rewardDiscountCheckpoint
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fenbenix.chevron.fragment.ApiDiscountCheckpoints.Checkpoint
    ) {
      writer.name("__typename")
      com.apollographql.apollo.api.StringAdapter.toJson(writer, customScalarAdapters, value.`__typename`)
      // Adds the fragment's fields right after __typename inside the object that obj opened, which
      // is the flat shape fromJson expects.
      ApiRewardDiscountCheckpointImpl_ResponseAdapter.ApiRewardDiscountCheckpoint.toJson(writer,
          customScalarAdapters, value.apiRewardDiscountCheckpoint)
    }
  }
}

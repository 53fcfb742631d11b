/*
 * Reads and writes the UnlinkSafeway result, whose only field is the required Boolean
 * unlinkSafewayRewardsCard, with the key written on output and required on input.
 */
package com.fenbenix.chevron.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.fenbenix.chevron.UnlinkSafeway

@Suppress(
  "RemoveRedundantQualifierName",
  "UNCHECKED_CAST"
)
class UnlinkSafeway_ResponseAdapter {
  /**
   * @see [com.fenbenix.chevron.UnlinkSafeway.Data]
   */
  object Data : Adapter<UnlinkSafeway.Data> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "unlinkSafewayRewardsCard"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnlinkSafeway.Data {
      var _unlinkSafewayRewardsCard: Boolean? = null
      // The loop stops when selectName gives no listed index, and a repeated key keeps its last
      // value.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _unlinkSafewayRewardsCard = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the key never appears, the value stays null and missingField reports it. So a response
      // like {} fails rather than defaulting to false.
      return UnlinkSafeway.Data(
        unlinkSafewayRewardsCard = _unlinkSafewayRewardsCard ?: missingField(reader, "unlinkSafewayRewardsCard")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UnlinkSafeway.Data,
    ) {
      writer.name("unlinkSafewayRewardsCard")
      // Always writes the key with the model's non-null Boolean, so fromJson can read back what
      // toJson produced.
      BooleanAdapter.toJson(writer, customScalarAdapters, value.unlinkSafewayRewardsCard)
    }
  }
}

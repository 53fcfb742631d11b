/*
 * Parses and writes the LinkSafeway response, whose only field, linkSafewayRewardsCard, is a
 * non-null Boolean handled by BooleanAdapter.
 */
package com.fenbenix.chevron.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.fenbenix.chevron.LinkSafeway

object LinkSafeway_ResponseAdapter {
  object Data : Adapter<LinkSafeway.Data> {
    val RESPONSE_NAMES: List<String> = listOf("linkSafewayRewardsCard")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LinkSafeway.Data {
      // Starts as null so that after the loop an absent key can be told apart from false.
      var linkSafewayRewardsCard: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> linkSafewayRewardsCard =
              BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // This field has no nullable() wrapper, unlike the object-valued fields in the sibling
      // adapters. If the key never appears, missingField throws instead of returning Data, and the
      // smart cast to Boolean follows from that.
      if (linkSafewayRewardsCard == null) {
        missingField(reader, "linkSafewayRewardsCard")
      }
      return LinkSafeway.Data(
        linkSafewayRewardsCard = linkSafewayRewardsCard
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        LinkSafeway.Data) {
      writer.name("linkSafewayRewardsCard")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.linkSafewayRewardsCard)
    }
  }
}

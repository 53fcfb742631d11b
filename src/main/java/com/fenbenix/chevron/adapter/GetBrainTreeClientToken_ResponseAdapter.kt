/*
 * Converts the query's single nullable string field "getBrainTreeClientToken" between JSON and
 * GetBrainTreeClientToken.Data, with no nested objects.
 */
package com.fenbenix.chevron.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.GetBrainTreeClientToken

object GetBrainTreeClientToken_ResponseAdapter {
  /**
   * @return [GetBrainTreeClientToken.Data]
   */
  object Data : Adapter<GetBrainTreeClientToken.Data> {
    val RESPONSE_FIELDS: List<String> = listOf(
      "getBrainTreeClientToken",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetBrainTreeClientToken.Data {
      // There is no missingField check, so an absent field and a JSON null both leave the token
      // null, and the model cannot tell these cases apart.
      var getBrainTreeClientToken: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_FIELDS)) {
          0 -> getBrainTreeClientToken = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return GetBrainTreeClientToken.Data(
        getBrainTreeClientToken = getBrainTreeClientToken
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: GetBrainTreeClientToken.Data) {
      // The key is written even for a null token, which produces "getBrainTreeClientToken": null.
      writer.name("getBrainTreeClientToken")
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.getBrainTreeClientToken)
    }
  }
}

/*
 * Converts the acceptAgreements response to and from its Data holder, which carries one required
 * boolean.
 */
package com.fenbenix.chevron.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.fenbenix.chevron.AcceptAgreements

object AcceptAgreements_ResponseAdapter {

  object Data : Adapter<AcceptAgreements.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AcceptAgreements.Data {
      var acceptAgreements: Boolean? = null
      // Each pass asks the reader for the next listed name. A result of 0 reads the boolean, any
      // other result ends the loop, and a repeated key overwrites the earlier value.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> acceptAgreements = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // If the key never appeared, missingField fails the parse rather than defaulting to false.
      return AcceptAgreements.Data(
        acceptAgreements = acceptAgreements ?: missingField(reader, "acceptAgreements")
      )
    }

    /**
     * Writes only the name and its value, so the caller must already have opened the enclosing
     * JSON object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AcceptAgreements.Data) {
      writer.name("acceptAgreements")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.acceptAgreements)
    }

    val RESPONSE_NAMES: List<String> = listOf("acceptAgreements")
  }
}

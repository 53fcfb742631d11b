/*
 * Reads and writes the JSON data for the bimAgreement query: an optional "bimAgreement" object
 * that holds a required Boolean "state" and an optional "agreementUrl" string. Data hands the
 * nested object to BimAgreement through an unbuffered, nullable object adapter. No buffering is
 * needed because BimAgreement reads in one pass and never rewinds.
 */
package com.fenbenix.chevron.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.GetBimAgreement

object GetBimAgreement_ResponseAdapter {
  /**
   * @return [GetBimAgreement.Data]
   */
  object Data : Adapter<GetBimAgreement.Data> {
    val RESPONSE_FIELDS: List<String> = listOf(
      "bimAgreement",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetBimAgreement.Data {
      // This stays null both when the field is absent and when it is JSON null, because no
      // missingField check follows it.
      var bimAgreement: GetBimAgreement.BimAgreement? = null
      while(true) {
        when (reader.selectName(RESPONSE_FIELDS)) {
          0 -> bimAgreement = BimAgreement.obj(false).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return GetBimAgreement.Data(
        bimAgreement = bimAgreement
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: GetBimAgreement.Data) {
      writer.name("bimAgreement")
      BimAgreement.obj(false).nullable().toJson(writer,
          customScalarAdapters, value.bimAgreement)
    }
  }

  /**
   * @return [GetBimAgreement.BimAgreement]
   */
  object BimAgreement : Adapter<GetBimAgreement.BimAgreement> {
    val RESPONSE_FIELDS: List<String> = listOf(
      "state",
      "agreementUrl",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetBimAgreement.BimAgreement {
      // state is required; if it never appears, missingField throws when the result is built
      // below.
      var state: Boolean? = null
      var agreementUrl: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_FIELDS)) {
          0 -> state = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // NullableStringAdapter accepts JSON null, so a null or missing URL both give null; for
          // example, {"state":true} yields BimAgreement(state = true, agreementUrl = null).
          1 -> agreementUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetBimAgreement.BimAgreement(
        state = state ?: missingField(reader, "state"),
        agreementUrl = agreementUrl
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: GetBimAgreement.BimAgreement) {
      // agreementUrl is written even when it is null, so the output always has both keys.
      writer.name("state")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.state)
      writer.name("agreementUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.agreementUrl)
    }
  }
}

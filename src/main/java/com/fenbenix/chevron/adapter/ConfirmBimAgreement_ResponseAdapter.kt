/*
 * Maps the JSON response of the ConfirmBimAgreement operation to its Kotlin model and back. Data
 * handles the outer object with its single confirmBimAgreement key. It delegates the nested value
 * to the ConfirmBimAgreement adapter, wrapped by obj(false) to read the object's braces and by
 * nullable() to accept null. The inner adapter requires a success boolean. toJson mirrors
 * fromJson, writing each key before its value so the output has the same shape that fromJson
 * accepts.
 */
package com.fenbenix.chevron.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

class ConfirmBimAgreement_ResponseAdapter {
  object ConfirmBimAgreement : Adapter<com.fenbenix.chevron.ConfirmBimAgreement.ConfirmBimAgreement> {
    val RESPONSE_NAMES: List<String> = listOf("success")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fenbenix.chevron.ConfirmBimAgreement.ConfirmBimAgreement {
      // Kept nullable only while reading, so a missing key is detectable once the loop ends.
      var _success: Boolean? = null
      // Reads keys until selectName returns something other than 0, which is the index of success
      // in RESPONSE_NAMES.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _success = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The elvis operator sends an absent or unset success to missingField, which throws. A
      // payload such as {} is rejected here.
      return com.fenbenix.chevron.ConfirmBimAgreement.ConfirmBimAgreement(
        success = _success ?: missingField(reader, "success")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fenbenix.chevron.ConfirmBimAgreement.ConfirmBimAgreement,
    ) {
      writer.name("success")
      // value.success is a non-null Boolean, so BooleanAdapter always writes true or false, never
      // null.
      BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }
  }

  object Data : Adapter<com.fenbenix.chevron.ConfirmBimAgreement.Data> {
    val RESPONSE_NAMES: List<String> = listOf("confirmBimAgreement")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fenbenix.chevron.ConfirmBimAgreement.Data {
      var _confirmBimAgreement: com.fenbenix.chevron.ConfirmBimAgreement.ConfirmBimAgreement? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The same wrapper chain is used in toJson, so a null confirmBimAgreement reads and
          // writes as JSON null.
          0 -> _confirmBimAgreement =
              ConfirmBimAgreement.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fenbenix.chevron.ConfirmBimAgreement.Data(
        confirmBimAgreement = _confirmBimAgreement
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fenbenix.chevron.ConfirmBimAgreement.Data,
    ) {
      writer.name("confirmBimAgreement")
      ConfirmBimAgreement.obj(false).nullable().toJson(writer, customScalarAdapters, value.confirmBimAgreement)
    }
  }
}

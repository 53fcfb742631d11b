/*
 * Serializes the addVenmo response and its nested AddVenmo object, which combines a required
 * __typename with the ApiPayMethod fragment read from the same JSON object. Data wraps the nested
 * adapter in obj(true), so the object is buffered before AddVenmo.fromJson runs. That buffering
 * lets AddVenmo take __typename on a first pass, rewind, and let the fragment adapter read the
 * object again. toJson writes the typename and fragment fields into one object.
 */
package com.fenbenix.chevron.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.fragment.ApiPayMethodImpl_ResponseAdapter

object AddVenmo_ResponseAdapter {

  object Data : Adapter<com.fenbenix.chevron.AddVenmo.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fenbenix.chevron.AddVenmo.Data {
      var addVenmo: com.fenbenix.chevron.AddVenmo.AddVenmo? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object, and without it the rewind in AddVenmo.fromJson
          // would have nothing to return to. A JSON null leaves addVenmo null without calling
          // AddVenmo.
          0 -> addVenmo = AddVenmo.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return com.fenbenix.chevron.AddVenmo.Data(
        addVenmo = addVenmo
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.fenbenix.chevron.AddVenmo.Data) {
      writer.name("addVenmo")
      AddVenmo.obj(true).nullable().toJson(writer, customScalarAdapters, value.addVenmo)
    }

    val RESPONSE_NAMES: List<String> = listOf("addVenmo")
  }

  object AddVenmo : Adapter<com.fenbenix.chevron.AddVenmo.AddVenmo> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fenbenix.chevron.AddVenmo.AddVenmo {
      var __typename: String? = null
      // The fragment's keys are absent from RESPONSE_NAMES, so the first result other than 0 stops
      // this pass.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Read the same object again for the fragment's fields.
      reader.rewind()
      val apiPayMethod = ApiPayMethodImpl_ResponseAdapter.ApiPayMethod.fromJson(reader, customScalarAdapters)

      // missingField runs only after the fragment has been parsed, so a missing __typename fails
      // at this point rather than earlier.
      return com.fenbenix.chevron.AddVenmo.AddVenmo(
        apiPayMethod = apiPayMethod,
        __typename = __typename ?: missingField(reader, "__typename")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.fenbenix.chevron.AddVenmo.AddVenmo) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields are written after __typename, within the object opened by obj.
      ApiPayMethodImpl_ResponseAdapter.ApiPayMethod.toJson(writer, customScalarAdapters, value.apiPayMethod)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }
}

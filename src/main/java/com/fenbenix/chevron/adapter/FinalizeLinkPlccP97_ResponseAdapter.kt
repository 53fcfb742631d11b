/*
 * Converts the JSON response data that carries finalizeLinkPlcc to and from its Kotlin data
 * classes. Data reads the single finalizeLinkPlcc field, which may be null, and hands that nested
 * object to FinalizeLinkPlcc. FinalizeLinkPlcc reads __typename, rewinds to the start of the same
 * object and lets the ApiPayMethod fragment adapter read it again, so both results end up in one
 * value. Writing follows the same nesting in reverse.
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
import com.fenbenix.chevron.FinalizeLinkPlccP97
import com.fenbenix.chevron.fragment.ApiPayMethodImpl_ResponseAdapter

object FinalizeLinkPlccP97_ResponseAdapter {

  object Data : Adapter<FinalizeLinkPlccP97.Data> {
    /**
     * selectName returns the position in this list, so 0 means finalizeLinkPlcc.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "finalizeLinkPlcc"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FinalizeLinkPlccP97.Data {
      var _finalizeLinkPlcc: FinalizeLinkPlccP97.FinalizeLinkPlcc? = null

      // The loop ends as soon as selectName gives anything other than 0; if the key never appears,
      // the field stays null and no error is raised.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object so FinalizeLinkPlcc.fromJson can rewind it, and
          // nullable() lets a JSON null leave the field null.
          0 -> _finalizeLinkPlcc = FinalizeLinkPlcc.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FinalizeLinkPlccP97.Data(
        finalizeLinkPlcc = _finalizeLinkPlcc
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FinalizeLinkPlccP97.Data
    ) {
      writer.name("finalizeLinkPlcc")
      // Uses the same obj(true).nullable() chain as fromJson, so a null value is written as JSON
      // null and a present one as a nested object.
      FinalizeLinkPlcc.obj(true).nullable().toJson(writer, customScalarAdapters, value.finalizeLinkPlcc)
    }
  }

  object FinalizeLinkPlcc : Adapter<FinalizeLinkPlccP97.FinalizeLinkPlcc> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FinalizeLinkPlccP97.FinalizeLinkPlcc {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Read the same object again for the fragment fields
      reader.rewind()
      // The rewind above works only because the caller wrapped this adapter with obj(true); the
      // fragment adapter then reads the whole object from its first field.
      val apiPayMethod = ApiPayMethodImpl_ResponseAdapter.ApiPayMethod.fromJson(reader, customScalarAdapters)

      // The __typename check runs after the fragment has been read, so a missing __typename fails
      // only once the fragment adapter has already run.
      return FinalizeLinkPlccP97.FinalizeLinkPlcc(
        __typename = __typename ?: missingField(reader, "__typename"),
        apiPayMethod = apiPayMethod
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FinalizeLinkPlccP97.FinalizeLinkPlcc
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment adapter writes its fields into the same object right after __typename, with
      // no key of its own.
      ApiPayMethodImpl_ResponseAdapter.ApiPayMethod.toJson(writer, customScalarAdapters, value.apiPayMethod)
    }
  }
}

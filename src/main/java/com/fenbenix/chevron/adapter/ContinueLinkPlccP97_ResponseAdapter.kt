/*
 * Translates the ContinueLinkPlccP97 operation's response between JSON and Kotlin objects. Data
 * reads the continueLinkPlcc key and delegates its object to the ContinueLinkPlcc adapter via
 * obj(false).nullable(), which manages the braces and a null value. The inner adapter demands a
 * success boolean. Serialization runs the same two adapters in reverse order, with the outer
 * object opened and closed by whoever calls Data.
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
import com.fenbenix.chevron.ContinueLinkPlccP97

class ContinueLinkPlccP97_ResponseAdapter {
  object ContinueLinkPlcc : Adapter<ContinueLinkPlccP97.ContinueLinkPlcc> {
    val RESPONSE_NAMES: List<String> = listOf("success")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ContinueLinkPlccP97.ContinueLinkPlcc {
      // Null here means the success key has not been read yet.
      var _success: Boolean? = null
      while (true) {
        // The loop ends on any result other than 0, the position of success in RESPONSE_NAMES.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _success = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response where success never appeared reaches missingField, which throws instead of
      // returning a value.
      return ContinueLinkPlccP97.ContinueLinkPlcc(
        success = _success ?: missingField(reader, "success")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ContinueLinkPlccP97.ContinueLinkPlcc,
    ) {
      writer.name("success")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }
  }

  object Data : Adapter<ContinueLinkPlccP97.Data> {
    val RESPONSE_NAMES: List<String> = listOf("continueLinkPlcc")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ContinueLinkPlccP97.Data {
      var _continueLinkPlcc: ContinueLinkPlccP97.ContinueLinkPlcc? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null or missing continueLinkPlcc yields Data with a null field, whereas a present
          // object must still carry success.
          0 -> _continueLinkPlcc =
              ContinueLinkPlcc.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ContinueLinkPlccP97.Data(
        continueLinkPlcc = _continueLinkPlcc
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ContinueLinkPlccP97.Data,
    ) {
      writer.name("continueLinkPlcc")
      // Writes null for a null continueLinkPlcc; otherwise it writes the nested object with its
      // success key.
      ContinueLinkPlcc.obj(false).nullable().toJson(writer, customScalarAdapters, value.continueLinkPlcc)
    }
  }
}

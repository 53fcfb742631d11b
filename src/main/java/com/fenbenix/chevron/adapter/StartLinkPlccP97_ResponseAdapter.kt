/*
 * Converts the StartLinkPlccP97 operation's JSON response to and from its model. Data handles the
 * nullable startLinkPlcc field and delegates its object to StartLinkPlcc, which reads phones and
 * referenceNumber. Neither adapter rewinds, so obj(false) wraps the nested object without
 * buffering it.
 */
package com.fenbenix.chevron.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.StartLinkPlccP97

// region responseAdapters
public object StartLinkPlccP97_ResponseAdapter {
  public object Data : Adapter<StartLinkPlccP97.Data> {
    public val responseNames: List<String> = listOf("startLinkPlcc")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        StartLinkPlccP97.Data {
      var _startLinkPlcc: StartLinkPlccP97.StartLinkPlcc? = null
      loop@ while (true) {
        when (reader.selectName(responseNames)) {
          // A missing or null startLinkPlcc leaves the field null. obj(false) passes the object
          // straight to StartLinkPlcc.fromJson without buffering.
          0 -> _startLinkPlcc =
              StartLinkPlcc.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return StartLinkPlccP97.Data(
        startLinkPlcc = _startLinkPlcc
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: StartLinkPlccP97.Data
    ) {
      writer.name("startLinkPlcc")
      StartLinkPlcc.obj(false).nullable().toJson(writer,
          customScalarAdapters, value.startLinkPlcc)
    }
  }

  /**
   * Both fields are required. For {"phones":["p1","p2"],"referenceNumber":"r"}, the model gets a
   * two-item list and "r"; an object lacking either name throws through missingField.
   */
  public object StartLinkPlcc : Adapter<StartLinkPlccP97.StartLinkPlcc> {
    public val fieldNames: List<String> = listOf("phones", "referenceNumber")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        StartLinkPlccP97.StartLinkPlcc {
      var phones: List<String>? = null
      var referenceNumber: String? = null
      loop@ while (true) {
        when (reader.selectName(fieldNames)) {
          // StringAdapter.list() reads a JSON array of strings. An empty array gives an empty
          // list, which passes the required check because only null counts as missing.
          0 -> phones = StringAdapter.list().fromJson(reader,
              customScalarAdapters)
          1 -> referenceNumber = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return StartLinkPlccP97.StartLinkPlcc(
        phones = phones ?: missingField(reader, "phones"),
        referenceNumber = referenceNumber ?: missingField(reader, "referenceNumber")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: StartLinkPlccP97.StartLinkPlcc
    ) {
      writer.name("phones")
      // Writes both fields in fieldNames order, the same names fromJson looks for.
      StringAdapter.list().toJson(writer, customScalarAdapters, value.phones)
      writer.name("referenceNumber")
      StringAdapter.toJson(writer, customScalarAdapters, value.referenceNumber)
    }
  }
}
// endregion responseAdapters

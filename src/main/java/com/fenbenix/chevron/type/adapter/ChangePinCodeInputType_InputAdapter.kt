/*
 * Serializes ChangePinCodeInputType for sending to the server, writing oldPinCode then newPinCode
 * as string fields; deserializing is not supported.
 */
package com.fenbenix.chevron.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.type.ChangePinCodeInputType

object ChangePinCodeInputType_InputAdapter : Adapter<ChangePinCodeInputType> {
  /**
   * Reading an input type is a misuse, so fromJson always throws.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChangePinCodeInputType = throw
      IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ChangePinCodeInputType,
  ) {
    // Only name/value pairs are written here, so the writer must already have an object open.
    writer.name("oldPinCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.oldPinCode)
    writer.name("newPinCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.newPinCode)
  }
}

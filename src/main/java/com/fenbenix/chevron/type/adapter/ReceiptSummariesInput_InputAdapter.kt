/*
 * Serialises ReceiptSummariesInput, whose four fields are all optional, into request JSON in the
 * order start date, end date, limit, offset. Each field is written only when its Optional is
 * Present, so an input with every field Absent produces no fields at all. The date fields go
 * through the custom scalar adapter registered for DateTime, and the integers use the nullable Int
 * adapter.
 */
package com.fenbenix.chevron.type.adapter

import java.util.Date
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import com.fenbenix.chevron.type.DateTime
import com.fenbenix.chevron.type.ReceiptSummariesInput

public object ReceiptSummariesInput_InputAdapter : Adapter<ReceiptSummariesInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ReceiptSummariesInput {
    // Input objects are never read from responses, so this always throws.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ReceiptSummariesInput
  ) {
    if (value.receiptsStartDate is Optional.Present) {
      writer.name("receiptsStartDate")
      // The Date adapter is looked up from customScalarAdapters on each call, so the JSON form of
      // the date depends on what was registered for DateTime. nullable() allows Present(null) to
      // be written as JSON null.
      customScalarAdapters.responseAdapterFor<Date>(DateTime.type).nullable().present().toJson(writer,
          customScalarAdapters, value.receiptsStartDate)
    }

    if (value.receiptsEndDate is Optional.Present) {
      writer.name("receiptsEndDate")
      customScalarAdapters.responseAdapterFor<Date>(DateTime.type).nullable().present().toJson(writer,
          customScalarAdapters, value.receiptsEndDate)
    }

    // For example, limit Present(10) with offset Absent writes "limit":10 and leaves offset out
    // entirely, which is not the same as sending "offset":null.
    if (value.limit is Optional.Present) {
      writer.name("limit")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.limit)
    }

    if (value.offset is Optional.Present) {
      writer.name("offset")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.offset)
    }
  }
}

package com.fenbenix.chevron.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.type.CustomDateTime
import com.fenbenix.chevron.type.OfferActivityInput
import java.util.Date

object OfferActivityInput_InputAdapter : Adapter<OfferActivityInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OfferActivityInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OfferActivityInput,
  ) {
    writer.name("offerId")
    StringAdapter.toJson(writer, customScalarAdapters, value.offerId)
    writer.name("activityType")
    OfferActivityEventType_ResponseAdapter.toJson(writer, customScalarAdapters, value.activityType)
    // Needs a Date adapter registered under CustomDateTime.type in customScalarAdapters.
    writer.name("dateTime")
    customScalarAdapters.responseAdapterFor<Date>(CustomDateTime.type).toJson(writer, customScalarAdapters, value.dateTime)
  }
}

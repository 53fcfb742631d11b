package com.fenbenix.chevron.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.type.OfferActivitiesInput

object OfferActivitiesInput_InputAdapter : Adapter<OfferActivitiesInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OfferActivitiesInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OfferActivitiesInput,
  ) {
    writer.name("offerActivities")
    OfferActivityInput_InputAdapter.obj().list().toJson(writer, customScalarAdapters, value.offerActivities)
  }
}

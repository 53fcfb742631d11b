/*
 * Stand-in for the Apollo adapters library's DateAdapter (not served by the registries reachable here):
 * an ISO 8601 date-time string to and from java.util.Date, the CustomDateTime scalar of the app's documents.
 */
package com.apollographql.apollo.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import java.time.Instant
import java.time.OffsetDateTime
import java.util.Date

object DateAdapter : Adapter<Date> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Date =
        Date.from(OffsetDateTime.parse(reader.nextString()!!).toInstant())

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Date) {
        writer.value(Instant.ofEpochMilli(value.time).toString())
    }
}

package com.fenbenix.chevron.data.api

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.Date

/**
 * The backend's date scalars (Date, DateTime, CustomDateTime) as java.util.Date: ISO-8601 text, an
 * instant ("2024-03-05T10:15:30Z") or a day ("2024-03-05", taken at midnight UTC).
 */
object IsoDateAdapter : Adapter<Date> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Date {
        val text = reader.nextString()!!
        return Date.from(runCatching { Instant.parse(text) }.getOrElse { LocalDate.parse(text).atStartOfDay().toInstant(ZoneOffset.UTC) })
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Date) {
        writer.value(value.toInstant().toString())
    }
}

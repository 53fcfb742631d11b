/*
 * Maps the ApiOfferGroup fragment between JSON and its data class, and all three fields are
 * required. fromJson collects id, name and priority in whatever order the reader presents them. It
 * stops when selectName returns no index in the list, then checks each field. toJson emits the
 * fields as id, name, priority, without object delimiters, so it relies on the caller's
 * surrounding object.
 */
package com.fenbenix.chevron.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

public class ApiOfferGroupImpl_ResponseAdapter {
  public object ApiOfferGroup : Adapter<com.fenbenix.chevron.fragment.ApiOfferGroup> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "name",
      "priority",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fenbenix.chevron.fragment.ApiOfferGroup {
      var id: Int? = null
      var name: String? = null
      var priority: Int? = null
      while (true) {
        // Each index is the position in RESPONSE_NAMES, so reordering that list means renumbering
        // these branches. If a name appears twice, the later value overwrites the earlier one.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> priority = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Fields are checked in declaration order. If both id and priority are absent, the error
      // names "id", because missingField throws on the first null.
      return com.fenbenix.chevron.fragment.ApiOfferGroup(
        id = id ?: missingField(reader, "id")
        ,
        name = name ?: missingField(reader, "name")
        ,
        priority = priority ?: missingField(reader, "priority")
        ,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fenbenix.chevron.fragment.ApiOfferGroup,
    ) {
      writer.name("id")
      IntAdapter.toJson(writer, customScalarAdapters,
          value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters,
          value.name)
      writer.name("priority")
      IntAdapter.toJson(writer, customScalarAdapters,
          value.priority)
    }
  }
}

/*
 * Maps the activateOffer response to and from Data and its ActivatedOffer child, whose id is
 * required while title and subtext may be null. Data.fromJson passes the field's value to
 * ActivateOffer through obj(false).nullable(). A JSON null therefore yields a null activateOffer,
 * and an object is read as a stream without buffering, since ActivateOffer never rewinds. Both
 * toJson methods write their names in a fixed order.
 */
package com.fenbenix.chevron.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object ActivateOffer_ResponseAdapter {

  object Data : Adapter<com.fenbenix.chevron.ActivateOffer.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fenbenix.chevron.ActivateOffer.Data {
      var activateOffer: com.fenbenix.chevron.ActivateOffer.ActivatedOffer? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> activateOffer = ActivateOffer.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Unlike id, activateOffer may be absent or null, and either way the result holds null
      // rather than failing.
      return com.fenbenix.chevron.ActivateOffer.Data(
        activateOffer = activateOffer
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.fenbenix.chevron.ActivateOffer.Data) {
      writer.name("activateOffer")
      ActivateOffer.obj(false).nullable().toJson(writer, customScalarAdapters, value.activateOffer)
    }

    val RESPONSE_NAMES: List<String> = listOf("activateOffer")
  }

  object ActivateOffer : Adapter<com.fenbenix.chevron.ActivateOffer.ActivatedOffer> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fenbenix.chevron.ActivateOffer.ActivatedOffer {
      var id: String? = null
      var title: String? = null
      var subtext: String? = null
      // Indexes follow the order of RESPONSE_NAMES: 0 is id, 1 is title and 2 is subtext. Keys may
      // arrive in any order, and the loop stops at the first result outside those three.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> subtext = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Only id is checked. A missing id fails through missingField, while a missing title or
      // subtext simply stays null.
      return com.fenbenix.chevron.ActivateOffer.ActivatedOffer(
        id = id ?: missingField(reader, "id"),
        title = title,
        subtext = subtext
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.fenbenix.chevron.ActivateOffer.ActivatedOffer) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("subtext")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtext)
    }

    /**
     * Positions in this list must match the when branches in fromJson. Reordering it alone would
     * route values into the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "title", "subtext")
  }
}

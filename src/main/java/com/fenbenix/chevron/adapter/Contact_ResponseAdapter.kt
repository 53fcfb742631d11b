/*
 * Reads and writes the response of the Contact operation, whose only field is a nullable boolean
 * named contact. There is no nested object, so Data handles the field directly with
 * NullableBooleanAdapter.
 */
package com.fenbenix.chevron.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.Contact

class Contact_ResponseAdapter {
  object Data : Adapter<Contact.Data> {
    val RESPONSE_NAMES: List<String> = listOf("contact")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Contact.Data {
      // Stays null when the key is absent or holds JSON null. Neither case is an error, because
      // the field is optional.
      var _contact: Boolean? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableBooleanAdapter accepts JSON null as well as true or false, unlike the
          // BooleanAdapter used for required fields.
          0 -> _contact = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Contact.Data(
        contact = _contact
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Contact.Data,
    ) {
      writer.name("contact")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.contact)
    }
  }
}

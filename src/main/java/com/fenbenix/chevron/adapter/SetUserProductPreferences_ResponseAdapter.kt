/*
 * Converts the JSON response of SetUserProductPreferences to and from its Data type, which holds a
 * required list of SetProductInterest items. Data reads the setProductInterests array and passes
 * each element to SetProductInterest through a buffered obj wrapper. SetProductInterest first
 * picks out __typename, then rewinds so the ProductPreference fragment adapter can read the same
 * element. The two results are combined into one item. Writing puts __typename first and then lets
 * the fragment adapter add its fields.
 */
package com.fenbenix.chevron.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.SetUserProductPreferences
import com.fenbenix.chevron.fragment.ProductPreferenceImpl_ResponseAdapter

object SetUserProductPreferences_ResponseAdapter {
  object Data : Adapter<SetUserProductPreferences.Data> {
    val responseFieldNames = listOf("setProductInterests")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SetUserProductPreferences.Data {
      var _setProductInterests: List<SetUserProductPreferences.SetProductInterest>? = null
      while (true) {
        when (reader.selectName(responseFieldNames)) {
          // obj(true) buffers each element, and that buffering is what lets SetProductInterest
          // rewind the reader. list() reads a JSON array, so [] gives an empty list.
          0 -> _setProductInterests =
              SetProductInterest.obj(true).list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Unlike the boolean fields in the other adapters, this list is non-null. A response without
      // the setProductInterests key makes missingField throw.
      return SetUserProductPreferences.Data(
        setProductInterests = _setProductInterests ?: missingField(reader, "setProductInterests")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SetUserProductPreferences.Data
    ) {
      writer.name("setProductInterests")
      SetProductInterest.obj(true).list().toJson(writer, customScalarAdapters,
          value.setProductInterests)
    }
  }

  object SetProductInterest : Adapter<SetUserProductPreferences.SetProductInterest> {
    /**
     * Only __typename is matched in this pass; the fragment's keys are read by ProductPreference
     * after the rewind.
     */
    val responseFieldNames = listOf("__typename")

    override
        fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SetUserProductPreferences.SetProductInterest {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(responseFieldNames)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment fields are read from the same object again, so the reader is rewound first.
      reader.rewind()
      // Example: for an element {"__typename": "A", ...}, the loop stores "A", the rewind returns
      // to the element's start, and ProductPreference parses the whole element again.
      val _productPreference = ProductPreferenceImpl_ResponseAdapter.ProductPreference.fromJson(reader, customScalarAdapters)
      return SetUserProductPreferences.SetProductInterest(
        __typename = __typename ?: missingField(reader, "__typename"),
        productPreference = _productPreference
      )
    }

    override
        fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: SetUserProductPreferences.SetProductInterest
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields go into the same object right after __typename, mirroring how
      // reading splits one element between the two adapters.
      ProductPreferenceImpl_ResponseAdapter.ProductPreference.toJson(writer,
          customScalarAdapters, value.productPreference)
    }
  }
}

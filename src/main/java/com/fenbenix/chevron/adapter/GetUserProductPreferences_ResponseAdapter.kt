/*
 * Converts the product preferences query's JSON response to and from GetUserProductPreferences
 * models. Data requires a productInterests object, and that object requires an array under the
 * same key. Each array element is read twice: once for __typename, and again in full by the
 * ProductPreference fragment adapter after a rewind. The elements use obj(true) so they are
 * buffered and can be rewound. The outer object uses obj(false) without nullable(), so a JSON null
 * there is not accepted.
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
import com.fenbenix.chevron.GetUserProductPreferences
import com.fenbenix.chevron.fragment.ProductPreferenceImpl_ResponseAdapter

object GetUserProductPreferences_ResponseAdapter {

  object Data : Adapter<GetUserProductPreferences.Data> {
    /**
     * This key also appears in the nested object; each RESPONSE_NAMES list applies only while its
     * own object is being read.
     */
    val RESPONSE_NAMES = listOf<String>(
        "productInterests"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetUserProductPreferences.Data {
      var _productInterests: GetUserProductPreferences.ProductInterests? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _productInterests = ProductInterests.obj(false).fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      // The field is required at this level, so an absent key throws here instead of producing a
      // Data holding null.
      if (_productInterests == null) {
        missingField(reader, "productInterests")
      }
      return GetUserProductPreferences.Data(
        productInterests = _productInterests
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetUserProductPreferences.Data
    ) {
      writer.name("productInterests")
      ProductInterests.obj(false).toJson(writer,
          customScalarAdapters, value.productInterests)
    }
  }

  object ProductInterests : Adapter<GetUserProductPreferences.ProductInterests> {
    val RESPONSE_NAMES = listOf<String>(
        "productInterests"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetUserProductPreferences.ProductInterests {
      var _productInterests: List<GetUserProductPreferences.ProductInterest>? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each element so that ProductInterest.fromJson can rewind to that
          // element's start.
          0 -> _productInterests = ProductInterest.obj(true).list().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      // An empty array is accepted; only an absent key ends up here.
      if (_productInterests == null) {
        missingField(reader, "productInterests")
      }
      return GetUserProductPreferences.ProductInterests(
        productInterests = _productInterests
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetUserProductPreferences.ProductInterests
    ) {
      writer.name("productInterests")
      ProductInterest.obj(true).list().toJson(writer, customScalarAdapters,
          value.productInterests)
    }
  }

  object ProductInterest : Adapter<GetUserProductPreferences.ProductInterest> {
    val RESPONSE_NAMES = listOf<String>(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetUserProductPreferences.ProductInterest {
      var typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Only __typename is read in this first pass; the fragment adapter reads the element's
          // other fields after the rewind.
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Go back to the start of the object so the fragment adapter reads it in full.
      reader.rewind()
      // The fragment adapter parses the same buffered object from its first field, and the
      // __typename check below runs only if this parse succeeds.
      val productPreference = ProductPreferenceImpl_ResponseAdapter.ProductPreference.fromJson(
          reader, customScalarAdapters)
      if (typename == null) {
        missingField(reader, "__typename")
      }
      return GetUserProductPreferences.ProductInterest(
        productPreference = productPreference, __typename = typename
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetUserProductPreferences.ProductInterest
    ) {
      // __typename is written before the fragment's own fields, all inside the one object that the
      // obj(true) wrapper opens and closes.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ProductPreferenceImpl_ResponseAdapter.ProductPreference.toJson(writer, customScalarAdapters,
          value.productPreference)
    }
  }
}

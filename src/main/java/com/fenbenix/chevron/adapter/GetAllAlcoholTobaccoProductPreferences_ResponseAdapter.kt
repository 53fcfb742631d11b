/*
 * Converts the JSON data of the alcohol and tobacco preferences query to and from
 * GetAllAlcoholTobaccoProductPreferences.Data. Data reads two required lists, "alcohol" and
 * "tobacco", and passes each element to Alcohol or Tobacco through a buffered object adapter. Each
 * element adapter reads the object twice. The first pass picks out __typename, then the reader
 * rewinds so that ProductPreferenceImpl_ResponseAdapter.ProductPreference can read its own fields
 * from the same object. Writing follows the same shape: __typename first, then the fragment's
 * fields in the same object.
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
import com.fenbenix.chevron.GetAllAlcoholTobaccoProductPreferences
import com.fenbenix.chevron.fragment.ProductPreferenceImpl_ResponseAdapter

object GetAllAlcoholTobaccoProductPreferences_ResponseAdapter {
  /**
   * @return [GetAllAlcoholTobaccoProductPreferences.Data]
   */
  object Data : Adapter<GetAllAlcoholTobaccoProductPreferences.Data> {
    /**
     * selectName returns the index into this list, so "alcohol" goes to branch 0 and "tobacco" to
     * branch 1; if the entries are reordered, the when branches must be reordered too.
     */
    val RESPONSE_FIELDS: List<String> = listOf(
      "alcohol",
      "tobacco",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetAllAlcoholTobaccoProductPreferences.Data {
      // Null here means the field has not been seen yet. A present but empty array such as []
      // gives an empty list rather than null, so it passes the missingField check.
      var alcohol: List<GetAllAlcoholTobaccoProductPreferences.Alcohol>? = null
      var tobacco: List<GetAllAlcoholTobaccoProductPreferences.Tobacco>? = null
      // Fields may arrive in any order; the else branch ends the loop once selectName reports no
      // further listed field.
      while (true) {
        when (reader.selectName(RESPONSE_FIELDS)) {
          // obj(true) buffers each element, and that buffering is what allows Alcohol.fromJson to
          // rewind to the element's start.
          0 -> alcohol = Alcohol.obj(true).list().fromJson(reader, customScalarAdapters)
          1 -> tobacco = Tobacco.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If either list was never seen, missingField throws and names the absent field.
      return GetAllAlcoholTobaccoProductPreferences.Data(
        alcohol = alcohol ?: missingField(reader, "alcohol"),
        tobacco = tobacco ?: missingField(reader, "tobacco")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: GetAllAlcoholTobaccoProductPreferences.Data) {
      writer.name("alcohol")
      Alcohol.obj(true).list().toJson(writer, customScalarAdapters, value.alcohol)
      writer.name("tobacco")
      Tobacco.obj(true).list().toJson(writer, customScalarAdapters, value.tobacco)
    }
  }

  /**
   * @return [GetAllAlcoholTobaccoProductPreferences.Alcohol]
   */
  object Alcohol : Adapter<GetAllAlcoholTobaccoProductPreferences.Alcohol> {
    val RESPONSE_FIELDS: List<String> = listOf(
      "__typename",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetAllAlcoholTobaccoProductPreferences.Alcohol {
      // This value is checked only after the fragment pass, so a missing __typename throws after
      // the object has been read twice.
      var typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_FIELDS)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment fields
      reader.rewind()
      // The rewind must come first; otherwise the fragment adapter would begin after the fields
      // the loop already consumed.
      val productPreference =
          ProductPreferenceImpl_ResponseAdapter.ProductPreference.fromJson(reader,
          customScalarAdapters)
      return GetAllAlcoholTobaccoProductPreferences.Alcohol(
        __typename = typename ?: missingField(reader, "__typename"),
        productPreference = productPreference
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: GetAllAlcoholTobaccoProductPreferences.Alcohol) {
      // Both __typename and the fragment's fields go into one JSON object, which matches the shape
      // fromJson reads.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ProductPreferenceImpl_ResponseAdapter.ProductPreference.toJson(writer,
          customScalarAdapters, value.productPreference)
    }
  }

  /**
   * @return [GetAllAlcoholTobaccoProductPreferences.Tobacco]
   */
  object Tobacco : Adapter<GetAllAlcoholTobaccoProductPreferences.Tobacco> {
    val RESPONSE_FIELDS: List<String> = listOf(
      "__typename",
    )

    /**
     * This is the same two-pass read as Alcohol.fromJson, and it depends on Data wrapping this
     * adapter with obj(true).
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetAllAlcoholTobaccoProductPreferences.Tobacco {
      var typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_FIELDS)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment fields
      reader.rewind()
      val productPreference =
          ProductPreferenceImpl_ResponseAdapter.ProductPreference.fromJson(reader,
          customScalarAdapters)
      return GetAllAlcoholTobaccoProductPreferences.Tobacco(
        __typename = typename ?: missingField(reader, "__typename"),
        productPreference = productPreference
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: GetAllAlcoholTobaccoProductPreferences.Tobacco) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ProductPreferenceImpl_ResponseAdapter.ProductPreference.toJson(writer,
          customScalarAdapters, value.productPreference)
    }
  }
}

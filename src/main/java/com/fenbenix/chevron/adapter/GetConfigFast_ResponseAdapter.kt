/*
 * Converts the GetConfigFast query's JSON response to its Kotlin model and back. Data reads
 * configuration and discountConfig, both optional, and passes each to its own adapter. Each of
 * these adapters reads __typename, rewinds the reader and passes the same object to a fragment
 * adapter, so each model pairs the type name with the parsed fragment. On output, each adapter
 * writes __typename and then lets the fragment adapter fill in the rest of the same object.
 */
package com.fenbenix.chevron.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.GetConfigFast
import com.fenbenix.chevron.fragment.ApiConfiguration
import com.fenbenix.chevron.fragment.ApiConfigurationImpl_ResponseAdapter
import com.fenbenix.chevron.fragment.ApiDiscountSettings
import com.fenbenix.chevron.fragment.ApiDiscountSettingsImpl_ResponseAdapter

public object GetConfigFast_ResponseAdapter {
  public object Configuration : Adapter<GetConfigFast.Configuration> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetConfigFast.Configuration {
      var __typename: String? = null
      // The loop runs while selectName returns 0. A repeated __typename keeps the last value, and
      // the remaining keys are parsed by the fragment adapter after the rewind.
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        __typename = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      // Rewind so the fragment adapter reads the same object from its start
      reader.rewind()
      val configurationFragment: ApiConfiguration = ApiConfigurationImpl_ResponseAdapter.ApiConfiguration.fromJson(reader, customScalarAdapters)
      // If __typename was never seen, missingField throws instead of building the model.
      return GetConfigFast.Configuration(
        __typename = __typename ?: missingField(reader, "__typename"),
        apiConfiguration = configurationFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetConfigFast.Configuration,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment adapter writes its fields into the object that already holds __typename, so
      // no name is written before it.
      ApiConfigurationImpl_ResponseAdapter.ApiConfiguration.toJson(writer, customScalarAdapters, value.apiConfiguration)
    }

    public val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  public object DiscountConfig : Adapter<GetConfigFast.DiscountConfig> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetConfigFast.DiscountConfig {
      var __typename: String? = null
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        __typename = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      // Rewind so the fragment adapter reads the same object from its start
      reader.rewind()
      // Same steps as Configuration, with the discount settings fragment in place of the
      // configuration fragment.
      val discountSettingsFragment: ApiDiscountSettings =
          ApiDiscountSettingsImpl_ResponseAdapter.ApiDiscountSettings.fromJson(reader, customScalarAdapters)
      return GetConfigFast.DiscountConfig(
        __typename = __typename ?: missingField(reader, "__typename"),
        apiDiscountSettings = discountSettingsFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetConfigFast.DiscountConfig,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ApiDiscountSettingsImpl_ResponseAdapter.ApiDiscountSettings.toJson(writer, customScalarAdapters,
          value.apiDiscountSettings)
    }

    public val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  public object Data : Adapter<GetConfigFast.Data> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetConfigFast.Data {
      // Each stays null when its key is absent or JSON null, so Data can be built with either one,
      // or both, missing.
      var _configuration: GetConfigFast.Configuration? = null
      var _discountConfig: GetConfigFast.DiscountConfig? = null
      // Index 0 is configuration and 1 is discountConfig, following RESPONSE_NAMES; any other
      // result from selectName ends the loop.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) gives each adapter a buffered reader, which its rewind call needs in order
          // to replay the object for the fragment adapter.
          0 -> _configuration = Configuration.obj(true).nullable().fromJson(reader, customScalarAdapters)
          1 -> _discountConfig = DiscountConfig.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return GetConfigFast.Data(
        configuration = _configuration,
        discountConfig = _discountConfig
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetConfigFast.Data,
    ) {
      // Keys are written in RESPONSE_NAMES order, with JSON null written for a null field.
      writer.name("configuration")
      Configuration.obj(true).nullable().toJson(writer, customScalarAdapters, value.configuration)

      writer.name("discountConfig")
      DiscountConfig.obj(true).nullable().toJson(writer, customScalarAdapters, value.discountConfig)
    }

    /**
     * Reordering this list would change which when branch each key takes in fromJson.
     */
    public val RESPONSE_NAMES: List<String> = listOf("configuration", "discountConfig")
  }
}

/*
 * Converts the GetConfig response between JSON and GetConfig model objects. Data reads the four
 * top-level fields, configuration, discountConfig, checkpoints and features, each through its
 * nested adapter wrapped with obj(true) and nullable(). A JSON null yields null, and the nested
 * object is buffered before the nested adapter sees it. Each nested adapter first scans that
 * buffered object for __typename, then rewinds and hands the whole object to a fragment adapter,
 * pairing both results in one model. Writing goes the other way: __typename comes first, then the
 * fragment adapter adds its own fields to the same open object.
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
import com.fenbenix.chevron.GetConfig
import com.fenbenix.chevron.fragment.ApiConfigurationImpl_ResponseAdapter
import com.fenbenix.chevron.fragment.ApiDiscountCheckpointsImpl_ResponseAdapter
import com.fenbenix.chevron.fragment.ApiDiscountSettingsImpl_ResponseAdapter
import com.fenbenix.chevron.fragment.ApiFeaturesImpl_ResponseAdapter

class GetConfig_ResponseAdapter {
  object Checkpoints : Adapter<GetConfig.Checkpoints> {
    /**
     * The index of a name in this list is what selectName returns, so the 0 branch below must stay
     * aligned with "__typename"; keys not in the list are skipped by the reader.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetConfig.Checkpoints {
      var __typename: String? = null

      // The loop ends when selectName stops returning a listed index, which happens at the end of
      // the object; if __typename appears twice, the later value wins.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // the fragment adapter reads the same object again from its start
      reader.rewind()
      // This needs a reader that can rewind, and Data provides one by wrapping this adapter in
      // obj(true), which buffers the object first.
      val checkpointsFragment = ApiDiscountCheckpointsImpl_ResponseAdapter.ApiDiscountCheckpoints.fromJson(reader, customScalarAdapters)

      // The fragment is parsed before __typename is checked, so an object without __typename still
      // goes through the fragment adapter and only then fails in missingField, which throws.
      return GetConfig.Checkpoints(
        __typename = __typename ?: missingField(reader, "__typename"),
        apiDiscountCheckpoints = checkpointsFragment
      )
    }

    /**
     * The obj wrapper in Data opens and closes the JSON object around this call, so the fragment's
     * fields land beside __typename rather than in a nested object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetConfig.Checkpoints) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ApiDiscountCheckpointsImpl_ResponseAdapter.ApiDiscountCheckpoints.toJson(writer, customScalarAdapters, value.apiDiscountCheckpoints)
    }
  }

  /**
   * Same read-twice shape as Checkpoints, with the ApiConfiguration fragment as the second reader
   * of the object.
   */
  object Configuration : Adapter<GetConfig.Configuration> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetConfig.Configuration {
      var __typename: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // the fragment adapter reads the same object again from its start
      reader.rewind()
      val configurationFragment = ApiConfigurationImpl_ResponseAdapter.ApiConfiguration.fromJson(reader, customScalarAdapters)

      return GetConfig.Configuration(
        __typename = __typename ?: missingField(reader, "__typename"),
        apiConfiguration = configurationFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetConfig.Configuration) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ApiConfigurationImpl_ResponseAdapter.ApiConfiguration.toJson(writer, customScalarAdapters, value.apiConfiguration)
    }
  }

  /**
   * Every field of the model is nullable, so a response that omits a key or sends null leaves that
   * property null instead of failing.
   */
  object Data : Adapter<GetConfig.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "configuration",
      "discountConfig",
      "checkpoints",
      "features"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetConfig.Data {
      var configuration: GetConfig.Configuration? = null
      var discountConfig: GetConfig.DiscountConfig? = null
      var checkpoints: GetConfig.Checkpoints? = null
      var features: GetConfig.Features? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() returns null for a JSON null without calling the wrapped adapter; obj(true)
          // buffers a non-null object so the nested adapter can rewind it.
          0 -> configuration = Configuration.obj(true).nullable().fromJson(reader, customScalarAdapters)
          1 -> discountConfig = DiscountConfig.obj(true).nullable().fromJson(reader, customScalarAdapters)
          2 -> checkpoints = Checkpoints.obj(true).nullable().fromJson(reader, customScalarAdapters)
          3 -> features = Features.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetConfig.Data(
        configuration = configuration,
        discountConfig = discountConfig,
        checkpoints = checkpoints,
        features = features
      )
    }

    /**
     * All four names are always written, with an explicit null when a property is null, so null
     * and absent both read back as null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetConfig.Data) {
      writer.name("configuration")
      Configuration.obj(true).nullable().toJson(writer, customScalarAdapters, value.configuration)

      writer.name("discountConfig")
      DiscountConfig.obj(true).nullable().toJson(writer, customScalarAdapters, value.discountConfig)

      writer.name("checkpoints")
      Checkpoints.obj(true).nullable().toJson(writer, customScalarAdapters, value.checkpoints)

      writer.name("features")
      Features.obj(true).nullable().toJson(writer, customScalarAdapters, value.features)
    }
  }

  /**
   * Mirrors Checkpoints, pairing __typename with the ApiDiscountSettings fragment parsed from the
   * same buffered object.
   */
  object DiscountConfig : Adapter<GetConfig.DiscountConfig> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetConfig.DiscountConfig {
      var __typename: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // the fragment adapter reads the same object again from its start
      reader.rewind()
      val discountSettingsFragment = ApiDiscountSettingsImpl_ResponseAdapter.ApiDiscountSettings.fromJson(reader, customScalarAdapters)

      return GetConfig.DiscountConfig(
        __typename = __typename ?: missingField(reader, "__typename"),
        apiDiscountSettings = discountSettingsFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetConfig.DiscountConfig) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ApiDiscountSettingsImpl_ResponseAdapter.ApiDiscountSettings.toJson(writer, customScalarAdapters, value.apiDiscountSettings)
    }
  }

  /**
   * Mirrors Checkpoints, pairing __typename with the ApiFeatures fragment.
   */
  object Features : Adapter<GetConfig.Features> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetConfig.Features {
      var __typename: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // the fragment adapter reads the same object again from its start
      reader.rewind()
      val featuresFragment = ApiFeaturesImpl_ResponseAdapter.ApiFeatures.fromJson(reader, customScalarAdapters)

      return GetConfig.Features(
        __typename = __typename ?: missingField(reader, "__typename"),
        apiFeatures = featuresFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetConfig.Features) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ApiFeaturesImpl_ResponseAdapter.ApiFeatures.toJson(writer, customScalarAdapters, value.apiFeatures)
    }
  }
}

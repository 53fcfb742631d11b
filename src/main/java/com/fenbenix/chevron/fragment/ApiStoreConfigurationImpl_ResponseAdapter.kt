/*
 * Converts between a JSON response object and the ApiStoreConfiguration fragment data through
 * Apollo's Adapter interface. fromJson reads name/value pairs, matching each name against
 * RESPONSE_NAMES, and then requires both fields to have been seen. toJson writes the same two
 * fields in a fixed order. List elements are handled by StoreFeatureFilter_ResponseAdapter and the
 * integer by IntAdapter.
 */
package com.fenbenix.chevron.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.fenbenix.chevron.type.StoreFeatureFilter
import com.fenbenix.chevron.type.adapter.StoreFeatureFilter_ResponseAdapter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RedundantVisibilityModifier", "RedundantUnitReturnType", "IncorrectFormatting",
    "DEPRECATION", "ImplicitNullableNothingType")
object ApiStoreConfigurationImpl_ResponseAdapter {
  object ApiStoreConfiguration : Adapter<com.fenbenix.chevron.fragment.ApiStoreConfiguration> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fenbenix.chevron.fragment.ApiStoreConfiguration {
      // Null means the field has not been read yet, which is what the checks after the loop test.
      var disabledFilters: List<StoreFeatureFilter>? = null
      var requestThresholdInMilliseconds: Int? = null

      while(true) {
        // selectName gives the index into RESPONSE_NAMES, so 0 is "disabledFilters" and 1 is
        // "requestThresholdInMilliseconds"; any other result ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> disabledFilters = StoreFeatureFilter_ResponseAdapter.list().fromJson(reader, customScalarAdapters)
          1 -> requestThresholdInMilliseconds = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A required field that never appeared is reported through missingField instead of being
      // passed to the constructor as null.
      if (disabledFilters == null) {
        missingField(reader, "disabledFilters")
      }
      if (requestThresholdInMilliseconds == null) {
        missingField(reader, "requestThresholdInMilliseconds")
      }
      return com.fenbenix.chevron.fragment.ApiStoreConfiguration(
        disabledFilters = disabledFilters,
        requestThresholdInMilliseconds = requestThresholdInMilliseconds
      )
    }

    /**
     * Writes only name/value pairs with no beginObject or endObject, so the caller must open and
     * close the enclosing object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fenbenix.chevron.fragment.ApiStoreConfiguration
    ) {
      writer.name("disabledFilters")
      StoreFeatureFilter_ResponseAdapter.list().toJson(writer, customScalarAdapters, value.disabledFilters)
      writer.name("requestThresholdInMilliseconds")
      IntAdapter.toJson(writer, customScalarAdapters, value.requestThresholdInMilliseconds)
    }

    /**
     * The order of these names must match the indices handled in fromJson's when branches.
     */
    private val RESPONSE_NAMES = listOf<String>(
      "disabledFilters",
      "requestThresholdInMilliseconds"
    )
  }
}

/*
 * Converts the VerifyPin response between JSON and VerifyPin.Data, whose single field
 * verifyPinCode is a nullable boolean read and written through NullableBooleanAdapter.
 */
package com.fenbenix.chevron.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.VerifyPin

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RedundantVisibilityModifier", "RedundantUnitReturnType", "RemoveRedundantQualifierName",
    "UnusedImport", "ReplaceArrayOfWithLiteral", "UnnecessaryVariable",
    "SpellCheckingInspection")
class VerifyPin_ResponseAdapter {
  /**
   * @see [VerifyPin.Data]
   */
  public object Data : Adapter<VerifyPin.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("verifyPinCode")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        VerifyPin.Data {
      var _verifyPinCode: Boolean? = null
      // selectName returns 0 for verifyPinCode, skips any other key, and returns -1 at the end of
      // the object, which breaks the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _verifyPinCode = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // There is no missingField check, so an absent key and a JSON null both give verifyPinCode =
      // null.
      return VerifyPin.Data(
        verifyPinCode = _verifyPinCode
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: VerifyPin.Data
    ) {
      writer.name("verifyPinCode")
      // The key is always written, so a null value is emitted as a JSON null rather than left out.
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.verifyPinCode)
    }
  }
}

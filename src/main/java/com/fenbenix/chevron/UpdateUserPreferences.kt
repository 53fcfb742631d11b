/*
 * Describes the GraphQL mutation that sends a UserPreferencesInputType and reads back only a
 * Boolean. serializeVariables writes the input object under "input", and adapter() parses the
 * reply into Data. The selection is a single scalar, so no nested result classes exist.
 */
package com.fenbenix.chevron

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.adapter.UpdateUserPreferences_ResponseAdapter
import com.fenbenix.chevron.type.UserPreferencesInputType
import com.fenbenix.chevron.type.adapter.UserPreferencesInputType_InputAdapter

data class UpdateUserPreferences(
  val input: UserPreferencesInputType
) : Mutation<UpdateUserPreferences.Data> {
  override fun id(): String = OPERATION_ID
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = com.fenbenix.chevron.type.Mutation.type).build()

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("input")
    UserPreferencesInputType_InputAdapter.obj(false).toJson(writer, customScalarAdapters, input)
  }

  override fun adapter(): ObjectAdapter<Data> = UpdateUserPreferences_ResponseAdapter.Data.obj(false)

  /**
   * The Boolean is nullable, so a caller must handle three cases: true, false, and null when the
   * response carries null for the field.
   */
  data class Data(
    val setUserPreferences: Boolean?
  ) : Mutation.Data

  companion object {
    val OPERATION_DOCUMENT: String =
        "mutation UpdateUserPreferences(\$input: UserPreferencesInputType!) { setUserPreferences(input: \$input) }"

    /**
     * id() returns this fixed string, which does not change when OPERATION_DOCUMENT is edited, so
     * the two must be kept in step by hand.
     */
    val OPERATION_ID: String =
        "6c45f3700d96e5e3eb9b3ea51bff9658aabdd00c25d70fa845fa66f17f0bf4fa"

    val OPERATION_NAME: String = "UpdateUserPreferences"
  }
}

/*
 * Sends the AcceptAgreements GraphQL mutation with two required booleans, one for the privacy
 * policy and one for the terms. The client takes the operation text, name and id from the
 * companion constants. It calls serializeVariables to write both flags under the variable names
 * the text declares. AcceptAgreements_ResponseAdapter then decodes the reply into Data, whose one
 * flag mirrors the acceptAgreements field.
 */
package com.fenbenix.chevron

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.adapter.AcceptAgreements_ResponseAdapter

@Suppress("PropertyName")
data class AcceptAgreements(
  val privacyPolicy: Boolean,
  val termsAndConditions: Boolean
) : Mutation<AcceptAgreements.Data> {
  override fun id(): String = OPERATION_ID
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = com.fenbenix.chevron.type.Mutation.type).build()

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Each key written here must match a $-variable in OPERATION_DOCUMENT. Both are declared
   * Boolean!, so both are always written, in the same order as declared.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("privacyPolicy")
    BooleanAdapter.toJson(writer, customScalarAdapters, privacyPolicy)
    writer.name("termsAndConditions")
    BooleanAdapter.toJson(writer, customScalarAdapters, termsAndConditions)
  }

  override fun adapter(): ObjectAdapter<Data> =
      AcceptAgreements_ResponseAdapter.Data.obj(false)

  data class Data(
    val acceptAgreements: Boolean
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String =
        "bb207c7abcfcd6f45009e7ab1d0df7769428cacd41f3b8cf21bda023991162b7"

    /**
     * ${'$'} yields a literal dollar sign, so Kotlin does not treat the GraphQL variables as
     * string templates.
     */
    const val OPERATION_DOCUMENT: String =
        "mutation AcceptAgreements(${'$'}privacyPolicy: Boolean!, ${'$'}termsAndConditions: Boolean!) { acceptAgreements(privacyPolicy: ${'$'}privacyPolicy, termsAndConditions: ${'$'}termsAndConditions) }"

    const val OPERATION_NAME: String = "AcceptAgreements"
  }
}

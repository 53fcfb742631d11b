package com.fenbenix.chevron

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.adapter.Contact_ResponseAdapter
import com.fenbenix.chevron.type.ContactInput
import com.fenbenix.chevron.type.adapter.ContactInput_InputAdapter

data class Contact(
  val input: ContactInput,
) : Mutation<Contact.Data> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The key must match the $input variable, typed ContactInput!, in OPERATION_DOCUMENT.
    writer.name("input")
    ContactInput_InputAdapter.obj(false).toJson(writer, customScalarAdapters, input)
  }

  override fun adapter(): ObjectAdapter<Data> = Contact_ResponseAdapter.Data.obj(false)

  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = com.fenbenix.chevron.type.Mutation.type).build()

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * contact is nullable, so a null result must be handled separately from false.
   */
  data class Data(
    val contact: Boolean?,
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String = "aec342b26e9bb913ee9443ee90cdebed9048fea54f2c041a93d2fe01d1e3aa8a"

    val OPERATION_NAME: String = "Contact"

    val OPERATION_DOCUMENT: String =
        "mutation Contact(${'$'}input: ContactInput!) { contact(input: ${'$'}input) }"
  }
}

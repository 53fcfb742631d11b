/*
 * Describes the GraphQL mutation that sends an UpdateProfileInput and reads back the edited
 * profile. A caller gets the variables written by serializeVariables, sends them with document()
 * or id() and name(), then parses the reply through adapter() into Data. In Data, a nullable
 * updateProfile wraps a nullable Profile. Instances are immutable, and the companion strings are
 * shared by all of them.
 */
package com.fenbenix.chevron

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.adapter.UpdateProfile_ResponseAdapter
import com.fenbenix.chevron.type.UpdateProfileInput
import com.fenbenix.chevron.type.adapter.UpdateProfileInput_InputAdapter
import java.util.Date

data class UpdateProfile(
  val input: UpdateProfileInput
) : Mutation<UpdateProfile.Data> {
  override fun id(): String = OPERATION_ID
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = com.fenbenix.chevron.type.Mutation.type).build()

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("input")
    // The key written just before must match the $input variable declared in OPERATION_DOCUMENT,
    // or the server gets no value for it.
    UpdateProfileInput_InputAdapter.obj(false).toJson(writer, customScalarAdapters, input)
  }

  override fun adapter(): ObjectAdapter<Data> = UpdateProfile_ResponseAdapter.Data.obj(false)

  data class Data(
    val updateProfile: ProfileContainer?
  ) : Mutation.Data

  data class ProfileContainer(
    val profile: Profile?
  ) {
    // Printed under the name of the response field it holds.
    override fun toString(): String = "UpdateProfile(profile=$profile)"
  }

  /**
   * Names follow the selection set in OPERATION_DOCUMENT; only zipCode and birthDate are nullable,
   * and birthDate is held as a Date, not as a string.
   */
  data class Profile(
    val firstName: String,
    val lastName: String,
    val email: String,
    val zipCode: String?,
    val birthDate: Date?,
    val id: String
  )

  companion object {
    val OPERATION_DOCUMENT: String =
        "mutation UpdateProfile(\$input: UpdateProfileInput!) { updateProfile(input: \$input) { profile { firstName lastName email zipCode birthDate id } } }"

    val OPERATION_ID: String =
        "c75081da51752dba77d22fade4db67c724023781533824df6fd2372de0d4e7f0"

    val OPERATION_NAME: String = "UpdateProfile"
  }
}

/*
 * Converts the JSON response of the updateProfile mutation to and from the generated UpdateProfile
 * model classes, using one adapter object for each nesting level. Reading goes from Data to the
 * UpdateProfile adapter for the container, then to Profile for the leaf fields, and writing
 * follows the same chain. Each fromJson collects values in local variables while looping over
 * selectName results and builds the model after the loop. Nullable fields stay null when absent,
 * while required fields go through missingField.
 */
package com.fenbenix.chevron.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.type.CustomDateTime
import java.util.Date

/**
 * Model types are written with full package names because inside this class the simple name
 * UpdateProfile resolves to the nested adapter object, not the operation class.
 */
public class UpdateProfile_ResponseAdapter {
  public object Data : Adapter<com.fenbenix.chevron.UpdateProfile.Data> {
    /**
     * selectName returns a position in this list, so each index in the when below must keep
     * matching this order.
     */
    public val RESPONSE_NAMES: List<String> = listOf("updateProfile")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fenbenix.chevron.UpdateProfile.Data {
      var _updateProfile: com.fenbenix.chevron.UpdateProfile.ProfileContainer? = null

      // The loop ends once selectName returns no index from the list, and a repeated key
      // overwrites the earlier value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // UpdateProfile here is the adapter object below; obj(false) handles the enclosing JSON
          // object, and nullable() turns a JSON null into a null container.
          0 -> _updateProfile =
              UpdateProfile.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fenbenix.chevron.UpdateProfile.Data(
        updateProfile = _updateProfile
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fenbenix.chevron.UpdateProfile.Data
    ) {
      writer.name("updateProfile")
      UpdateProfile.obj(false).nullable().toJson(writer,
          customScalarAdapters, value.updateProfile)
    }
  }

  public object Profile : Adapter<com.fenbenix.chevron.UpdateProfile.Profile> {
    /**
     * Indexes 0 to 5 in the when below follow this order, so inserting a name shifts every later
     * branch.
     */
    public val RESPONSE_NAMES: List<String> =
        listOf("firstName", "lastName", "email", "zipCode", "birthDate", "id")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fenbenix.chevron.UpdateProfile.Profile {
      var _firstName: String? = null
      var _lastName: String? = null
      var _email: String? = null
      var _zipCode: String? = null
      var _birthDate: Date? = null
      var _id: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _firstName = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _lastName = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _email = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _zipCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The Date comes from whatever adapter was registered for the CustomDateTime scalar, so
          // the conversion depends on client setup, and nullable() allows a JSON null.
          4 -> _birthDate =
              customScalarAdapters.responseAdapterFor<Date>(CustomDateTime.type).nullable().fromJson(reader, customScalarAdapters)
          5 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // firstName, lastName, email and id are required: if the loop finished without one of them,
      // missingField throws naming that field. For example, a response holding only firstName and
      // id fails on lastName, while zipCode and birthDate may stay null.
      return com.fenbenix.chevron.UpdateProfile.Profile(
        firstName = _firstName ?: missingField(reader, "firstName"),
        lastName = _lastName ?: missingField(reader, "lastName"),
        email = _email ?: missingField(reader, "email"),
        zipCode = _zipCode,
        birthDate = _birthDate,
        id = _id ?: missingField(reader, "id")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fenbenix.chevron.UpdateProfile.Profile
    ) {
      // All six fields are written, null ones included, in RESPONSE_NAMES order, and the nullable
      // adapters emit JSON null for missing values.
      writer.name("firstName")
      StringAdapter.toJson(writer, customScalarAdapters, value.firstName)
      writer.name("lastName")
      StringAdapter.toJson(writer, customScalarAdapters, value.lastName)
      writer.name("email")
      StringAdapter.toJson(writer, customScalarAdapters, value.email)
      writer.name("zipCode")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.zipCode)
      writer.name("birthDate")
      customScalarAdapters.responseAdapterFor<Date>(CustomDateTime.type).nullable().toJson(writer,
          customScalarAdapters, value.birthDate)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  public object UpdateProfile : Adapter<com.fenbenix.chevron.UpdateProfile.ProfileContainer> {
    public val RESPONSE_NAMES: List<String> = listOf("profile")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fenbenix.chevron.UpdateProfile.ProfileContainer {
      var _profile: com.fenbenix.chevron.UpdateProfile.Profile? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null for profile yields a container whose profile is null rather than an error.
          0 -> _profile = Profile.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fenbenix.chevron.UpdateProfile.ProfileContainer(
        profile = _profile
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fenbenix.chevron.UpdateProfile.ProfileContainer
    ) {
      writer.name("profile")
      Profile.obj(false).nullable().toJson(writer,
          customScalarAdapters, value.profile)
    }
  }
}

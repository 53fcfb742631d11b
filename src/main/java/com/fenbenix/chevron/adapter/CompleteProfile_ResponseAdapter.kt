/*
 * Converts the CompleteProfile operation's JSON response to and from Kotlin objects for the Apollo
 * client. Data reads the top-level completeProfile key and passes its value to the CompleteProfile
 * adapter through obj(false).nullable(). That wrapper consumes the nested object's braces and
 * turns a JSON null into a Kotlin null. CompleteProfile then reads its one required success
 * boolean. Writing follows the same path in reverse, and each adapter emits only names and values
 * inside an object its caller opens.
 */
package com.fenbenix.chevron.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

class CompleteProfile_ResponseAdapter {
  object CompleteProfile : Adapter<com.fenbenix.chevron.CompleteProfile.CompleteProfile> {
    val RESPONSE_NAMES: List<String> = listOf("success")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fenbenix.chevron.CompleteProfile.CompleteProfile {
      // Starts as null so that, after the loop, an absent success key can be told apart from a
      // false value.
      var _success: Boolean? = null
      while(true) {
        // selectName gives the index of a key from RESPONSE_NAMES. Index 0 is success, and any
        // other result ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _success = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField throws, so a response without success fails here instead of producing an
      // object with an invented value.
      return com.fenbenix.chevron.CompleteProfile.CompleteProfile(
        success = _success ?: missingField(reader, "success")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fenbenix.chevron.CompleteProfile.CompleteProfile,
    ) {
      writer.name("success")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }
  }

  object Data : Adapter<com.fenbenix.chevron.CompleteProfile.Data> {
    val RESPONSE_NAMES: List<String> = listOf("completeProfile")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fenbenix.chevron.CompleteProfile.Data {
      var _completeProfile: com.fenbenix.chevron.CompleteProfile.CompleteProfile? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Unlike success, completeProfile may be absent or null, and either case leaves the
          // field null without raising an error.
          0 -> _completeProfile =
              CompleteProfile.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fenbenix.chevron.CompleteProfile.Data(
        completeProfile = _completeProfile
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fenbenix.chevron.CompleteProfile.Data,
    ) {
      writer.name("completeProfile")
      CompleteProfile.obj(false).nullable().toJson(writer, customScalarAdapters, value.completeProfile)
    }
  }
}

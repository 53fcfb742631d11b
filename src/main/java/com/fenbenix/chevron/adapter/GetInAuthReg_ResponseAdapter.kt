package com.fenbenix.chevron.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.GetInAuthReg

class GetInAuthReg_ResponseAdapter {
  object Data : Adapter<GetInAuthReg.Data> {
    val RESPONSE_NAMES: List<String> = listOf("inAuthRegister")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetInAuthReg.Data {
      var _inAuthRegister: GetInAuthReg.InAuthRegister? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _inAuthRegister = InAuthRegister.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetInAuthReg.Data(
        inAuthRegister = _inAuthRegister
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetInAuthReg.Data) {
      writer.name("inAuthRegister")
      InAuthRegister.obj().nullable().toJson(writer, customScalarAdapters, value.inAuthRegister)
    }
  }

  object InAuthRegister : Adapter<GetInAuthReg.InAuthRegister> {
    val RESPONSE_NAMES: List<String> = listOf("inAuthPayload")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetInAuthReg.InAuthRegister {
      var _inAuthPayload: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _inAuthPayload = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetInAuthReg.InAuthRegister(
        inAuthPayload = _inAuthPayload ?: missingField(reader, "inAuthPayload")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetInAuthReg.InAuthRegister) {
      writer.name("inAuthPayload")
      StringAdapter.toJson(writer, customScalarAdapters, value.inAuthPayload)
    }
  }
}

/*
 * Converts the JSON response of the SendOtp operation to and from SendOtp.Data and its nested
 * SendOtp.RequestOtp. Data reads the top-level requestOtp key and hands that value to the
 * RequestOtp adapter through an unbuffered, null-accepting obj wrapper. RequestOtp reads its
 * required success flag. Writing follows the same nesting: name first, then the value.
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
import com.fenbenix.chevron.SendOtp

object SendOtp_ResponseAdapter {
  object Data : Adapter<SendOtp.Data> {
    val responseFieldNames = listOf("requestOtp")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SendOtp.Data {
      var _requestOtp: SendOtp.RequestOtp? = null
      // Keys are matched by their index in responseFieldNames, and the loop ends on any result
      // other than 0. A repeated key overwrites the earlier value.
      while (true) {
        when (reader.selectName(responseFieldNames)) {
          0 -> _requestOtp = RequestOtp.obj(false).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // A missing requestOtp key and an explicit JSON null both give requestOtp = null, because
      // nothing here requires the key.
      return SendOtp.Data(
        requestOtp = _requestOtp
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SendOtp.Data
    ) {
      writer.name("requestOtp")
      RequestOtp.obj(false).nullable().toJson(writer, customScalarAdapters, value.requestOtp)
    }
  }

  object RequestOtp : Adapter<SendOtp.RequestOtp> {
    val responseFieldNames = listOf("success")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SendOtp.RequestOtp {
      var _success: Boolean? = null
      while (true) {
        when (reader.selectName(responseFieldNames)) {
          0 -> _success = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Example: {"success": true} gives RequestOtp(success = true). An empty object {} reaches
      // missingField, which throws instead of returning, since success is non-null.
      return SendOtp.RequestOtp(
        success = _success ?: missingField(reader, "success")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SendOtp.RequestOtp
    ) {
      writer.name("success")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }
  }
}

/*
 * Converts the GetPayMethods GraphQL response between JSON and its Kotlin model, with one adapter
 * object for each level of the response tree. Data reads the two top-level fields and delegates to
 * UserPaymentMethods and Configuration. Those delegate each list item or nested object to
 * UserPaymentMethod or PaymentMethods. The two innermost adapters read __typename, rewind the
 * reader and hand the same object to a fragment adapter, so they must be wrapped with obj(true),
 * which buffers the object and makes the rewind possible. Writing walks the same tree in a fixed
 * field order.
 */
package com.fenbenix.chevron.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.GetPayMethods
import com.fenbenix.chevron.fragment.ApiPayMethodConfigImpl_ResponseAdapter
import com.fenbenix.chevron.fragment.ApiPayMethodImpl_ResponseAdapter

object GetPayMethods_ResponseAdapter {
  object Data : Adapter<GetPayMethods.Data> {
    /**
     * selectName returns the index of the matched name in this list, and that index picks the
     * branch in fromJson, so the order here must agree with the when cases.
     */
    val RESPONSE_NAMES: List<String> = listOf("userPaymentMethods", "configuration")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetPayMethods.Data {
      var _userPaymentMethods: GetPayMethods.UserPaymentMethods? = null
      var _configuration: GetPayMethods.Configuration? = null
      // Fields are accepted in whatever order they arrive, and the loop ends once selectName
      // reports no further wanted field in this object. A field that never appears leaves its
      // variable null. Both fields here are nullable, so a response holding only configuration
      // yields a Data with userPaymentMethods = null.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(false) reads the nested object straight from the stream without buffering, which
          // is enough because UserPaymentMethods never rewinds; nullable() turns a JSON null into
          // a Kotlin null.
          0 -> _userPaymentMethods =
              UserPaymentMethods.obj(false).nullable().fromJson(reader, customScalarAdapters)
          1 -> _configuration =
              Configuration.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetPayMethods.Data(
        userPaymentMethods = _userPaymentMethods,
        configuration = _configuration
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetPayMethods.Data
    ) {
      // No beginObject or endObject is called here, so the caller must already have opened the
      // enclosing JSON object; names are written as userPaymentMethods, then configuration.
      writer.name("userPaymentMethods")
      UserPaymentMethods.obj(false).nullable().toJson(writer,
          customScalarAdapters, value.userPaymentMethods)
      writer.name("configuration")
      Configuration.obj(false).nullable().toJson(writer,
          customScalarAdapters, value.configuration)
    }
  }

  object UserPaymentMethods : Adapter<GetPayMethods.UserPaymentMethods> {
    val RESPONSE_NAMES: List<String> = listOf("userPaymentMethods")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetPayMethods.UserPaymentMethods {
      var _userPaymentMethods: List<GetPayMethods.UserPaymentMethod>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each array element is wrapped with obj(true) so it is buffered and UserPaymentMethod
          // can rewind it; list() maps the JSON array to a List in the same order.
          0 -> _userPaymentMethods =
              UserPaymentMethod.obj(true).list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // The list is required: if the key never appeared, missingField raises an error instead of
      // building a model with a null list. An empty array still gives an empty list.
      return GetPayMethods.UserPaymentMethods(
        userPaymentMethods = _userPaymentMethods ?: missingField(reader, "userPaymentMethods")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetPayMethods.UserPaymentMethods
    ) {
      writer.name("userPaymentMethods")
      UserPaymentMethod.obj(true).list().toJson(writer,
          customScalarAdapters, value.userPaymentMethods)
    }
  }

  object UserPaymentMethod : Adapter<GetPayMethods.UserPaymentMethod> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetPayMethods.UserPaymentMethod {
      var _typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment adapter reads the same object again from the start
      reader.rewind()
      // After the rewind, the fragment adapter sees every field of the element again, including
      // __typename and any field the loop above skipped, and builds the apiPayMethod part from
      // them.
      val _apiPayMethod = ApiPayMethodImpl_ResponseAdapter.ApiPayMethod.fromJson(reader,
          customScalarAdapters)
      // __typename is required, but its absence is reported only after the fragment part has
      // already been read.
      return GetPayMethods.UserPaymentMethod(
        typename = _typename ?: missingField(reader, "__typename"),
        apiPayMethod = _apiPayMethod
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetPayMethods.UserPaymentMethod
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)
      // The fragment writes its fields into the same JSON object that holds __typename, without
      // opening a nested object.
      ApiPayMethodImpl_ResponseAdapter.ApiPayMethod.toJson(writer, customScalarAdapters,
          value.apiPayMethod)
    }
  }

  object Configuration : Adapter<GetPayMethods.Configuration> {
    val RESPONSE_NAMES: List<String> = listOf("paymentMethods")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetPayMethods.Configuration {
      var _paymentMethods: GetPayMethods.PaymentMethods? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffered with obj(true) because PaymentMethods rewinds after reading __typename.
          0 -> _paymentMethods = PaymentMethods.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // The JSON key paymentMethods is stored in the model property payMethodConfig. A missing or
      // null key leaves it null.
      return GetPayMethods.Configuration(
        payMethodConfig = _paymentMethods
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetPayMethods.Configuration
    ) {
      writer.name("paymentMethods")
      PaymentMethods.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.payMethodConfig)
    }
  }

  object PaymentMethods : Adapter<GetPayMethods.PaymentMethods> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetPayMethods.PaymentMethods {
      var _typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment adapter reads the same object again from the start
      reader.rewind()
      // Same rewind-then-delegate pattern as UserPaymentMethod; this produces the configuration
      // fragment part from the whole buffered object.
      val _payMethodConfig = ApiPayMethodConfigImpl_ResponseAdapter.ApiPayMethodConfig.fromJson(reader,
          customScalarAdapters)
      return GetPayMethods.PaymentMethods(
        typename = _typename ?: missingField(reader, "__typename"),
        payMethodConfig = _payMethodConfig
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetPayMethods.PaymentMethods
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)
      // Fragment fields are appended after __typename inside the same object, so the written shape
      // mirrors what fromJson reads.
      ApiPayMethodConfigImpl_ResponseAdapter.ApiPayMethodConfig.toJson(writer, customScalarAdapters,
          value.payMethodConfig)
    }
  }
}

/*
 * Defines a GraphQL query that fetches the user's saved payment methods together with the
 * payment-method configuration, for Apollo to send and parse. The query takes no constructor
 * arguments: serializeVariables writes fetchGiftBalance as true every time, which fills the
 * Boolean! variable declared in OPERATION_DOCUMENT. GetPayMethods_ResponseAdapter reads the reply
 * into Data, which nests UserPaymentMethods/UserPaymentMethod on one side and
 * Configuration/PaymentMethods on the other. Each leaf keeps the __typename and one fragment
 * object, ApiPayMethod or ApiPayMethodConfig. Every GetPayMethods instance equals every other, and
 * all of them share one hash.
 */
package com.fenbenix.chevron

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.adapter.GetPayMethods_ResponseAdapter
import com.fenbenix.chevron.fragment.ApiPayMethod
import com.fenbenix.chevron.fragment.ApiPayMethodConfig

class GetPayMethods : Query<GetPayMethods.Data> {
  override fun id(): String = OPERATION_ID
  /**
   * The root field is typed as the schema's Query type, so response parsing starts from the
   * top-level "data" object.
   */
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = com.fenbenix.chevron.type.Query.type).build()

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Exactly one name/value pair is written, whatever withDefaultValues is, so the variables object
   * is always {"fetchGiftBalance":true}.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    // The gift card balance is always requested.
    writer.name("fetchGiftBalance")
    BooleanAdapter.toJson(writer, customScalarAdapters, true)
  }

  /**
   * Passing false to obj means the adapter reads fields in stream order without buffering the
   * object first.
   */
  override fun adapter(): ObjectAdapter<Data> = GetPayMethods_ResponseAdapter.Data.obj(false)

  /**
   * No state is compared, because there are no constructor arguments and the only variable is
   * fixed, so any two instances describe the same request.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GetPayMethods) return false
    return true
  }

  /**
   * true.hashCode() is a constant, which keeps hashCode consistent with equals, where every
   * instance is equal.
   */
  override fun hashCode(): Int = true.hashCode()

  /**
   * Reports the one variable value that serializeVariables sends.
   */
  override fun toString(): String = "GetPayMethods(fetchGiftBalance=true)"

  /**
   * Either field is null when the server returns null for userPaymentMethods or configuration.
   */
  class Data(
    val userPaymentMethods: UserPaymentMethods?,
    val configuration: Configuration?
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false
      other as Data
      if (userPaymentMethods != other.userPaymentMethods) return false
      if (configuration != other.configuration) return false
      return true
    }

    override fun hashCode(): Int {
      // A null field hashes to 0, so with both fields null the result is 31 * 0 + 0 = 0.
      var result = userPaymentMethods.hashCode()
      result = 31 * result + configuration.hashCode()
      return result
    }

    override fun toString(): String = "Data(userPaymentMethods=$userPaymentMethods, configuration=$configuration)"
  }

  /**
   * The wrapper may be absent from Data, but when it is present its list is non-null.
   */
  class UserPaymentMethods(
    val userPaymentMethods: List<UserPaymentMethod>
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false
      other as UserPaymentMethods
      if (userPaymentMethods != other.userPaymentMethods) return false
      return true
    }

    override fun hashCode(): Int = userPaymentMethods.hashCode()

    override fun toString(): String = "UserPaymentMethods(userPaymentMethods=$userPaymentMethods)"
  }

  /**
   * typename holds the response's __typename, and apiPayMethod holds the fields selected by the
   * ApiPayMethod fragment.
   */
  class UserPaymentMethod(
    val typename: String,
    val apiPayMethod: ApiPayMethod
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false
      other as UserPaymentMethod
      if (typename != other.typename) return false
      if (apiPayMethod != other.apiPayMethod) return false
      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + apiPayMethod.hashCode()
      return result
    }

    override fun toString(): String = "UserPaymentMethod(__typename=$typename, apiPayMethod=$apiPayMethod)"
  }

  /**
   * Although it is named payMethodConfig, this field holds the PaymentMethods wrapper read from
   * configuration.paymentMethods.
   */
  class Configuration(
    val payMethodConfig: PaymentMethods?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false
      other as Configuration
      if (payMethodConfig != other.payMethodConfig) return false
      return true
    }

    override fun hashCode(): Int = payMethodConfig.hashCode()

    override fun toString(): String = "Configuration(paymentMethods=$payMethodConfig)"
  }

  class PaymentMethods(
    val typename: String,
    val payMethodConfig: ApiPayMethodConfig
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false
      other as PaymentMethods
      if (typename != other.typename) return false
      if (payMethodConfig != other.payMethodConfig) return false
      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + payMethodConfig.hashCode()
      return result
    }

    override fun toString(): String = "PaymentMethods(__typename=$typename, apiPayMethodConfig=$payMethodConfig)"
  }

  companion object {
    const val OPERATION_ID: String =
        "35fb3b5a5dcf0b5fc3a2f289bcf8aad88b3b74117857610044dbd9d554f953a4"

    /**
     * Both fragment definitions are appended after the query so the server receives every
     * definition it spreads in one string; ${'$'} yields a literal dollar sign for GraphQL
     * variable names, and any change to this selection must match the response adapter and
     * fragment classes.
     */
    val OPERATION_DOCUMENT: String =
        "query GetPayMethods(${'$'}fetchGiftBalance: Boolean!) { userPaymentMethods(input: { fetchGiftCardBalance: ${'$'}fetchGiftBalance } ) { userPaymentMethods { __typename ...ApiPayMethod } } configuration { paymentMethods { __typename ...ApiPayMethodConfig } } }  fragment ApiPayMethod on UserPaymentMethodType { id paymentMethodType paymentMethodDetails isDefault balance expDate isExpired isFullCardNumberAvailable }  fragment ApiPayMethodConfig on PaymentMethodConfiguration { availabilities { canAdd canPay canShow canRemove canPayInside paymentMethodType } summary { canAdd canPay canShow canRemove canPayInside paymentMethodGroup } forbiddenBINs }"

    /**
     * Returned by name().
     */
    const val OPERATION_NAME: String = "GetPayMethods"
  }
}

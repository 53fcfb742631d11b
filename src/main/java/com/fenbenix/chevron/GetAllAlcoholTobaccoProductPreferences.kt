/*
 * Defines a GraphQL query, with no variables, that fetches two lists of product categories in one
 * request. Both lists come from the same productCategories field under the aliases alcohol and
 * tobacco. Each item carries its __typename plus the ProductPreference fragment fields. The
 * generated response adapter turns the JSON into Data, which holds Alcohol and Tobacco lists. The
 * query text and name come from companion constants, and every value class compares field by
 * field.
 */
package com.fenbenix.chevron

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.adapter.GetAllAlcoholTobaccoProductPreferences_ResponseAdapter
import com.fenbenix.chevron.fragment.ProductPreference

class GetAllAlcoholTobaccoProductPreferences : Query<GetAllAlcoholTobaccoProductPreferences.Data> {
  /**
   * Writes nothing because the query declares no variables, so withDefaultValues has no effect
   * here.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean)
      {
  }

  /**
   * With no variables to tell instances apart, any two instances of this query are equal; hashCode
   * below keys on the class to stay consistent with that.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = com.fenbenix.chevron.type.Query.type).build()

  /**
   * Parsing of the response JSON into Data is handed to the generated response adapter for this
   * operation.
   */
  override fun adapter(): ObjectAdapter<Data> = GetAllAlcoholTobaccoProductPreferences_ResponseAdapter.Data.obj(false)

  override fun id(): String = "9000b0805d06ff59aa0f5c050281da70a2fee062c1ef4fb48eaf81e4eb98b56d"

  override fun document(): String = DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Both lists are non-null; each element pairs the returned __typename with the ProductPreference
   * fragment fields.
   */
  class Data(
    val alcohol: List<Alcohol>,
    val tobacco: List<Tobacco>
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Data) return false
      if (this.alcohol != other.alcohol) return false
      if (this.tobacco != other.tobacco) return false
      return true
    }

    override fun hashCode(): Int {
      // Combines the two list hashes as 31 times the alcohol hash plus the tobacco hash, covering
      // the same fields that equals compares.
      var result = alcohol.hashCode()
      result = 31 * result + tobacco.hashCode()
      return result
    }

    override fun toString(): String = "Data(alcohol=$alcohol, tobacco=$tobacco)"
  }

  /**
   * Alcohol and Tobacco have identical shapes but are separate classes, so an Alcohol never equals
   * a Tobacco even when both fields match.
   */
  class Alcohol(
    val __typename: String,
    val productPreference: ProductPreference
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Alcohol) return false
      if (this.__typename != other.__typename) return false
      if (this.productPreference != other.productPreference) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + productPreference.hashCode()
      return result
    }

    override fun toString(): String = "Alcohol(__typename=${__typename}, productPreference=$productPreference)"
  }

  class Tobacco(
    val __typename: String,
    val productPreference: ProductPreference
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Tobacco) return false
      if (this.__typename != other.__typename) return false
      if (this.productPreference != other.productPreference) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + productPreference.hashCode()
      return result
    }

    override fun toString(): String = "Tobacco(__typename=${__typename}, productPreference=$productPreference)"
  }

  companion object {
    const val OPERATION_NAME: String = "GetAllAlcoholTobaccoProductPreferences"

    /**
     * Both aliases select productCategories and differ only in the input argument, which is why
     * the response carries two separately named lists of the same payload type.
     */
    val DOCUMENT: String = "query GetAllAlcoholTobaccoProductPreferences { alcohol: productCategories(input: Alcohol) { __typename ...ProductPreference } tobacco: productCategories(input: Tobacco) { __typename ...ProductPreference } }  fragment ProductPreference on ProductCategoryPayload { id name }"
  }
}

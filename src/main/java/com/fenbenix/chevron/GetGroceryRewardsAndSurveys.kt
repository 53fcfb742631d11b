/*
 * Describes a variable-free GraphQL query that fetches the user's grocery info and a list of
 * surveys in one request. The document uses two fragment spreads. As a result, the response
 * adapter fills UserGrocery and each Survey with __typename plus a fragment object built from that
 * fragment's selected fields. Either top-level field may come back null. A Surveys value that is
 * present always holds a non-null list of non-null entries.
 */
package com.fenbenix.chevron

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.adapter.GetGroceryRewardsAndSurveys_ResponseAdapter
import com.fenbenix.chevron.fragment.ApiGroceryInfo
import com.fenbenix.chevron.fragment.ApiSurvey

class GetGroceryRewardsAndSurveys : Query<GetGroceryRewardsAndSurveys.Data> {
  override fun id(): String = OPERATION_ID
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = com.fenbenix.chevron.type.Query.type).build()

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The document declares no variables, so nothing is written.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean): Unit {
  }

  override fun adapter(): ObjectAdapter<Data> = GetGroceryRewardsAndSurveys_ResponseAdapter.Data.obj(
      false)

  /**
   * With no properties to compare, any two instances of this exact class are equal. An instance of
   * a subclass is not, since the classes differ.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  /**
   * Consistent with equals, every instance hashes to the same class-based value.
   */
  override fun hashCode(): Int = this::class.hashCode()

  /**
   * A [Data] object appears in:
   * - response
   */
  data class Data(
    val userGrocery: UserGrocery?,
    val surveys: Surveys?
  ) : Query.Data

  /**
   * A UserGrocery object appears in:
   * - [Data]
   */
  data class UserGrocery(
    val __typename: String,
    val apiGroceryInfo: ApiGroceryInfo
  )

  /**
   * A Surveys object appears in:
   * - [Data]
   */
  data class Surveys(
    val surveys: List<Survey>
  )

  /**
   * A Survey object appears in:
   * - [Surveys]
   */
  data class Survey(
    val __typename: String,
    val apiSurvey: ApiSurvey
  )

  companion object {
    const val OPERATION_ID: String =   "7044e51f7c3cdbeaf177114e4f1dbefc0be05827792ecbced3e6fabbe9fe27e8"
    const val OPERATION_DOCUMENT: String =   "query GetGroceryRewardsAndSurveys { userGrocery { __typename ...ApiGroceryInfo } surveys { surveys { __typename ...ApiSurvey } } }  fragment ApiGroceryInfo on UserGroceryInfo { safewayRewardsCardNumber }  fragment ApiSurvey on Survey { id fieldId questionId question questionType points type options { id label } valueConfiguration { control max min unitOfMeasure } }"
    const val OPERATION_NAME: String = "GetGroceryRewardsAndSurveys"
  }
}

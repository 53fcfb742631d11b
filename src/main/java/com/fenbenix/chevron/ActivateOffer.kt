/*
 * Sends the ActivateOffer mutation for one offer id and reads back the activated offer's id, title
 * and subtext. serializeVariables writes offerId with StringAdapter, since the GraphQL ID type
 * travels as a JSON string. ActivateOffer_ResponseAdapter fills Data, where activateOffer is null
 * when the server returns no offer.
 */
package com.fenbenix.chevron

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.adapter.ActivateOffer_ResponseAdapter

data class ActivateOffer(
  val offerId: String
) : Mutation<ActivateOffer.Data> {
  override fun id(): String = OPERATION_ID
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = com.fenbenix.chevron.type.Mutation.type).build()

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The offerId key must match the $offerId variable declared in OPERATION_DOCUMENT.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("offerId")
    StringAdapter.toJson(writer, customScalarAdapters, offerId)
  }

  override fun adapter(): ObjectAdapter<Data> =
      ActivateOffer_ResponseAdapter.Data.obj(false)

  data class Data(
    val activateOffer: ActivatedOffer?
  ) : Mutation.Data

  /**
   * Holds the fields selected inside activateOffer: id is required here, while title and subtext
   * may be null.
   */
  data class ActivatedOffer(
    val id: String,
    val title: String?,
    val subtext: String?
  ) {
    override fun toString(): String = "ActivateOffer(id=$id, title=$title, subtext=$subtext)"
  }

  companion object {
    const val OPERATION_ID: String =
        "74fe4fb410b1c6d87582bbb3b9583fc734fbad7cae0daf45eea80dada395972d"

    const val OPERATION_DOCUMENT: String =
        "mutation ActivateOffer(${'$'}offerId: ID!) { activateOffer(offerId: ${'$'}offerId) { id title subtext } }"

    const val OPERATION_NAME: String = "ActivateOffer"
  }
}

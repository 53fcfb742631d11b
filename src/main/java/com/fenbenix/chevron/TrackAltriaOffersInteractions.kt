/*
 * Defines a GraphQL mutation that reports a batch of offer activity events and reads back which of
 * them failed. serializeVariables writes the OfferActivitiesInput as $input, and adapter() maps
 * the reply into Data. The nested classes mirror the document's selection, with each inline
 * fragment held as its own class beside the __typename that was requested with it.
 */
package com.fenbenix.chevron

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.adapter.TrackAltriaOffersInteractions_ResponseAdapter
import com.fenbenix.chevron.type.OfferActivitiesInput
import com.fenbenix.chevron.type.OfferActivityEventType
import com.fenbenix.chevron.type.adapter.OfferActivitiesInput_InputAdapter
import java.util.Date

data class TrackAltriaOffersInteractions(
  val input: OfferActivitiesInput,
) : Mutation<TrackAltriaOffersInteractions.Data> {
  // Writes the operation variables.
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("input")
    OfferActivitiesInput_InputAdapter.obj().toJson(writer, customScalarAdapters, input)
  }

  override fun name(): String = "TrackAltriaOffersInteractions"
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = com.fenbenix.chevron.type.Mutation.type).build()

  override fun adapter(): ObjectAdapter<Data> =
      TrackAltriaOffersInteractions_ResponseAdapter.Data.obj()

  override fun id(): String =
      "768ea666def6e304c3e235b604d1af52dcfde9ea2e000c1f0d4207e1ff4e637f"

  override fun document(): String = OPERATION_DOCUMENT

  data class Data(
    val offerActivities: OfferActivities?,
  ) : Mutation.Data

  /**
   * The document reads success and failedOfferActivities only inside "... on
   * OfferActivitiesPayload", so those fields sit in onOfferActivitiesPayload rather than here.
   */
  data class OfferActivities(
    val __typename: String,
    val onOfferActivitiesPayload: OnOfferActivitiesPayload,
  )

  data class OnOfferActivitiesPayload(
    val success: Boolean,
    val failedOfferActivities: List<FailedOfferActivity>,
  )

  data class FailedOfferActivity(
    val __typename: String,
    val onOfferActivityPayload: OnOfferActivityPayload,
  )

  /**
   * Each entry names the offer, event type and time of one activity that failed.
   */
  data class OnOfferActivityPayload(
    val activityType: OfferActivityEventType,
    val dateTime: Date,
    val offerId: String,
  )

  companion object {
    /**
     * Any field added to or removed from this string needs a matching change in the data classes
     * above and in the response adapter.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation TrackAltriaOffersInteractions(\$input: OfferActivitiesInput!) { offerActivities(input: \$input) { __typename ... on OfferActivitiesPayload { success failedOfferActivities { __typename ... on OfferActivityPayload { activityType dateTime offerId } } } } }"
  }
}

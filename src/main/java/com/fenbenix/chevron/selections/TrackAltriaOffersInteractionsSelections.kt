/*
 * Describes the offerActivities mutation, which sends the operation variable input and reads back
 * whether the call succeeded and which activities failed. offerActivitiesField nests
 * offerActivitiesPayloadSelections, which nests offerActivitiesFields, then
 * offerActivityPayloadSelections, then offerActivityFields. Each list embeds one declared above
 * it, so this declaration order has to be kept for initialization.
 */
package com.fenbenix.chevron.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.type.CustomDateTime
import com.fenbenix.chevron.type.GraphQLBoolean
import com.fenbenix.chevron.type.GraphQLID
import com.fenbenix.chevron.type.GraphQLRootMutation
import com.fenbenix.chevron.type.GraphQLString
import com.fenbenix.chevron.type.OfferActivitiesPayload
import com.fenbenix.chevron.type.OfferActivityEventType
import com.fenbenix.chevron.type.OfferActivityPayload

public object TrackAltriaOffersInteractionsSelections {
  /**
   * activityType, dateTime and offerId are all non-null, so each failed entry names the offer, the
   * event kind and the time.
   */
  @JvmField
  public val offerActivityFields: List<CompiledField> = listOf(
      CompiledField.Builder(
          name = "activityType", 
          type = OfferActivityEventType.type.notNull()
        ).build(),
      CompiledField.Builder(
          name = "dateTime", 
          type = CustomDateTime.type.notNull()
        ).build(),
      CompiledField.Builder(
          name = "offerId", 
          type = GraphQLID.type.notNull()
        ).build()
    )

  /**
   * Both typed wrappers in this file pair __typename with a fragment that has a single possible
   * type. Their fields are read only when the returned type name matches that type.
   */
  @JvmField
  public val offerActivityPayloadSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "__typename", 
          type = GraphQLString.type.notNull()
        ).build(), 
      CompiledFragment.Builder(
          typeCondition = "OfferActivityPayload", 
          possibleTypes = listOf("OfferActivityPayload")
        ).selections(
          selections = offerActivityFields
        ).build()
    )

  /**
   * failedOfferActivities is a non-null list of non-null elements: the field is present, possibly
   * empty, and holds no null entries. success is a separate non-null flag.
   */
  @JvmField
  public val offerActivitiesFields: List<CompiledField> = listOf(
      CompiledField.Builder(
          name = "success", 
          type = GraphQLBoolean.type.notNull()
        ).build(),
      CompiledField.Builder(
          name = "failedOfferActivities", 
          type = OfferActivityPayload.type.notNull().list().notNull()
        ).selections(
          selections = offerActivityPayloadSelections
        ).build()
    )

  @JvmField
  public val offerActivitiesPayloadSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "__typename", 
          type = GraphQLString.type.notNull()
        ).build(), 
      CompiledFragment.Builder(
          typeCondition = "OfferActivitiesPayload", 
          possibleTypes = listOf("OfferActivitiesPayload")
        ).selections(
          selections = offerActivitiesFields
        ).build()
    )

  /**
   * The payload itself is nullable, so the whole result may be null even though its inner fields
   * are declared non-null.
   */
  @JvmField
  public val offerActivitiesField: List<CompiledField> = listOf(
      CompiledField.Builder(
          name = "offerActivities", 
          type = OfferActivitiesPayload.type
        ).arguments(
          arguments = listOf(
            CompiledArgument.Builder(GraphQLRootMutation.offerActivitiesInput)
              .value(CompiledVariable("input"))
              .build()
          )
        ).selections(
          selections = offerActivitiesPayloadSelections
        ).build()
    )
}

/*
 * Builds the compiled selections for a query that reads two root fields: getCarousel, whose items
 * are read through a fragment on CarouselItem, and features, read through a fragment on Features.
 * Each fragment list pairs a non-null __typename with the fragment, so the concrete type is known
 * when the fragment fields are matched. The query needs two variables, location and featuresInput,
 * which are bound by name into the field arguments. Each property refers only to lists declared
 * above it, as Kotlin's in-order object initialization requires.
 */
package com.fenbenix.chevron.selections

import apollo.fields.ApolloExceptionMapper
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledNotNullType
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.fenbenix.chevron.fragment.selections.ApiCarouselItemSelections
import com.fenbenix.chevron.fragment.selections.ApiFeaturesSelections
import com.fenbenix.chevron.type.Carousel
import com.fenbenix.chevron.type.CarouselItem
import com.fenbenix.chevron.type.Features
import com.fenbenix.chevron.type.GraphQLRootQuery
import com.fenbenix.chevron.type.GraphQLString

@Suppress("NAME_SHADOWING")
object GetCarouselSelections {
  val carouselItemFragmentSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = CompiledNotNullType(GraphQLString.type)
      ).build(),
      CompiledFragment.Builder(
          typeCondition = "CarouselItem",
          possibleTypes = listOf("CarouselItem")
      ).selections(ApiCarouselItemSelections.selections).build()
  )

  /**
   * The items field is typed through ApolloExceptionMapper.requiredType, and its children are the
   * CarouselItem fragment list above.
   */
  val itemsField: List<CompiledField> = ApolloExceptionMapper.buildFieldList(
      CompiledField.Builder(
          name = "items",
          type = ApolloExceptionMapper.requiredType(CarouselItem.type)
      ),
      carouselItemFragmentSelections
  )

  val featuresFragmentSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = CompiledNotNullType(GraphQLString.type)
      ).build(),
      CompiledFragment.Builder(
          typeCondition = "Features",
          possibleTypes = listOf("Features")
      ).selections(ApiFeaturesSelections.availabilitiesSelections).build()
  )

  /**
   * getCarousel gets an input object built inline, whose single location entry is read from the
   * location variable. features instead receives the whole featuresInput variable as its argument
   * value.
   */
  val carouselFields: List<CompiledField> = listOf(
      CompiledField.Builder(
          name = "getCarousel",
          type = Carousel.type
      )
          .arguments(listOf(
              CompiledArgument.Builder(GraphQLRootQuery.inputArgument4)
                  .value(mapOf("location" to CompiledVariable("location")))
                  .build()
          ))
          .selections(itemsField)
          .build(),
      CompiledField.Builder(
          name = "features",
          type = Features.type
      )
          .arguments(listOf(
              CompiledArgument.Builder(GraphQLRootQuery.inputArgument2)
                  .value(CompiledVariable("featuresInput"))
                  .build()
          ))
          .selections(featuresFragmentSelections)
          .build()
  )}

/*
 * Assembles the selections for one query that requests stores, getCarousel and features at the
 * root. Each nested object is selected as __typename plus a type-matched inline fragment whose
 * fields come from shared fragment objects, then placed under its parent field through
 * GraphqlUtils.buildFieldList. The location variable feeds all three root fields, so one value
 * drives every part of the result. Declaration order matters, since each list reads ones declared
 * above it.
 */
package com.fenbenix.chevron.selections

import apollo.fields.GraphqlUtils
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.fragment.selections.ApiCarouselItemSelections
import com.fenbenix.chevron.fragment.selections.ApiFeaturesSelections
import com.fenbenix.chevron.fragment.selections.StoreSelections
import com.fenbenix.chevron.type.Carousel
import com.fenbenix.chevron.type.CarouselItem
import com.fenbenix.chevron.type.Features
import com.fenbenix.chevron.type.GraphQLRootQuery
import com.fenbenix.chevron.type.GraphQLString
import com.fenbenix.chevron.type.StoreLocatorType
import com.fenbenix.chevron.type.StoreType

object GetLocalHomeInfoSelections {
  val storeFragmentSelections: List<CompiledSelection> = listOf(CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
      ).build(),
      CompiledFragment.Builder(
        typeCondition = "StoreType",
        possibleTypes = listOf("StoreType")
      ).selections(StoreSelections.storeSelections).build())

  /**
   * stores is typed as a list of StoreType, so each element is matched against the StoreType
   * fragment built above.
   */
  val storesField: List<CompiledField> =
      GraphqlUtils.buildFieldList(root = CompiledField.Builder(name = "stores", type =
          StoreType.objectType.list()), subItemFields =
          storeFragmentSelections)

  val carouselItemSelections: List<CompiledSelection> = listOf(CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
      ).build(),
      CompiledFragment.Builder(
        typeCondition = "CarouselItem",
        possibleTypes = listOf("CarouselItem")
      ).selections(ApiCarouselItemSelections.selections).build())

  /**
   * Carousel items use the non-null CarouselItem type from notNullType, and their fields come from
   * ApiCarouselItemSelections.
   */
  val itemsField: List<CompiledField> =
      GraphqlUtils.buildFieldList(root = CompiledField.Builder(name = "items", type =
          GraphqlUtils.notNullType(CarouselItem.objectType)), subItemFields =
          carouselItemSelections)

  val featuresSelections: List<CompiledSelection> = listOf(CompiledField.Builder(name =
      "__typename", type =
      GraphQLString.type.notNull()).build(),
      CompiledFragment.Builder(typeCondition = "Features", possibleTypes =
          listOf("Features")).selections(ApiFeaturesSelections.availabilitiesSelections).build())

  /**
   * The stores argument mixes fixed values and variables: brand is always "All" and skip is always
   * 0, while count comes from storesLimit, so only location and storesLimit change between
   * requests.
   */
  val rootFields: List<CompiledField> = listOf(CompiledField.Builder(name =
      "stores", type =
      StoreLocatorType.objectType).arguments(listOf(CompiledArgument.Builder(GraphQLRootQuery.storesInputArgument).value(mapOf("location" to CompiledVariable("location"), "brand" to "All", "skip" to 0, "count" to CompiledVariable("storesLimit"))).build())).selections(storesField).build(),
          CompiledField.Builder(name = "getCarousel", type = Carousel.objectType).arguments(listOf(CompiledArgument.Builder(GraphQLRootQuery.getCarouselInputArgument).value(mapOf("location" to CompiledVariable("location"))).build())).selections(itemsField).build(), CompiledField.Builder(name = "features", type = Features.objectType).arguments(listOf(CompiledArgument.Builder(GraphQLRootQuery.featuresInputArgument).value(mapOf("location" to CompiledVariable("location"))).build())).selections(featuresSelections).build())
}

/*
 * Defines a GraphQL query that fetches stores, carousel items and feature availabilities for one
 * location in a single request. The caller supplies only a GeoLocationInputType, which
 * serializeVariables writes through its input adapter. It then adds a fixed store count, which the
 * document passes as count with skip 0. The response adapter fills Data, whose three root fields
 * are nullable. Because the count is fixed, equals, hashCode and toString treat each instance as
 * defined by its location alone.
 */
package com.fenbenix.chevron

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.adapter.GetLocalHomeInfo_ResponseAdapter
import com.fenbenix.chevron.fragment.ApiCarouselItem
import com.fenbenix.chevron.fragment.ApiFeatures
import com.fenbenix.chevron.type.GeoLocationInputType
import com.fenbenix.chevron.type.adapter.GeoLocationInputType_InputAdapter

class GetLocalHomeInfo(
  val location: GeoLocationInputType
) : Query<GetLocalHomeInfo.Data> {
  /**
   * withDefaultValues is not consulted here, and both variables are always written, location
   * first.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("location")
    GeoLocationInputType_InputAdapter.obj(false).toJson(writer,
            customScalarAdapters, location)
    // The stores limit is always sent as 50
    writer.name("storesLimit")
    IntAdapter.toJson(writer, customScalarAdapters, 50)
  }

  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = com.fenbenix.chevron.type.Query.type).build()

  override fun adapter(): ObjectAdapter<Data> =
          GetLocalHomeInfo_ResponseAdapter.Data.obj(false)

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  data class Data(
    val stores: Stores?,
    val getCarousel: GetCarousel?,
    val features: Features?
  ) : Query.Data

  data class Stores(
    val stores: List<Store?>?
  )

  /**
   * Each store entry keeps the concrete __typename next to the Store fragment data, matching the
   * query's __typename plus fragment-spread selection.
   */
  data class Store(
    val __typename: String,
    val store: com.fenbenix.chevron.fragment.Store
  )

  data class GetCarousel(
    val items: List<Item?>
  )

  data class Item(
    val __typename: String,
    val apiCarouselItem: ApiCarouselItem
  )

  data class Features(
    val __typename: String,
    val apiFeatures: ApiFeatures
  )

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    /**
     * Only location is compared because the store count is not per-instance state, so two queries
     * with equal locations send identical variables.
     */
    if (other !is GetLocalHomeInfo) return false
    return location == other.location
  }

  override fun hashCode(): Int {
    var result = location.hashCode()
    // Folds in the constant limit: with a location hash of 7 the result is 7 * 31 + 50 = 267, so
    // equal locations still give equal hashes.
    result = result * 31 + 50.hashCode()
    return result
  }

  override fun toString(): String = "GetLocalHomeInfo(location=$location, storesLimit=50)"

  companion object {
    const val OPERATION_ID: String = "045fc335996f1e043938293725c4bed9db8f4bedc7ef8f3299a3c9bc176170a6"

    /**
     * ${'$'} puts a literal dollar sign into the raw string so the GraphQL variables survive. The
     * fragment definitions after the operation must stay in the same string for the fragment
     * spreads to resolve.
     */
    val OPERATION_DOCUMENT: String =
        """query GetLocalHomeInfo(${'$'}location: GeoLocationInputType!, ${'$'}storesLimit: Int!) { stores(input: { location: ${'$'}location count: ${'$'}storesLimit skip: 0 } ) { stores { __typename ...Store } } getCarousel(input: { location: ${'$'}location } ) { items { __typename ...ApiCarouselItem } } features(input: { location: ${'$'}location } ) { __typename ...ApiFeatures } }  fragment Address on Address { address city state zip }  fragment Store on StoreType { id checkinLocationId brand phone address { __typename ...Address } location { latitude longitude } features { rewards restroom extramile extras mobilePayments cstore gasRewards carwash fullsvcarwash charge amazonLocker diesel deliver renewdiesel serviceBay selfCheckout cngas propane e85 hydrogen payInside coco } distance virtual }  fragment ApiCarouselItem on CarouselItem { id type actionUrl backgroundImageUrl iconImageUrl message title carouselText externalId }  fragment ApiFeatures on Features { availabilities { featureType available } }"""

    val OPERATION_NAME: String = "GetLocalHomeInfo"
  }
}

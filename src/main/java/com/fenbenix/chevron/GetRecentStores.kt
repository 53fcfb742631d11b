/*
 * Describes a GraphQL query for recent stores that takes no variables. Its text requests each
 * store through the Store fragment, which uses the Address fragment, plus a count. adapter()
 * parses the reply into Data, RecentStores and Store wrappers. The class has no fields, so equals
 * and hashCode treat every instance as equal.
 */
package com.fenbenix.chevron

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.adapter.GetRecentStores_ResponseAdapter

class GetRecentStores : Query<GetRecentStores.Data> {
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = com.fenbenix.chevron.type.Query.type).build()

  override fun document(): String =
      "query GetRecentStores { recentStores { stores { __typename ...Store } count } }  fragment Address on Address { address city state zip }  fragment Store on StoreType { id checkinLocationId brand phone address { __typename ...Address } location { latitude longitude } features { rewards restroom extramile extras mobilePayments cstore gasRewards carwash fullsvcarwash charge amazonLocker diesel deliver renewdiesel serviceBay selfCheckout cngas propane e85 hydrogen payInside coco } distance virtual }"

  override fun name(): String = "GetRecentStores"

  override fun id(): String =
      "4884e04171d1547c8f417195e7cd57a6abe583fdac2a6f044e8f9b7fcc1b84d1"

  /**
   * The document declares no variables, so nothing is written.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
  }

  override fun adapter(): ObjectAdapter<Data> = GetRecentStores_ResponseAdapter.Data.obj(
      false)

  override fun equals(other: Any?): Boolean = other is GetRecentStores

  override fun hashCode(): Int = GetRecentStores::class.hashCode()

  data class Data(
    val recentStores: RecentStores?
  ) : Query.Data

  data class RecentStores(
    val stores: List<Store?>?,
    val count: Int
  )

  /**
   * The fragment type is fully qualified because the name Store here means this wrapper.
   */
  data class Store(
    val __typename: String,
    val store: com.fenbenix.chevron.fragment.Store
  )

  companion object
}

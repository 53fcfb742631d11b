/*
 * Describes a GraphQL store-locator query that sends a StoreLocatorInputType variable and reads
 * back a list of stores with a count. serializeVariables writes the "input" variable. The adapter
 * from adapter() turns the response into Data, where each list entry wraps its __typename and the
 * Store fragment fields, including address and location.
 */
package com.fenbenix.chevron

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.adapter.GetStores_ResponseAdapter
import com.fenbenix.chevron.type.StoreLocatorInputType
import com.fenbenix.chevron.type.adapter.StoreLocatorInputType_InputAdapter

data class GetStores(
  val input: StoreLocatorInputType
) : Query<GetStores.Data> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = com.fenbenix.chevron.type.Query.type).build()

  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean)
  {
    writer.name("input")
    // As with other input objects, the name goes first and the generated input adapter then writes
    // the object's fields as the value.
    StoreLocatorInputType_InputAdapter.obj(false)
      .toJson(writer, customScalarAdapters, input)
  }

  override fun adapter(): ObjectAdapter<Data> = GetStores_ResponseAdapter.Data.obj(false)

  data class Data(
    val stores: Stores?
  ) : Query.Data

  /**
   * The fragment type is fully qualified because this nested class, also named Store, would
   * otherwise shadow com.fenbenix.chevron.fragment.Store.
   */
  data class Store(
    val __typename: String,
    val store: com.fenbenix.chevron.fragment.Store
  )

  /**
   * Both the list and its entries are nullable, so callers must handle a null list and null
   * entries. count is read from the server's count field rather than computed from the list.
   */
  data class Stores(
    val stores: List<Store?>?,
    val count: Int
  )
  companion object {
    private val Companion.OPERATION_ID: String
      get() = "ec451a94e48ba4151636dbc25f9129a36aed51d578ded93735d0b84a2d07fdbf"

    private val Companion.OPERATION_NAME: String
      get() = "GetStores"

    /**
     * The Store fragment spreads Address, so both fragment definitions are appended after the
     * query. Dropping Address would leave Store pointing at an undefined fragment.
     */
    private val Companion.OPERATION_DOCUMENT: String
      get() = "query GetStores(\$input: StoreLocatorInputType!) { stores(input: \$input) { stores { __typename ...Store } count } }" +
        "  fragment Address on Address { address city state zip }" +
        "  fragment Store on StoreType { id checkinLocationId brand phone address { __typename ...Address } location { latitude longitude } features { rewards restroom extramile extras mobilePayments cstore gasRewards carwash fullsvcarwash charge amazonLocker diesel deliver renewdiesel serviceBay selfCheckout cngas propane e85 hydrogen payInside coco } distance virtual }"
  }

}

/*
 * Converts the stores response between JSON and GetStores models. Data reads an optional stores
 * object, and Stores reads its nullable stores array and its required count. Each non-null array
 * element goes to Store, which reads __typename, rewinds the buffered element and lets
 * StoreImpl_ResponseAdapter read the rest of the same object. Writing follows the same nesting,
 * key before value.
 */
package com.fenbenix.chevron.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.GetStores
import com.fenbenix.chevron.fragment.StoreImpl_ResponseAdapter

object GetStores_ResponseAdapter {
  object Data : Adapter<GetStores.Data> {
    val responseNames: List<String> = listOf("stores")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetStores.Data {
      var stores: GetStores.Stores? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          // An absent key and a JSON null both leave stores null without an error.
          0 -> stores = Stores.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetStores.Data(
        stores = stores
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetStores.Data
    ) {
      writer.name("stores")
      Stores.obj().nullable().toJson(writer, customScalarAdapters, value.stores)
    }
  }

  object Stores : Adapter<GetStores.Stores> {
    val responseNames: List<String> = listOf("stores", "count")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetStores.Stores {
      var stores: List<GetStores.Store?>? = null
      var count: Int? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          // Both the list and its elements may be null: "stores": null gives a null list, and
          // [null, {...}] gives a two-item list whose first item is null; obj(true) buffers each
          // object so Store can rewind it.
          0 -> stores = Store.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          1 -> count = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // stores may stay null, but count is required, so an object holding only "stores": [] throws
      // through missingField.
      return GetStores.Stores(
        stores = stores,
        count = count ?: missingField(reader, "count")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetStores.Stores
    ) {
      writer.name("stores")
      // Null entries and a null list are written back as JSON null.
      Store.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.stores)

      writer.name("count")
      IntAdapter.toJson(writer, customScalarAdapters, value.count)
    }
  }

  object Store : Adapter<GetStores.Store> {
    val responseNames: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetStores.Store {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment adapter reads the same object again from its start
      reader.rewind()
      // The fragment model is built from the rewound reader, so it sees every key of the element,
      // __typename included.
      val store: com.fenbenix.chevron.fragment.Store =
          StoreImpl_ResponseAdapter.Store.fromJson(reader, customScalarAdapters)
      // As with the other typed elements, a missing __typename throws only after the fragment has
      // been read.
      return GetStores.Store(
        __typename = __typename ?: missingField(reader, "__typename"),
        store = store
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetStores.Store
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The store fragment's fields are written into the same object right after __typename.
      StoreImpl_ResponseAdapter.Store.toJson(writer, customScalarAdapters, value.store)
    }
  }
}

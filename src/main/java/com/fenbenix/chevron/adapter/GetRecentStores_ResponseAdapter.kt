/*
 * Converts the recent stores GraphQL response between JSON and the generated Data, RecentStores
 * and Store classes. Data holds an optional RecentStores object, which holds a nullable list of
 * nullable Store entries plus a required count. Each Store entry is read twice: once for
 * __typename, and then, after a rewind, by StoreImpl_ResponseAdapter.Store.readStore for the
 * fragment fields. Serialization writes keys in the same order and lets writeStore add the
 * fragment fields to the entry's object.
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
import com.fenbenix.chevron.GetRecentStores
import com.fenbenix.chevron.fragment.StoreImpl_ResponseAdapter

public object GetRecentStores_ResponseAdapter {
  public object Data : Adapter<GetRecentStores.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("recentStores")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetRecentStores.Data {
      var _recentStores: GetRecentStores.RecentStores? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(false) is enough here, because RecentStores is never rewound; only the Store
          // elements below need buffering.
          0 -> _recentStores = RecentStores.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetRecentStores.Data(
          recentStores = _recentStores
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetRecentStores.Data
    ) {
      writer.name("recentStores")
      RecentStores.obj(false).nullable().toJson(writer, customScalarAdapters, value.recentStores)
    }
  }

  public object RecentStores : Adapter<GetRecentStores.RecentStores> {
    /**
     * selectName returns 0 for "stores" and 1 for "count", and these indexes pick the branches in
     * fromJson.
     */
    public val RESPONSE_NAMES: List<String> = listOf("stores", "count")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetRecentStores.RecentStores {
      var _stores: List<GetRecentStores.Store?>? = null
      var _count: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The outer nullable accepts "stores": null, and the inner nullable accepts null
          // entries, so [{...}, null] gives one Store and one null; obj(true) buffers each entry
          // for the rewind in Store.
          0 -> _stores = Store.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          1 -> _count = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // stores has no missingField check, so an absent key and an explicit null both give null; an
      // absent count makes missingField throw.
      return GetRecentStores.RecentStores(
          stores = _stores,
          count = _count ?: missingField(reader, "count")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetRecentStores.RecentStores
    ) {
      writer.name("stores")
      // The adapter chain must match the one in fromJson so that null lists and null entries are
      // written back as JSON null.
      Store.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.stores)

      writer.name("count")
      IntAdapter.toJson(writer, customScalarAdapters, value.count)
    }
  }

  public object Store : Adapter<GetRecentStores.Store> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetRecentStores.Store {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment fields
      reader.rewind()
      // The rewind works only because Store entries are read through obj(true) in RecentStores;
      // readStore then parses the fragment fields from the replayed object.
      val store = StoreImpl_ResponseAdapter.Store.readStore(reader, customScalarAdapters)

      return GetRecentStores.Store(
          __typename = __typename ?: missingField(reader, "__typename"),
          store = store
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetRecentStores.Store
    ) {
      // __typename goes first, and writeStore then adds the fragment's fields to the same entry
      // object.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      StoreImpl_ResponseAdapter.Store.fieldNames
      StoreImpl_ResponseAdapter.Store.writeStore(writer, customScalarAdapters, value.store)
    }
  }
}

/*
 * Converts the JSON response of the GetLocalHomeInfo query to and from its Kotlin model classes
 * using Apollo adapters. Data is the entry point: it reads the three top-level fields and hands
 * each one to the Stores, GetCarousel or Features adapter, and those use Store and Item for list
 * elements. Features, Item and Store read __typename first, then rewind the reader so a fragment
 * adapter can parse the same object again from its start. Writing mirrors reading: field names go
 * out in a fixed order, and fragment fields are left to the fragment adapters.
 */
package com.fenbenix.chevron.adapter

import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.GetLocalHomeInfo
import com.fenbenix.chevron.fragment.ApiCarouselItemImpl_ResponseAdapter
import com.fenbenix.chevron.fragment.ApiFeaturesImpl_ResponseAdapter
import com.fenbenix.chevron.fragment.StoreImpl_ResponseAdapter

object GetLocalHomeInfo_ResponseAdapter {
  object Stores : com.apollographql.apollo.api.Adapter<GetLocalHomeInfo.Stores> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "stores"
    )

    /**
     * selectName gives the index of the next known name in RESPONSE_NAMES; any other result, such
     * as reaching the end of the object, breaks the loop. If the key never appears, stores stays
     * null and no error is raised.
     */
    override fun fromJson(reader: com.apollographql.apollo.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters): GetLocalHomeInfo.Stores {
      var stores: List<GetLocalHomeInfo.Store?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The chain builds from the inside out: obj(true) buffers each element so Store can
          // rewind, the first nullable allows null elements, list reads the array, and the outer
          // nullable allows the whole value to be null. For example, [null, {...}] yields a
          // two-element list whose first entry is null.
          0 -> stores = Store.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetLocalHomeInfo.Stores(
        stores = stores
      )
    }

    override fun toJson(writer: com.apollographql.apollo.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters, value: GetLocalHomeInfo.Stores) {
      writer.name("stores")
      // Uses the same chain as reading, so a null list is written as JSON null rather than being
      // omitted.
      Store.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.stores)
    }
  }

  object GetCarousel : com.apollographql.apollo.api.Adapter<GetLocalHomeInfo.GetCarousel> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "items"
    )

    override fun fromJson(reader: com.apollographql.apollo.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters): GetLocalHomeInfo.GetCarousel {
      var items: List<GetLocalHomeInfo.Item?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Unlike stores, the list itself has no outer nullable; only its elements may be null.
          0 -> items = Item.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the items key was absent, missingField raises an error naming the field instead of
      // building a GetCarousel with no list.
      return GetLocalHomeInfo.GetCarousel(
        items = items ?: com.apollographql.apollo.api.missingField(reader, "items")
      )
    }

    override fun toJson(writer: com.apollographql.apollo.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters, value: GetLocalHomeInfo.GetCarousel) {
      writer.name("items")
      Item.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.items)
    }
  }

  object Features : com.apollographql.apollo.api.Adapter<GetLocalHomeInfo.Features> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: com.apollographql.apollo.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters): GetLocalHomeInfo.Features {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = com.apollographql.apollo.api.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment fields are read again from the start of the object
      reader.rewind()
      // The fragment adapter consumes the whole object again, including __typename. This depends
      // on the reader being buffered, which Data arranges by wrapping Features in obj(true).
      val apiFeatures = ApiFeaturesImpl_ResponseAdapter.ApiFeatures.fromJson(reader, customScalarAdapters)

      // The __typename check runs only after the fragment has parsed, so a missing __typename is
      // reported after the fragment has already read the object.
      return GetLocalHomeInfo.Features(
        __typename = __typename ?: com.apollographql.apollo.api.missingField(reader, "__typename"),
        apiFeatures = apiFeatures
      )
    }

    override fun toJson(writer: com.apollographql.apollo.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters, value: GetLocalHomeInfo.Features) {
      writer.name("__typename")
      com.apollographql.apollo.api.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes its fields into the same JSON object right after __typename, without a
      // nested field name, so it must be called with the object still open.
      ApiFeaturesImpl_ResponseAdapter.ApiFeatures.toJson(writer, customScalarAdapters, value.apiFeatures)
    }
  }

  object Item : com.apollographql.apollo.api.Adapter<GetLocalHomeInfo.Item> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: com.apollographql.apollo.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters): GetLocalHomeInfo.Item {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = com.apollographql.apollo.api.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment fields are read again from the start of the object
      reader.rewind()
      // As in Features, this re-reads the whole buffered object; Stores' and GetCarousel's
      // obj(true) element wrappers supply that buffer.
      val apiCarouselItem = ApiCarouselItemImpl_ResponseAdapter.ApiCarouselItem.fromJson(reader, customScalarAdapters)

      return GetLocalHomeInfo.Item(
        __typename = __typename ?: com.apollographql.apollo.api.missingField(reader, "__typename"),
        apiCarouselItem = apiCarouselItem
      )
    }

    override fun toJson(writer: com.apollographql.apollo.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters, value: GetLocalHomeInfo.Item) {
      writer.name("__typename")
      com.apollographql.apollo.api.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ApiCarouselItemImpl_ResponseAdapter.ApiCarouselItem.toJson(writer, customScalarAdapters, value.apiCarouselItem)
    }
  }

  /**
   * Root adapter for the query's data object; all three fields are optional, and any that are
   * absent are left null.
   */
  object Data : com.apollographql.apollo.api.Adapter<GetLocalHomeInfo.Data> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "stores",
      "getCarousel",
      "features"
    )

    override fun fromJson(reader: com.apollographql.apollo.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters): GetLocalHomeInfo.Data {
      var stores: GetLocalHomeInfo.Stores? = null
      var getCarousel: GetLocalHomeInfo.GetCarousel? = null
      var features: GetLocalHomeInfo.Features? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(false) streams without buffering, which is enough because Stores and GetCarousel
          // never rewind.
          0 -> stores = Stores.obj(false).nullable().fromJson(reader, customScalarAdapters)

          1 -> getCarousel = GetCarousel.obj(false).nullable().fromJson(reader, customScalarAdapters)

          // Features needs obj(true) because its fromJson calls rewind to hand the object to the
          // fragment adapter.
          2 -> features = Features.obj(true).nullable().fromJson(reader, customScalarAdapters)

          else -> break
        }
      }
      return GetLocalHomeInfo.Data(
        stores = stores,
        getCarousel = getCarousel,
        features = features
      )
    }

    /**
     * Writes all three names even when a value is null, so the output always contains stores,
     * getCarousel and features.
     */
    override fun toJson(writer: com.apollographql.apollo.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters, value: GetLocalHomeInfo.Data) {
      writer.name("stores")
      Stores.obj(false).nullable().toJson(writer, customScalarAdapters, value.stores)
      writer.name("getCarousel")
      GetCarousel.obj(false).nullable().toJson(writer, customScalarAdapters, value.getCarousel)
      writer.name("features")
      Features.obj(true).nullable().toJson(writer, customScalarAdapters, value.features)
    }
  }

  object Store : com.apollographql.apollo.api.Adapter<GetLocalHomeInfo.Store> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: com.apollographql.apollo.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters): GetLocalHomeInfo.Store {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = com.apollographql.apollo.api.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment fields are read again from the start of the object
      reader.rewind()
      // Reads the Store fragment from the rewound, buffered element; the buffering comes from the
      // obj(true) in the Stores list chain.
      val store = StoreImpl_ResponseAdapter.Store.fromJson(reader, customScalarAdapters)

      return GetLocalHomeInfo.Store(
        __typename = __typename ?: com.apollographql.apollo.api.missingField(reader, "__typename"),
        store = store
      )
    }

    override fun toJson(writer: com.apollographql.apollo.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters, value: GetLocalHomeInfo.Store) {
      writer.name("__typename")
      com.apollographql.apollo.api.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Appends the fragment's fields into the same object after __typename, mirroring the
      // single-object shape that fromJson reads.
      StoreImpl_ResponseAdapter.Store.toJson(writer, customScalarAdapters, value.store)
    }
  }
}

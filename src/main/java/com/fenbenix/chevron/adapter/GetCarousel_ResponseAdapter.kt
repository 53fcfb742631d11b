/*
 * Converts the GetCarousel query's JSON response to its Kotlin model and back. Data reads the two
 * top-level fields and hands getCarousel to the GetCarousel adapter, which reads the items array,
 * and features to the Features adapter. Item and Features each read __typename, rewind the reader
 * and pass the same object to a fragment adapter, so each model keeps both the type name and the
 * parsed fragment. The toJson methods write the same shape with the keys in the same order.
 */
package com.fenbenix.chevron.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.fragment.ApiCarouselItem
import com.fenbenix.chevron.fragment.ApiCarouselItemImpl_ResponseAdapter
import com.fenbenix.chevron.fragment.ApiFeatures
import com.fenbenix.chevron.fragment.ApiFeaturesImpl_ResponseAdapter

public object GetCarousel_ResponseAdapter {
  public object Data : Adapter<com.fenbenix.chevron.GetCarousel.Data> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fenbenix.chevron.GetCarousel.Data {
      // Each stays null when its key is absent or JSON null, so a response without getCarousel
      // still builds Data, with getCarousel null, instead of failing.
      var _carousel: com.fenbenix.chevron.GetCarousel.GetCarousel? = null
      var _features: com.fenbenix.chevron.GetCarousel.Features? = null
      // selectName gives the key's index in RESPONSE_NAMES, 0 for getCarousel and 1 for features;
      // any other result ends the loop. If a key repeats it is read again, and the last value
      // wins.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(false) is used here because the GetCarousel adapter never rewinds. Features gets
          // obj(true), which buffers the object so that its rewind call can replay the object.
          0 -> _carousel = GetCarousel.obj(false).nullable().fromJson(reader, customScalarAdapters)
          1 -> _features = Features.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return com.fenbenix.chevron.GetCarousel.Data(
        getCarousel = _carousel,
        features = _features
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fenbenix.chevron.GetCarousel.Data,
    ) {
      // Keys are written in the same order as RESPONSE_NAMES; nullable writes JSON null for a null
      // value.
      writer.name("getCarousel")
      GetCarousel.obj(false).nullable().toJson(writer, customScalarAdapters, value.getCarousel)

      writer.name("features")
      Features.obj(true).nullable().toJson(writer, customScalarAdapters, value.features)
    }

    /**
     * The when branches in fromJson depend on each name's index, so reordering this list would
     * send keys to the wrong adapter.
     */
    public val RESPONSE_NAMES: List<String> = listOf("getCarousel", "features")
  }

  public object Item : Adapter<com.fenbenix.chevron.GetCarousel.Item> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fenbenix.chevron.GetCarousel.Item {
      var __typename: String? = null
      // Only __typename is taken here. The item's other keys are left for the fragment adapter,
      // which reads them after the rewind.
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        __typename = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      // Rewind so the fragment adapter reads the same object from its start
      reader.rewind()
      val apiCarouselItem: ApiCarouselItem = ApiCarouselItemImpl_ResponseAdapter.ApiCarouselItem.fromJson(reader, customScalarAdapters)
      // If __typename never appeared, missingField throws. apiCarouselItem holds what the fragment
      // adapter parsed from the whole object.
      return com.fenbenix.chevron.GetCarousel.Item(
        __typename = __typename ?: missingField(reader, "__typename"),
        apiCarouselItem = apiCarouselItem
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fenbenix.chevron.GetCarousel.Item,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // No name is written before this call: the fragment adapter adds its own fields to the
      // object that already holds __typename.
      ApiCarouselItemImpl_ResponseAdapter.ApiCarouselItem.toJson(writer, customScalarAdapters, value.apiCarouselItem)
    }

    public val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  public object GetCarousel : Adapter<com.fenbenix.chevron.GetCarousel.GetCarousel> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fenbenix.chevron.GetCarousel.GetCarousel {
      var _items: List<com.fenbenix.chevron.GetCarousel.Item>? = null
      // If items never appears, _items stays null and missingField throws below. The list is
      // therefore required, unlike getCarousel in Data.
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        // Every array element goes through a buffered Item adapter, because Item rewinds each
        // element to hand it to the fragment adapter.
        _items = Item.obj(true).list().fromJson(reader, customScalarAdapters)
      }
      return com.fenbenix.chevron.GetCarousel.GetCarousel(
        items = _items ?: missingField(reader, "items")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fenbenix.chevron.GetCarousel.GetCarousel,
    ) {
      writer.name("items")
      Item.obj(true).list().toJson(writer, customScalarAdapters, value.items)
    }

    public val RESPONSE_NAMES: List<String> = listOf("items")
  }

  public object Features : Adapter<com.fenbenix.chevron.GetCarousel.Features> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fenbenix.chevron.GetCarousel.Features {
      var __typename: String? = null
      // Same steps as Item: keep __typename and leave every other key to the fragment adapter
      // after the rewind.
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        __typename = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      // Rewind so the fragment adapter reads the same object from its start
      reader.rewind()
      val apiFeatures: ApiFeatures = ApiFeaturesImpl_ResponseAdapter.ApiFeatures.fromJson(reader, customScalarAdapters)
      return com.fenbenix.chevron.GetCarousel.Features(
        __typename = __typename ?: missingField(reader, "__typename"),
        apiFeatures = apiFeatures
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fenbenix.chevron.GetCarousel.Features,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ApiFeaturesImpl_ResponseAdapter.ApiFeatures.toJson(writer, customScalarAdapters, value.apiFeatures)
    }

    public val RESPONSE_NAMES: List<String> = listOf("__typename")
  }
}

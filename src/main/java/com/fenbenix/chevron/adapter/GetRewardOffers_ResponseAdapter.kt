/*
 * Converts the JSON of the getRewardOffers response to and from its Kotlin model classes. Data
 * reads the top-level object and hands the nested payload to GetRewardOffers, which reads two
 * required arrays and passes each element to RewardOffer or RewardGroup. Those two read only
 * __typename, rewind the buffered element and let a fragment adapter read the rest of the same
 * object. toJson walks the same path in reverse, writing each key before its value.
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
import com.fenbenix.chevron.fragment.ApiOffer
import com.fenbenix.chevron.fragment.ApiOfferGroup
import com.fenbenix.chevron.fragment.ApiOfferGroupImpl_ResponseAdapter
import com.fenbenix.chevron.fragment.ApiOfferImpl_ResponseAdapter

object GetRewardOffers_ResponseAdapter {
  object Data : Adapter<com.fenbenix.chevron.GetRewardOffers.Data> {
    /**
     * Positions in this list are the indexes selectName returns, so the when branches below must
     * follow the same order.
     */
    val responseNames: List<String> = listOf("getRewardOffers")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fenbenix.chevron.GetRewardOffers.Data {
      var getRewardOffers: com.fenbenix.chevron.GetRewardOffers.RewardOffersPayload? = null
      // selectName gives the index of the next listed key, and any other result ends the loop; a
      // key that never appears leaves its variable null.
      while (true) {
        when (reader.selectName(responseNames)) {
          // The payload is optional, so an absent key and a JSON null both leave getRewardOffers
          // null without an error.
          0 -> getRewardOffers = GetRewardOffers.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return com.fenbenix.chevron.GetRewardOffers.Data(
        getRewardOffers = getRewardOffers
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fenbenix.chevron.GetRewardOffers.Data
    ) {
      writer.name("getRewardOffers")
      // A null payload is written as a JSON null under the getRewardOffers key rather than leaving
      // the key out.
      GetRewardOffers.obj().nullable().toJson(writer, customScalarAdapters, value.getRewardOffers)
    }
  }

  object GetRewardOffers : Adapter<com.fenbenix.chevron.GetRewardOffers.RewardOffersPayload> {
    val responseNames: List<String> = listOf("rewardOffers", "rewardGroups")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fenbenix.chevron.GetRewardOffers.RewardOffersPayload {
      var rewardOffers: List<com.fenbenix.chevron.GetRewardOffers.RewardOffer>? = null
      var rewardGroups: List<com.fenbenix.chevron.GetRewardOffers.RewardGroup>? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          // obj(true) buffers each array element so RewardOffer.fromJson can rewind it, and list()
          // reads the JSON array element by element.
          0 ->
            rewardOffers = RewardOffer.obj(true).list().fromJson(reader, customScalarAdapters)
          1 ->
            rewardGroups =
                RewardGroup.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both arrays are required: if either key never appeared, missingField throws instead of
      // building the payload, while an empty array still yields an empty list.
      return com.fenbenix.chevron.GetRewardOffers.RewardOffersPayload(
        rewardOffers = rewardOffers ?: missingField(reader, "rewardOffers"),
        rewardGroups = rewardGroups ?: missingField(reader, "rewardGroups")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fenbenix.chevron.GetRewardOffers.RewardOffersPayload
    ) {
      writer.name("rewardOffers")
      RewardOffer.obj(true).list().toJson(writer, customScalarAdapters, value.rewardOffers)

      writer.name("rewardGroups")
      RewardGroup.obj(true).list().toJson(writer, customScalarAdapters, value.rewardGroups)
    }
  }

  object RewardGroup : Adapter<com.fenbenix.chevron.GetRewardOffers.RewardGroup> {
    val responseNames: List<String> = listOf("__typename")

    /**
     * Reads the object twice, first for __typename and then, after the rewind, through
     * ApiOfferGroupImpl_ResponseAdapter for the fragment fields.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fenbenix.chevron.GetRewardOffers.RewardGroup {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment adapter reads the same object again from its start
      reader.rewind()
      val apiOfferGroup: ApiOfferGroup = ApiOfferGroupImpl_ResponseAdapter.ApiOfferGroup.fromJson(reader,
          customScalarAdapters)
      // __typename is checked only after the fragment read, so an object lacking it throws here
      // even if the fragment parsed.
      return com.fenbenix.chevron.GetRewardOffers.RewardGroup(
        __typename = __typename ?: missingField(reader, "__typename"),
        apiOfferGroup = apiOfferGroup
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fenbenix.chevron.GetRewardOffers.RewardGroup
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment adapter writes its fields into the same object right after __typename; the
      // enclosing obj() adapter opens and closes that object.
      ApiOfferGroupImpl_ResponseAdapter.ApiOfferGroup.toJson(writer, customScalarAdapters,
          value.apiOfferGroup)
    }
  }

  /**
   * Same two-pass read as RewardGroup, but the rest of each element goes to
   * ApiOfferImpl_ResponseAdapter.ApiOffer.
   */
  object RewardOffer : Adapter<com.fenbenix.chevron.GetRewardOffers.RewardOffer> {
    val responseNames: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fenbenix.chevron.GetRewardOffers.RewardOffer {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment adapter reads the same object again from its start
      reader.rewind()
      val apiOffer: ApiOffer = ApiOfferImpl_ResponseAdapter.ApiOffer.fromJson(reader, customScalarAdapters)
      return com.fenbenix.chevron.GetRewardOffers.RewardOffer(
        __typename = __typename ?: missingField(reader, "__typename"),
        apiOffer = apiOffer
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fenbenix.chevron.GetRewardOffers.RewardOffer
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The offer fragment's fields follow __typename inside the same JSON object.
      ApiOfferImpl_ResponseAdapter.ApiOffer.toJson(writer, customScalarAdapters, value.apiOffer)
    }
  }
}

/*
 * Converts the JSON result of the redeemPromoCode mutation into RedeemPromoCode model objects and
 * writes those objects back out as JSON. Data reads the top-level key and hands its object to the
 * RedeemPromoCode adapter, which passes the nested message to Message and the nested retailer to
 * OfferRetailer. Each fromJson gathers values into local nullable variables as selectName matches
 * keys, then builds the model, throwing through missingField for any required key that never
 * appeared. OfferRetailer reads its object twice, so it is wrapped with buffering enabled, while
 * the other nested objects are read in a single pass.
 */
package com.fenbenix.chevron.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.fragment.ApiOfferRetailerImpl_ResponseAdapter
import com.fenbenix.chevron.type.PromoCampaignPrizeType
import com.fenbenix.chevron.type.RewardOfferImageUrlType
import com.fenbenix.chevron.type.adapter.PromoCampaignPrizeType_ResponseAdapter
import com.fenbenix.chevron.type.adapter.RewardOfferImageUrlType_ResponseAdapter

public class RedeemPromoCode_ResponseAdapter {
  public object Data : Adapter<com.fenbenix.chevron.RedeemPromoCode.Data> {
    /**
     * Order matters: selectName returns an index into this list, and the when branches below match
     * on that index.
     */
    public val responseNames: List<String> = listOf(
      "redeemPromoCode"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) :
        com.fenbenix.chevron.RedeemPromoCode.Data {
      // Stays null if the key is absent or holds JSON null, and both give a Data with no
      // redemption rather than an error.
      var _redeemPromoCode: com.fenbenix.chevron.RedeemPromoCode.Redemption? = null
      loop@ while (true) {
        when (reader.selectName(responseNames)) {
          // obj(false) wraps the adapter with the object's opening and closing without buffering
          // it, and nullable() turns a JSON null into a Kotlin null before the wrapped adapter
          // runs.
          0 -> _redeemPromoCode = RedeemPromoCode.obj(
              false).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return com.fenbenix.chevron.RedeemPromoCode.Data(
          _redeemPromoCode
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fenbenix.chevron.RedeemPromoCode.Data,
    ) {
      writer.name("redeemPromoCode")
      RedeemPromoCode.obj(false).nullable().toJson(writer,
          customScalarAdapters, value.redeemPromoCode)
    }
  }

  public object RedeemPromoCode : Adapter<com.fenbenix.chevron.RedeemPromoCode.Redemption> {
    /**
     * Each when branch below is tied to a position here, so inserting a name shifts every later
     * branch.
     */
    public val responseNames: List<String> = listOf(
      "id",
      "prizeType",
      "name",
      "title",
      "message",
      "points",
      "imageUrl",
      "imageUrlType",
      "offerRetailer",
      "count"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) :
        com.fenbenix.chevron.RedeemPromoCode.Redemption {
      var _id: String? = null
      var _prizeType: PromoCampaignPrizeType? = null
      var _name: String? = null
      var _title: String? = null
      var _message: com.fenbenix.chevron.RedeemPromoCode.Message? = null
      var _points: Int? = null
      var _imageUrl: String? = null
      var _imageUrlType: RewardOfferImageUrlType? = null
      var _offerRetailer: com.fenbenix.chevron.RedeemPromoCode.OfferRetailer? = null
      var _count: Int? = null
      loop@ while (true) {
        when (reader.selectName(responseNames)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _prizeType = PromoCampaignPrizeType_ResponseAdapter.fromJson(reader,
              customScalarAdapters)
          2 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          // message is required and has no nullable() wrapper, so unlike offerRetailer a JSON null
          // here is not turned into null before the object adapter runs.
          4 -> _message = Message.obj(false).fromJson(reader, customScalarAdapters)
          5 -> _points = IntAdapter.fromJson(reader, customScalarAdapters)
          6 -> _imageUrl = StringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _imageUrlType = RewardOfferImageUrlType_ResponseAdapter.fromJson(reader,
              customScalarAdapters)
          // Buffered with obj(true) because OfferRetailer.fromJson rewinds the reader to read the
          // same object a second time, and rewinding needs the buffered copy.
          8 -> _offerRetailer = OfferRetailer.obj(
              true).nullable().fromJson(reader, customScalarAdapters)
          // count and offerRetailer are passed to the model without a missingField check, so an
          // absent key just gives null.
          9 -> _count = NullableIntAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      // Each missingField call throws for a required key that was never read; for example, a
      // response with every key except points fails with the name "points" before any model is
      // built.
      return com.fenbenix.chevron.RedeemPromoCode.Redemption(
          _id ?: missingField(reader, "id"),
          _prizeType ?: missingField(reader, "prizeType"),
          _name ?: missingField(reader, "name"),
          _title ?: missingField(reader, "title"),
          _message ?: missingField(reader, "message"),
          _points ?: missingField(reader, "points"),
          _imageUrl ?: missingField(reader, "imageUrl"),
          _imageUrlType ?: missingField(reader, "imageUrlType"),
          _offerRetailer,
          _count
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fenbenix.chevron.RedeemPromoCode.Redemption,
    ) {
      // Every key is written, optional ones included, so a null count is emitted as JSON null
      // rather than left out.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("prizeType")
      // The enum is written as its rawValue string directly, while reading goes through
      // PromoCampaignPrizeType_ResponseAdapter.
      writer.value(value.prizeType.rawValue)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("message")
      Message.obj(false).toJson(writer, customScalarAdapters, value.message)
      writer.name("points")
      IntAdapter.toJson(writer, customScalarAdapters, value.points)
      writer.name("imageUrl")
      StringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
      writer.name("imageUrlType")
      RewardOfferImageUrlType_ResponseAdapter.toJson(writer, customScalarAdapters,
          value.imageUrlType)
      writer.name("offerRetailer")
      // Mirrors the read side with the same buffered, nullable wrapper, so an absent retailer
      // becomes JSON null.
      OfferRetailer.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.offerRetailer)
      writer.name("count")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.count)
    }
  }

  public object Message : Adapter<com.fenbenix.chevron.RedeemPromoCode.Message> {
    public val responseNames: List<String> = listOf(
      "params",
      "template"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) :
        com.fenbenix.chevron.RedeemPromoCode.Message {
      var _params: List<String>? = null
      var _template: String? = null
      loop@ while (true) {
        when (reader.selectName(responseNames)) {
          // The whole list may be null: ["5"] reads as a one-element list and null reads as null.
          0 -> _params = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          1 -> _template = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return com.fenbenix.chevron.RedeemPromoCode.Message(
          _params,
          _template ?: missingField(reader, "template")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fenbenix.chevron.RedeemPromoCode.Message,
    ) {
      writer.name("params")
      StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.params)
      writer.name("template")
      StringAdapter.toJson(writer, customScalarAdapters, value.template)
    }
  }

  /**
   * Reads only __typename itself and leaves every other retailer field to the ApiOfferRetailer
   * fragment adapter.
   */
  public object OfferRetailer : Adapter<com.fenbenix.chevron.RedeemPromoCode.OfferRetailer> {
    public val responseNames: List<String> = listOf(
      "__typename"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) :
        com.fenbenix.chevron.RedeemPromoCode.OfferRetailer {
      var _typename: String? = null
      loop@ while (true) {
        when (reader.selectName(responseNames)) {
          // __typename is the only listed name, so this first pass just picks it out before the
          // rewind.
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Read the same object again from the start to parse the fragment fields
      reader.rewind()
      // The fragment adapter reads from the start of the buffered object, which works only because
      // the caller wraps this adapter with obj(true).
      val _fragment = ApiOfferRetailerImpl_ResponseAdapter.ApiOfferRetailer.fromJson(reader,
          customScalarAdapters)
      return com.fenbenix.chevron.RedeemPromoCode.OfferRetailer(
          _typename ?: missingField(reader, "__typename"),
          _fragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fenbenix.chevron.RedeemPromoCode.OfferRetailer,
    ) {
      // __typename is written first, then the fragment adapter writes its own fields into the same
      // open object, giving one JSON object.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ApiOfferRetailerImpl_ResponseAdapter.ApiOfferRetailer.RESPONSE_NAMES
      ApiOfferRetailerImpl_ResponseAdapter.ApiOfferRetailer.toJson(writer, customScalarAdapters,
          value.apiOfferRetailer)
    }
  }
}

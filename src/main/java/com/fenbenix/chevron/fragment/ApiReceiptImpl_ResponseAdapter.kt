/*
 * Converts the JSON of a receipt fragment to and from ApiReceipt objects using Apollo adapters.
 * The top-level ApiReceipt adapter reads its sixteen response fields by index and hands each one
 * to a scalar, enum, custom-scalar or nested adapter. Afterwards it uses missingField to require
 * the non-optional fields. Five nested adapters read __typename, rewind, and then pass the same
 * object to a separate fragment adapter, so they depend on the obj(true) wrapping that the
 * top-level adapter applies. toJson writes fields in the same order as fromJson.
 */
package com.fenbenix.chevron.fragment

import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.fenbenix.chevron.type.Brand
import com.fenbenix.chevron.type.CustomDateTime
import com.fenbenix.chevron.type.Decimal
import com.fenbenix.chevron.type.PayOrigin
import com.fenbenix.chevron.type.RewardReceiptActivityType
import com.fenbenix.chevron.type.adapter.Brand_ResponseAdapter
import com.fenbenix.chevron.type.adapter.PayOrigin_ResponseAdapter
import com.fenbenix.chevron.type.adapter.RewardReceiptActivityType_ResponseAdapter

import java.util.Date

/**
 * Holds one adapter per nested selection plus the top-level ApiReceipt adapter, which is the only
 * one that calls the others.
 */
object ApiReceiptImpl_ResponseAdapter {
  object Address : Adapter<com.fenbenix.chevron.fragment.ApiReceipt.Address> {
    /**
     * Contains only "__typename", so index 0 is the only match and any other result from
     * selectName ends the loop below.
     */
    val responseNames: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fenbenix.chevron.fragment.ApiReceipt.Address {
      // Starts as null so that a response without __typename reaches missingField, which throws
      // instead of building a partial object.
      var __typename: String? = null

      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinding returns to the start of the same object so the fragment adapter can read every
      // field again. This only works because the caller wraps this adapter with
      // Address.obj(true), which buffers the object first.
      reader.rewind()
      // Because of the rewind, the fragment adapter sees the whole object, including __typename
      // and every field this adapter skipped.
      val address = AddressImpl_ResponseAdapter.Address.fromJson(reader, customScalarAdapters)

      return com.fenbenix.chevron.fragment.ApiReceipt.Address(
        __typename = __typename ?: missingField(reader, "__typename"),
        address = address
      )
    }

    /**
     * Writes no beginObject or endObject itself, because the obj(true) wrapper used by the caller
     * opens and closes the object around this call.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: com.fenbenix.chevron.fragment.ApiReceipt.Address) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment adapter writes its fields into the same open object after __typename, which
      // matches the flat JSON that fromJson reads.
      AddressImpl_ResponseAdapter.Address.toJson(writer, customScalarAdapters, value.address)
    }
  }

  /**
   * Follows the same read, rewind and delegate pattern as Address, with the car-wash details
   * fragment as the delegate.
   */
  object CarWash : Adapter<com.fenbenix.chevron.fragment.ApiReceipt.CarWash> {
    val responseNames: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fenbenix.chevron.fragment.ApiReceipt.CarWash {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Needs the same buffered obj(true) wrapping as Address, otherwise the fragment adapter
      // could not re-read the object from its start.
      reader.rewind()
      val carWashDetails = ApiReceiptCarWashDetailsImpl_ResponseAdapter.ApiReceiptCarWashDetails.fromJson(reader,
          customScalarAdapters)

      return com.fenbenix.chevron.fragment.ApiReceipt.CarWash(
        __typename = __typename ?: missingField(reader, "__typename"),
        apiReceiptCarWashDetails = carWashDetails
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: com.fenbenix.chevron.fragment.ApiReceipt.CarWash) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ApiReceiptCarWashDetailsImpl_ResponseAdapter.ApiReceiptCarWashDetails.toJson(writer, customScalarAdapters,
          value.apiReceiptCarWashDetails)
    }
  }

  /**
   * Reads one element of the items list, and the list adapter calls it once per non-null element.
   */
  object Item : Adapter<com.fenbenix.chevron.fragment.ApiReceipt.Item> {
    val responseNames: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fenbenix.chevron.fragment.ApiReceipt.Item {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The rewind happens once per list element, and each element is buffered on its own by
      // obj(true).
      reader.rewind()
      val itemDetails = ApiReceiptProductItemDetailsImpl_ResponseAdapter.ApiReceiptProductItemDetails.fromJson(reader,
          customScalarAdapters)

      return com.fenbenix.chevron.fragment.ApiReceipt.Item(
        __typename = __typename ?: missingField(reader, "__typename"),
        apiReceiptProductItemDetails = itemDetails
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: com.fenbenix.chevron.fragment.ApiReceipt.Item) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ApiReceiptProductItemDetailsImpl_ResponseAdapter.ApiReceiptProductItemDetails.toJson(writer, customScalarAdapters,
          value.apiReceiptProductItemDetails)
    }
  }

  /**
   * Follows the Address pattern and delegates the payment fields to the payment details fragment
   * adapter.
   */
  object PaymentDetails : Adapter<com.fenbenix.chevron.fragment.ApiReceipt.PaymentDetails> {
    val responseNames: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fenbenix.chevron.fragment.ApiReceipt.PaymentDetails {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The payment details fragment reads from the start of the buffered object, not from where
      // the __typename loop stopped.
      reader.rewind()
      val paymentDetails = ApiReceiptPaymentDetailsImpl_ResponseAdapter.ApiReceiptPaymentDetails.fromJson(reader,
          customScalarAdapters)

      return com.fenbenix.chevron.fragment.ApiReceipt.PaymentDetails(
        __typename = __typename ?: missingField(reader, "__typename"),
        apiReceiptPaymentDetails = paymentDetails
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: com.fenbenix.chevron.fragment.ApiReceipt.PaymentDetails) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ApiReceiptPaymentDetailsImpl_ResponseAdapter.ApiReceiptPaymentDetails.toJson(writer, customScalarAdapters,
          value.apiReceiptPaymentDetails)
    }
  }

  /**
   * Follows the Address pattern, with the reward details fragment adapter filling
   * apiReceiptRewardDetails.
   */
  object RewardData : Adapter<com.fenbenix.chevron.fragment.ApiReceipt.RewardData> {
    val responseNames: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fenbenix.chevron.fragment.ApiReceipt.RewardData {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Without the rewind, the reward fragment would start at the end of the object and find none
      // of its fields.
      reader.rewind()
      val rewardDetails = ApiReceiptRewardDetailsImpl_ResponseAdapter.ApiReceiptRewardDetails.fromJson(reader,
          customScalarAdapters)

      return com.fenbenix.chevron.fragment.ApiReceipt.RewardData(
        __typename = __typename ?: missingField(reader, "__typename"),
        apiReceiptRewardDetails = rewardDetails
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: com.fenbenix.chevron.fragment.ApiReceipt.RewardData) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ApiReceiptRewardDetailsImpl_ResponseAdapter.ApiReceiptRewardDetails.toJson(writer, customScalarAdapters,
          value.apiReceiptRewardDetails)
    }
  }

  /**
   * Top-level adapter; the nested adapters above are only reached through its address, carWash,
   * items, paymentDetails and rewardData branches.
   */
  object ApiReceipt : Adapter<com.fenbenix.chevron.fragment.ApiReceipt> {
    /**
     * The position in this list is the index that selectName returns and that the when branches
     * match, for example "items" is 6 and "payOrigin" is 15. Reordering the list without
     * renumbering the branches would send values to the wrong adapters.
     */
    val fieldNames: List<String> = listOf("activityId", "address", "carWash", "cvxReward", "date", "giftCardBalance",
        "items", "paymentDetails", "rawReceipt", "rewardData", "storeBrand", "tax", "totalSale", "transactionId",
        "type", "payOrigin")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fenbenix.chevron.fragment.ApiReceipt {
      // Every local starts as null, so a key that never appears stays null; the required ones are
      // checked only after the loop.
      var activityId: String? = null
      var address: com.fenbenix.chevron.fragment.ApiReceipt.Address? = null
      var carWash: com.fenbenix.chevron.fragment.ApiReceipt.CarWash? = null
      var cvxReward: Boolean? = null
      var date: Date? = null
      var giftCardBalance: String? = null
      var items: List<com.fenbenix.chevron.fragment.ApiReceipt.Item?>? = null
      var paymentDetails: com.fenbenix.chevron.fragment.ApiReceipt.PaymentDetails? = null
      var rawReceipt: String? = null
      var rewardData: com.fenbenix.chevron.fragment.ApiReceipt.RewardData? = null
      var storeBrand: Brand? = null
      var tax: Double? = null
      var totalSale: Double? = null
      var transactionId: String? = null
      var type: RewardReceiptActivityType? = null
      var payOrigin: PayOrigin? = null

      while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> activityId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Unlike carWash, address has no nullable() wrapper, so the value must be a JSON object
          // for Address to read it.
          1 -> address = Address.obj(true).fromJson(reader, customScalarAdapters)
          // nullable() sits outside obj(true), so a JSON null is handled before any buffering and
          // leaves carWash null.
          2 -> carWash = CarWash.obj(true).nullable().fromJson(reader, customScalarAdapters)
          3 -> cvxReward = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // The Date adapter is looked up from customScalarAdapters by the CustomDateTime type, so
          // how dates are parsed depends on what the caller registered for that type.
          4 -> date = customScalarAdapters.responseAdapterFor<Date>(CustomDateTime.type).nullable().fromJson(reader,
              customScalarAdapters)
          5 -> giftCardBalance = StringAdapter.fromJson(reader, customScalarAdapters)
          // Reads from the inside out: each element may be null and the list itself may be null.
          // For example, [null, {...}] gives a two-element list whose first entry is null.
          6 -> items = Item.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          7 -> paymentDetails = PaymentDetails.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          8 -> rawReceipt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> rewardData = RewardData.obj(true).nullable().fromJson(reader, customScalarAdapters)
          10 -> storeBrand = Brand_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          // tax and totalSale both go through the adapter registered for Decimal, which is read
          // here as a Double.
          11 -> tax = customScalarAdapters.responseAdapterFor<Double>(Decimal.type).nullable().fromJson(reader,
              customScalarAdapters)
          12 -> totalSale = customScalarAdapters.responseAdapterFor<Double>(Decimal.type).nullable().fromJson(reader,
              customScalarAdapters)
          13 -> transactionId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // type and payOrigin use their enum adapters without nullable(); the missingField checks
          // below only cover these keys being absent.
          14 -> type = RewardReceiptActivityType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          15 -> payOrigin = PayOrigin_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Only address, cvxReward, giftCardBalance, type and payOrigin are required. For example, a
      // response without giftCardBalance throws, while one without tax yields tax = null.
      return com.fenbenix.chevron.fragment.ApiReceipt(
        activityId = activityId,
        address = address ?: missingField(reader, "address"),
        carWash = carWash,
        cvxReward = cvxReward ?: missingField(reader, "cvxReward"),
        date = date,
        giftCardBalance = giftCardBalance ?: missingField(reader, "giftCardBalance"),
        items = items,
        paymentDetails = paymentDetails,
        rawReceipt = rawReceipt,
        rewardData = rewardData,
        storeBrand = storeBrand,
        tax = tax,
        totalSale = totalSale,
        transactionId = transactionId,
        type = type ?: missingField(reader, "type"),
        payOrigin = payOrigin ?: missingField(reader, "payOrigin")
      )
    }

    /**
     * Writes every key in fieldNames order, including keys whose value is null, so the output
     * carries all sixteen fields.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: com.fenbenix.chevron.fragment.ApiReceipt) {
      writer.name("activityId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.activityId)

      writer.name("address")
      // obj(true) supplies the surrounding beginObject and endObject for the nested adapter, which
      // only writes names and values.
      Address.obj(true).toJson(writer, customScalarAdapters, value.address)

      writer.name("carWash")
      CarWash.obj(true).nullable().toJson(writer, customScalarAdapters, value.carWash)

      writer.name("cvxReward")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.cvxReward)

      writer.name("date")
      // Uses the same CustomDateTime lookup as fromJson, so a date should round-trip through
      // whatever adapter is registered.
      customScalarAdapters.responseAdapterFor<Date>(CustomDateTime.type).nullable().toJson(writer,
          customScalarAdapters, value.date)

      writer.name("giftCardBalance")
      StringAdapter.toJson(writer, customScalarAdapters, value.giftCardBalance)

      writer.name("items")
      // Uses the same adapter chain as reading, so null elements and a null list are both written
      // as JSON null.
      Item.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.items)

      writer.name("paymentDetails")
      PaymentDetails.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.paymentDetails)

      writer.name("rawReceipt")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.rawReceipt)

      writer.name("rewardData")
      RewardData.obj(true).nullable().toJson(writer, customScalarAdapters, value.rewardData)

      writer.name("storeBrand")
      Brand_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.storeBrand)

      writer.name("tax")
      // Serialized through the Decimal adapter from customScalarAdapters, the same one used when
      // reading tax.
      customScalarAdapters.responseAdapterFor<Double>(Decimal.type).nullable().toJson(writer,
          customScalarAdapters, value.tax)

      writer.name("totalSale")
      // Uses the same Decimal lookup as tax; the two fields share one registered adapter.
      customScalarAdapters.responseAdapterFor<Double>(Decimal.type).nullable().toJson(writer,
          customScalarAdapters, value.totalSale)

      writer.name("transactionId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.transactionId)

      writer.name("type")
      // Non-nullable enum writer, matching fromJson, where a missing type throws through
      // missingField.
      RewardReceiptActivityType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)

      writer.name("payOrigin")
      // Written last, matching its last position in fieldNames.
      PayOrigin_ResponseAdapter.toJson(writer, customScalarAdapters, value.payOrigin)
    }
  }
}

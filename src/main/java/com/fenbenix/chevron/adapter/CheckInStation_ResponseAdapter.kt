/*
 * Parses and writes the store check-in response. Data holds an optional StoreCheckIn, which holds
 * an optional list of additional fueling services, a required list of fuel pumps and a required
 * TransactionConfiguration with nested DiscountSettings. Each adapter's fromJson collects keys
 * into local nulls in a selectName loop, then builds the model, and missingField rejects any
 * required key that never appeared. toJson writes the same keys in responseNames order and hands
 * nested objects to the sibling adapters, wrapped with obj, nullable and list. DiscountSettings
 * reads its object twice, so each use of it in this file goes through the buffered obj(true).
 */
package com.fenbenix.chevron.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.CheckInStation
import com.fenbenix.chevron.fragment.ApiDiscountSettingsImpl_ResponseAdapter
import com.fenbenix.chevron.type.Decimal
import com.fenbenix.chevron.type.FuelingServiceType
import com.fenbenix.chevron.type.adapter.FuelingServiceType_ResponseAdapter

public object CheckInStation_ResponseAdapter {
  public object AdditionalFuelingService : Adapter<CheckInStation.AdditionalFuelingService> {
    /**
     * The position of each name is the index selectName returns, so the when branches below depend
     * on this order.
     */
    public val responseNames: List<String> = listOf(
      "fuelingServiceType",
      "name",
      "price",
      "value"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CheckInStation.AdditionalFuelingService {
      // All four fields are required: each starts null and is checked by missingField after the
      // loop, so an absent key for any of them fails the parse instead of producing a partial
      // object.
      var fuelingServiceType: FuelingServiceType? = null
      var name: String? = null
      var price: Double? = null
      var value: String? = null
      // selectName skips keys not in responseNames, and once the object is exhausted it returns a
      // value no branch matches, which ends the loop.
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> fuelingServiceType =
              FuelingServiceType_ResponseAdapter.fromJson(reader,
              customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          // The Decimal scalar is read through whatever adapter customScalarAdapters holds for
          // Decimal.type, and that adapter must yield a Double.
          2 -> price =
              customScalarAdapters.responseAdapterFor<Double>(Decimal.type).fromJson(reader,
              customScalarAdapters)
          3 -> value = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CheckInStation.AdditionalFuelingService(
        fuelingServiceType = fuelingServiceType ?: missingField(reader, "fuelingServiceType"), 
        name = name ?: missingField(reader, "name"), 
        price = price ?: missingField(reader, "price"), 
        value = value ?: missingField(reader, "value")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CheckInStation.AdditionalFuelingService,
    ) {
      writer.name("fuelingServiceType")
      // The enum goes out as its rawValue string, written straight to the writer instead of
      // through an adapter.
      writer.value(value.fuelingServiceType.rawValue)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("price")
      // Uses the same Decimal adapter lookup as fromJson, so a written price reads back as the
      // same Double.
      customScalarAdapters.responseAdapterFor<Double>(Decimal.type).toJson(writer,
          customScalarAdapters, value.price)
      writer.name("value")
      StringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  public object Data : Adapter<CheckInStation.Data> {
    public val responseNames: List<String> = listOf("storeCheckIn")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CheckInStation.Data {
      // storeCheckIn is nullable, so an absent key or JSON null leaves Data.storeCheckIn null
      // instead of throwing.
      var storeCheckIn: CheckInStation.StoreCheckIn? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          // obj() opens and closes the nested JSON object around StoreCheckIn's own loop, and
          // nullable() lets a JSON null through as null.
          0 ->
              storeCheckIn =
              StoreCheckIn.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return CheckInStation.Data(
        storeCheckIn = storeCheckIn
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CheckInStation.Data,
    ) {
      writer.name("storeCheckIn")
      StoreCheckIn.obj().nullable().toJson(writer, customScalarAdapters,
          value.storeCheckIn)
    }
  }

  public object DiscountSettings : Adapter<CheckInStation.DiscountSettings> {
    /**
     * Only __typename is read directly here; the other keys belong to the ApiDiscountSettings
     * fragment and are skipped by selectName on this pass.
     */
    public val responseNames: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CheckInStation.DiscountSettings {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment's fields.
      reader.rewind()
      // This second pass starts again at the beginning of the object, which works only because
      // every caller in this file wraps DiscountSettings in the buffered obj(true).
      val apiDiscountSettings = ApiDiscountSettingsImpl_ResponseAdapter.ApiDiscountSettings.fromJson(reader,
          customScalarAdapters)
      return CheckInStation.DiscountSettings(
        __typename = __typename ?: missingField(reader, "__typename"), 
        apiDiscountSettings = apiDiscountSettings
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CheckInStation.DiscountSettings,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the fragment's part of the value after __typename, using the same fragment adapter
      // that fromJson reads with.
      ApiDiscountSettingsImpl_ResponseAdapter.ApiDiscountSettings.toJson(writer, customScalarAdapters,
          value.apiDiscountSettings)
    }
  }

  public object FuelPump : Adapter<CheckInStation.FuelPump> {
    public val responseNames: List<String> = listOf("pumpNumber")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CheckInStation.FuelPump {
      // The field is required, so a pump entry without pumpNumber makes the whole parse fail
      // through missingField.
      var pumpNumber: Int? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> pumpNumber = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CheckInStation.FuelPump(
        pumpNumber = pumpNumber ?: missingField(reader, "pumpNumber")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CheckInStation.FuelPump,
    ) {
      writer.name("pumpNumber")
      IntAdapter.toJson(writer, customScalarAdapters, value.pumpNumber)
    }
  }

  public object StoreCheckIn : Adapter<CheckInStation.StoreCheckIn> {
    public val responseNames: List<String> = listOf(
      "additionalFuelingServices",
      "fuelPumps",
      "transactionConfiguration"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CheckInStation.StoreCheckIn {
      // The wrapper chains below set the nullability. The additional services list may be null,
      // and so may each of its entries. fuelPumps must be a list, but its entries may be null.
      // transactionConfiguration must be a present object.
      var additionalFuelingServices: List<CheckInStation.AdditionalFuelingService?>? = null
      var fuelPumps: List<CheckInStation.FuelPump?>? = null
      var transactionConfiguration: CheckInStation.TransactionConfiguration? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 ->
              additionalFuelingServices =
              AdditionalFuelingService.obj().nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          1 ->
              fuelPumps =
              FuelPump.obj().nullable().list().fromJson(reader,
              customScalarAdapters)
          2 ->
              transactionConfiguration =
              TransactionConfiguration.obj().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // additionalFuelingServices is passed through unchecked because null is a valid value. For
      // example, a response holding only fuelPumps and transactionConfiguration gives
      // additionalFuelingServices = null.
      return CheckInStation.StoreCheckIn(
        additionalFuelingServices = additionalFuelingServices, 
        fuelPumps = fuelPumps ?: missingField(reader, "fuelPumps"), 
        transactionConfiguration = transactionConfiguration ?: missingField(reader,
            "transactionConfiguration")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CheckInStation.StoreCheckIn,
    ) {
      writer.name("additionalFuelingServices")
      // Uses the same wrapper chain as fromJson, so null lists and null entries round-trip
      // unchanged.
      AdditionalFuelingService.obj().nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.additionalFuelingServices)
      writer.name("fuelPumps")
      FuelPump.obj().nullable().list().toJson(writer, customScalarAdapters, value.fuelPumps)
      writer.name("transactionConfiguration")
      TransactionConfiguration.obj().toJson(writer, customScalarAdapters,
          value.transactionConfiguration)
    }
  }

  public object TransactionConfiguration : Adapter<CheckInStation.TransactionConfiguration> {
    /**
     * Both keys are required, and discountSettings, at index 1, is parsed through a buffered
     * reader.
     */
    public val responseNames: List<String> = listOf("isPayInsideAllowed", "discountSettings")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CheckInStation.TransactionConfiguration {
      var isPayInsideAllowed: Boolean? = null
      var discountSettings: CheckInStation.DiscountSettings? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> isPayInsideAllowed = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the whole discountSettings object, so that DiscountSettings.fromJson
          // can rewind over it for the fragment's fields.
          1 ->
              discountSettings =
              DiscountSettings.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CheckInStation.TransactionConfiguration(
        isPayInsideAllowed = isPayInsideAllowed ?: missingField(reader, "isPayInsideAllowed"), 
        discountSettings = discountSettings ?: missingField(reader, "discountSettings")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CheckInStation.TransactionConfiguration,
    ) {
      writer.name("isPayInsideAllowed")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isPayInsideAllowed)
      writer.name("discountSettings")
      // Wrapped the same way as in fromJson, so the write side matches the adapter the read side
      // uses.
      DiscountSettings.obj(true).toJson(writer, customScalarAdapters,
          value.discountSettings)
    }
  }
}

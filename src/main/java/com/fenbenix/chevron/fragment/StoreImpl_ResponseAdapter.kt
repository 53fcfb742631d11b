/*
 * Converts the Store GraphQL fragment between JSON and Kotlin objects with Apollo adapters, one
 * nested adapter for each object-valued field. The Store adapter walks the object's keys with
 * selectName, sends each known key to the matching scalar or nested adapter, and then builds the
 * Store. Address differs from the others: it first scans only for __typename, then rewinds and
 * hands the same object to AddressImpl_ResponseAdapter. On reading, missing required keys end in
 * missingField, which throws, while nullable fields stay null. The toJson methods write names in a
 * fixed order and rely on the caller to open and close the enclosing object.
 */
package com.fenbenix.chevron.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.type.Brand
import com.fenbenix.chevron.type.adapter.Brand_ResponseAdapter

object StoreImpl_ResponseAdapter {
  /**
   * Builds Store.Address from a single JSON object, which holds both __typename and the address
   * fragment's own fields.
   */
  object Address : Adapter<com.fenbenix.chevron.fragment.Store.Address> {
    /**
     * selectName returns the position in this list, so 0 can only mean "__typename".
     */
    val typenameOnly = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fenbenix.chevron.fragment.Store.Address {
      var __typename: String? = null
      // selectName skips keys not in the list and returns -1 at the end of the object, so this
      // loop consumes the whole object. If __typename appears twice, the last value wins.
      while (reader.selectName(typenameOnly) == 0) {
        __typename = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      
      return reader.run {
        // The address fragment is read from the same object, so start over before delegating
        rewind()
        val address = AddressImpl_ResponseAdapter.Address.fromJson(reader, customScalarAdapters)

        // If the object had no __typename, missingField throws here, after the fragment has
        // already been read.
        com.fenbenix.chevron.fragment.Store.Address(
          __typename = __typename ?: missingField(reader, "__typename"),
          address = address
        )
      }
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fenbenix.chevron.fragment.Store.Address
    ) {
      // The fragment's fields are written after __typename into the same object, which mirrors how
      // fromJson reads them.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      AddressImpl_ResponseAdapter.Address.toJson(writer, customScalarAdapters, value.address)
    }
  }

  object Location : Adapter<com.fenbenix.chevron.fragment.Store.Location> {
    /**
     * The position in this list is the index matched by the when branches below. Reordering it
     * without updating them would swap latitude and longitude.
     */
    val coordinateNames = listOf(
        "latitude", "longitude"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fenbenix.chevron.fragment.Store.Location {
      var latitude: Double? = null
      var longitude: Double? = null
      
      while(true) {
        // Unknown keys are skipped inside selectName. -1 at the end of the object leaves the loop
        // through the else branch.
        when(reader.selectName(coordinateNames)) {
          0 -> latitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> longitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      
      // Both coordinates are required. For {"latitude": 1.5} the loop ends with longitude still
      // null, and missingField throws for "longitude".
      return com.fenbenix.chevron.fragment.Store.Location(
        latitude = latitude ?: missingField(reader, "latitude"),
        longitude = longitude ?: missingField(reader, "longitude")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fenbenix.chevron.fragment.Store.Location
    ) {
      writer.name("latitude")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)
      writer.name("longitude")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
    }
  }

  object Features : Adapter<com.fenbenix.chevron.fragment.Store.Features> {
    /**
     * The 22 names map by position to when indices 0 to 21 in fromJson. Adding a flag means adding
     * it here, adding a local, adding a branch with the next index, adding a constructor argument
     * and adding a toJson pair.
     */
    val featureNames = listOf(
      "rewards",
      "restroom",
      "extramile",
      "extras",
      "mobilePayments",
      "cstore",
      "gasRewards",
      "carwash",
      "fullsvcarwash",
      "charge",
      "amazonLocker",
      "diesel",
      "deliver",
      "renewdiesel",
      "serviceBay",
      "selfCheckout",
      "cngas",
      "propane",
      "e85",
      "hydrogen",
      "payInside",
      "coco"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fenbenix.chevron.fragment.Store.Features {
      var rewards: Boolean? = null
      var restroom: Boolean? = null
      var extramile: Boolean? = null
      var extras: Boolean? = null
      var mobilePayments: Boolean? = null
      var cstore: Boolean? = null
      var gasRewards: Boolean? = null
      var carwash: Boolean? = null
      var fullsvcarwash: Boolean? = null
      var charge: Boolean? = null
      var amazonLocker: Boolean? = null
      var diesel: Boolean? = null
      var deliver: Boolean? = null
      var renewdiesel: Boolean? = null
      var serviceBay: Boolean? = null
      var selfCheckout: Boolean? = null
      var cngas: Boolean? = null
      var propane: Boolean? = null
      var e85: Boolean? = null
      var hydrogen: Boolean? = null
      var payInside: Boolean? = null
      var coco: Boolean? = null


      // Each matched key overwrites its local, so a flag repeated in the JSON keeps its last
      // value. Keys not in featureNames are skipped.
      while (true) {
        when (reader.selectName(featureNames)) {
          0 -> rewards = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> restroom = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> extramile = BooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> extras = BooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> mobilePayments = BooleanAdapter.fromJson(reader, customScalarAdapters)
          5 -> cstore = BooleanAdapter.fromJson(reader, customScalarAdapters)
          6 -> gasRewards = BooleanAdapter.fromJson(reader, customScalarAdapters)
          7 -> carwash = BooleanAdapter.fromJson(reader, customScalarAdapters)
          8 -> fullsvcarwash = BooleanAdapter.fromJson(reader, customScalarAdapters)
          9 -> charge = BooleanAdapter.fromJson(reader, customScalarAdapters)
          10 -> amazonLocker = BooleanAdapter.fromJson(reader, customScalarAdapters)
          11 -> diesel = BooleanAdapter.fromJson(reader, customScalarAdapters)
          12 -> deliver = BooleanAdapter.fromJson(reader, customScalarAdapters)
          13 -> renewdiesel = BooleanAdapter.fromJson(reader, customScalarAdapters)
          14 -> serviceBay = BooleanAdapter.fromJson(reader, customScalarAdapters)
          15 -> selfCheckout = BooleanAdapter.fromJson(reader, customScalarAdapters)
          16 -> cngas = BooleanAdapter.fromJson(reader, customScalarAdapters)
          17 -> propane = BooleanAdapter.fromJson(reader, customScalarAdapters)
          18 -> e85 = BooleanAdapter.fromJson(reader, customScalarAdapters)
          19 -> hydrogen = BooleanAdapter.fromJson(reader, customScalarAdapters)
          20 -> payInside = BooleanAdapter.fromJson(reader, customScalarAdapters)
          21 -> coco = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Every flag is required. A JSON object that lacks any one of the 22 keys throws through
      // missingField for the first missing name in this argument list.
      return com.fenbenix.chevron.fragment.Store.Features(
        rewards = rewards ?: missingField(reader, "rewards"),
        restroom = restroom ?: missingField(reader, "restroom"),
        extramile = extramile ?: missingField(reader, "extramile"),
        extras = extras ?: missingField(reader, "extras"),
        mobilePayments = mobilePayments ?: missingField(reader, "mobilePayments"),
        cstore = cstore ?: missingField(reader, "cstore"),
        gasRewards = gasRewards ?: missingField(reader, "gasRewards"),
        carwash = carwash ?: missingField(reader, "carwash"),
        fullsvcarwash = fullsvcarwash ?: missingField(reader, "fullsvcarwash"),
        charge = charge ?: missingField(reader, "charge"),
        amazonLocker = amazonLocker ?: missingField(reader, "amazonLocker"),
        diesel = diesel ?: missingField(reader, "diesel"),
        deliver = deliver ?: missingField(reader, "deliver"),
        renewdiesel = renewdiesel ?: missingField(reader, "renewdiesel"),
        serviceBay = serviceBay ?: missingField(reader, "serviceBay"),
        selfCheckout = selfCheckout ?: missingField(reader, "selfCheckout"),
        cngas = cngas ?: missingField(reader, "cngas"),
        propane = propane ?: missingField(reader, "propane"),
        e85 = e85 ?: missingField(reader, "e85"),
        hydrogen = hydrogen ?: missingField(reader, "hydrogen"),
        payInside = payInside ?: missingField(reader, "payInside"),
        coco = coco ?: missingField(reader, "coco")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fenbenix.chevron.fragment.Store.Features
    ) {
      // Flags are written in list order. Reading does not depend on that order, because selectName
      // matches keys by name.
      writer.name("rewards")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.rewards)
      writer.name("restroom")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.restroom)
      writer.name("extramile")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.extramile)
      writer.name("extras")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.extras)
      writer.name("mobilePayments")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.mobilePayments)
      writer.name("cstore")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.cstore)
      writer.name("gasRewards")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.gasRewards)
      writer.name("carwash")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.carwash)
      writer.name("fullsvcarwash")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.fullsvcarwash)
      writer.name("charge")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.charge)
      writer.name("amazonLocker")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.amazonLocker)
      writer.name("diesel")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.diesel)
      writer.name("deliver")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.deliver)
      writer.name("renewdiesel")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.renewdiesel)
      writer.name("serviceBay")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.serviceBay)
      writer.name("selfCheckout")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.selfCheckout)
      writer.name("cngas")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.cngas)
      writer.name("propane")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.propane)
      writer.name("e85")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.e85)
      writer.name("hydrogen")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hydrogen)
      writer.name("payInside")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.payInside)
      writer.name("coco")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.coco)
    }

  }

  object Store : Adapter<com.fenbenix.chevron.fragment.Store> {
    /**
     * The positions 0 to 8 are the indices handled in readStore. id, checkinLocationId, distance
     * and virtual are required. The others may be absent or null.
     */
    val fieldNames =listOf(
        "id",
        "checkinLocationId",
        "brand",
        "phone",
        "address",
        "location",
        "features",
        "distance",
        "virtual"
    )

    /**
     * Writes the Store's fields in fieldNames order. Nullable fields go through nullable()
     * wrappers so that null values are written as JSON null, and object fields go through obj().
     */
    fun writeStore(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: com.fenbenix.chevron.fragment.Store) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("checkinLocationId")
      StringAdapter.toJson(writer, customScalarAdapters, value.checkinLocationId)
      writer.name("brand")
      // The brand enum is written through Brand_ResponseAdapter, wrapped to accept a null brand.
      Brand_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.brand)
      writer.name("phone")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.phone)
      writer.name("address")
      // Address alone uses obj(true), the buffered form, which matches reading, where
      // Address.fromJson rewinds the reader over the same object.
      Address.obj(true).nullable().toJson(writer, customScalarAdapters, value.address)
      writer.name("location")
      // Location and Features never rewind, so the unbuffered obj(false) is enough for them.
      Location.obj(false).nullable().toJson(writer, customScalarAdapters, value.location)
      writer.name("features")
      Features.obj(false).nullable().toJson(writer, customScalarAdapters, value.features)
      writer.name("distance")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.distance)
      writer.name("virtual")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.virtual)
    }

    /**
     * Reads keys in any order into locals, then checks which required values arrived. Keys not in
     * fieldNames are skipped by selectName.
     */
    fun readStore(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fenbenix.chevron.fragment.Store {
      var storeId: String? = null
      var checkinLocationId: String? = null
      var brand: Brand? = null
      var phone: String? = null
      var address: com.fenbenix.chevron.fragment.Store.Address? = null
      var location: com.fenbenix.chevron.fragment.Store.Location? = null
      var features: com.fenbenix.chevron.fragment.Store.Features? = null
      var distance: Double? = null
      var _virtual: Boolean? = null
      while(true) {
        when(reader.selectName(fieldNames)) {
          0 -> storeId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> checkinLocationId = StringAdapter.fromJson(reader, customScalarAdapters)
          // A JSON null for brand, phone, address, location or features yields a Kotlin null
          // through the nullable() wrappers instead of failing.
          2 -> brand = Brand_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          3 -> phone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Must stay obj(true), because Address.fromJson calls rewind on the reader it receives.
          4 -> address = Address.obj(true).nullable().fromJson(reader, customScalarAdapters)
          5 -> location = Location.obj(false).nullable().fromJson(reader, customScalarAdapters)
          6 -> features = Features.obj(false).nullable().fromJson(reader, customScalarAdapters)
          7 -> distance = DoubleAdapter.fromJson(reader, customScalarAdapters)
          8 -> _virtual = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Required values are checked in argument order, so a payload missing both id and distance
      // fails on "id". The nullable fields are passed through as read, including null when the key
      // never appeared.
      return com.fenbenix.chevron.fragment.Store(
          id = storeId ?: missingField(reader, "id"),
          checkinLocationId = checkinLocationId ?: missingField(reader, "checkinLocationId"),
          brand = brand,
          phone = phone,
          address = address,
          location = location,
          features = features,
          distance = distance ?: missingField(reader, "distance"),
          virtual = _virtual ?: missingField(reader, "virtual")
      )
    }

    /**
     * Both overrides only delegate, so readStore and writeStore can also be called directly with
     * the same results.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fenbenix.chevron.fragment.Store = readStore(reader, customScalarAdapters)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.fenbenix.chevron.fragment.Store) = writeStore(writer, customScalarAdapters, value)
  }
}

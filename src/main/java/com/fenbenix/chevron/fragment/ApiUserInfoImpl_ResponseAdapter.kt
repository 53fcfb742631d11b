/*
 * Converts the JSON of a user-info response into the ApiUserInfo fragment model and back, with one
 * adapter object for the top-level record and one for each of its two nested objects. While
 * reading, the top-level adapter hands the "profile" and "preferences" values to the Profile and
 * Preferences adapters, wrapped by obj(false), and writing follows the same path. Each fromJson
 * gathers fields into nullable locals, checks the required ones, and then builds the model. None
 * of the adapters opens or closes the JSON object itself, so the caller or the obj wrapper must do
 * that around each call.
 */
package com.fenbenix.chevron.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.type.CustomDateTime
import com.fenbenix.chevron.type.ExternalCarDeviceType
import com.fenbenix.chevron.type.ExternalWatchDeviceType
import com.fenbenix.chevron.type.adapter.ExternalCarDeviceType_ResponseAdapter
import com.fenbenix.chevron.type.adapter.ExternalWatchDeviceType_ResponseAdapter
import java.util.Date

/**
 * Groups the three adapters so that they share one namespace; the nested object names match the
 * model types, which is why the model types are always written out with their full package.
 */
object ApiUserInfoImpl_ResponseAdapter {
  /**
   * Inside this outer object, the simple names Profile, Preferences and ApiUserInfo refer to these
   * adapter objects, not to the model classes.
   */
  object Profile : Adapter<com.fenbenix.chevron.fragment.ApiUserInfo.Profile> {
    /**
     * The position of each key in this list is the number matched by the when branches in
     * fromJson, so reordering or inserting a key without renumbering the branches would store
     * values in the wrong fields.
     */
    val PROFILE_KEYS: List<String> = listOf("firstName", "lastName", "email", "zipCode", "birthDate")

    /**
     * Expects the reader to be already inside the profile object, because obj(false) in the parent
     * adapter consumes the braces. For example, {"firstName":"A","lastName":"B","email":"c"}
     * matches 0, 1 and 2 and then leaves the loop, giving a Profile with zipCode and birthDate
     * null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fenbenix.chevron.fragment.ApiUserInfo.Profile {
      var firstName: String? = null
      var lastName: String? = null
      var email: String? = null
      var zipCode: String? = null
      var birthDate: Date? = null

      // Reads names until selectName gives a result that no branch handles, which breaks the loop.
      // If a key appears twice, the later value overwrites the earlier one because each match
      // reassigns its local.
      while(true) {
        when (reader.selectName(PROFILE_KEYS)) {
          0 -> firstName = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> lastName = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> email = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> zipCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // birthDate is read by whatever Date adapter is registered in customScalarAdapters for
          // CustomDateTime, and nullable() lets a JSON null through as null.
          4 -> birthDate = customScalarAdapters.responseAdapterFor<Date>(CustomDateTime.type).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // missingField throws, so after these checks the compiler treats firstName, lastName and
      // email as non-null. zipCode and birthDate are optional and stay null when absent.
      if (firstName == null) {
        missingField(reader, "firstName")
      }

      if (lastName == null) {
        missingField(reader, "lastName")
      }

      if (email == null) {
        missingField(reader, "email")
      }

      return com.fenbenix.chevron.fragment.ApiUserInfo.Profile(
        firstName = firstName,
        lastName = lastName,
        email = email,
        zipCode = zipCode,
        birthDate = birthDate
      )
    }

    /**
     * Writes only name/value pairs in key-list order, so the surrounding beginObject/endObject
     * must come from the caller, here the obj wrapper.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.fenbenix.chevron.fragment.ApiUserInfo.Profile) {
      writer.name("firstName")
      StringAdapter.toJson(writer, customScalarAdapters, value.firstName)
      writer.name("lastName")
      StringAdapter.toJson(writer, customScalarAdapters, value.lastName)
      writer.name("email")
      StringAdapter.toJson(writer, customScalarAdapters, value.email)
      writer.name("zipCode")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.zipCode)
      writer.name("birthDate")
      // Uses the same registered CustomDateTime adapter as fromJson, so that a Date round-trips
      // through one format.
      customScalarAdapters.responseAdapterFor<Date>(CustomDateTime.type).nullable().toJson(writer, customScalarAdapters, value.birthDate)
    }
  }

  object Preferences : Adapter<com.fenbenix.chevron.fragment.ApiUserInfo.Preferences> {
    /**
     * The list index drives the branch numbers in fromJson, so these six keys must stay in step
     * with branches 0 to 5.
     */
    val PREFERENCES_KEYS: List<String> = listOf(
      "receiveEmailReceipts",
      "printReceipts",
      "receiveEmailNewsAndUpdates",
      "useBiometric",
      "smsNotifications",
      "pushNotifications"
    )

    /**
     * Five flags are required booleans; useBiometric alone may be missing or null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fenbenix.chevron.fragment.ApiUserInfo.Preferences {
      var receiveEmailReceipts: Boolean? = null
      var printReceipts: Boolean? = null
      var receiveEmailNewsAndUpdates: Boolean? = null
      var useBiometric: Boolean? = null
      var smsNotifications: Boolean? = null
      var pushNotifications: Boolean? = null

      while(true) {
        when (reader.selectName(PREFERENCES_KEYS)) {
          0 -> receiveEmailReceipts = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> printReceipts = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> receiveEmailNewsAndUpdates = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // useBiometric is left out of the checks below, so it reaches the model as null when the
          // key is absent.
          3 -> useBiometric = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> smsNotifications = BooleanAdapter.fromJson(reader, customScalarAdapters)
          5 -> pushNotifications = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Each required flag that never appeared makes missingField throw, which aborts parsing of
      // the whole enclosing response. For example, omitting "printReceipts" fails even if every
      // other key is present.
      if (receiveEmailReceipts == null) {
        missingField(reader, "receiveEmailReceipts")
      }

      if (printReceipts == null) {
        missingField(reader, "printReceipts")
      }

      if (receiveEmailNewsAndUpdates == null) {
        missingField(reader, "receiveEmailNewsAndUpdates")
      }

      if (smsNotifications == null) {
        missingField(reader, "smsNotifications")
      }

      if (pushNotifications == null) {
        missingField(reader, "pushNotifications")
      }

      return com.fenbenix.chevron.fragment.ApiUserInfo.Preferences(
        receiveEmailReceipts = receiveEmailReceipts,
        printReceipts = printReceipts,
        receiveEmailNewsAndUpdates = receiveEmailNewsAndUpdates,
        useBiometric = useBiometric,
        smsNotifications = smsNotifications,
        pushNotifications = pushNotifications
      )
    }

    /**
     * Mirrors fromJson key for key, with the same nullable adapter for useBiometric, so the output
     * can be read back by this adapter.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.fenbenix.chevron.fragment.ApiUserInfo.Preferences) {
      writer.name("receiveEmailReceipts")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.receiveEmailReceipts)
      writer.name("printReceipts")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.printReceipts)
      writer.name("receiveEmailNewsAndUpdates")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.receiveEmailNewsAndUpdates)
      writer.name("useBiometric")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.useBiometric)
      writer.name("smsNotifications")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.smsNotifications)
      writer.name("pushNotifications")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.pushNotifications)
    }
  }

  /**
   * Top-level adapter for the fragment, which reads scalars and enums itself and hands the two
   * nested objects to the sibling adapters.
   */
  object ApiUserInfo : Adapter<com.fenbenix.chevron.fragment.ApiUserInfo> {
    /**
     * Eighteen keys, numbered 0 to 17 in the when below. The JSON key "id" is read into the local
     * userId and passed back as the id argument.
     */
    val API_USER_INFO_KEYS: List<String> = listOf(
      "id",
      "createdAt",
      "phone",
      "email",
      "isPinExist",
      "isSignupCompleted",
      "privacyPolicyAgreed",
      "hasSuccessTransactions",
      "lastTransactionWasSucceeded",
      "termsAndConditionsAgreed",
      "pendingChangingPhone",
      "externalCarDevice",
      "externalWatchDevice",
      "isAgeVerified",
      "isIdentityVerified",
      "referralCode",
      "profile",
      "preferences"
    )

    /**
     * Like the nested adapters, this method assumes the reader is already positioned inside the
     * object.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.fenbenix.chevron.fragment.ApiUserInfo {
      var userId: String? = null
      var createdAt: Date? = null
      var phone: String? = null
      var email: String? = null
      var isPinExist: Boolean? = null
      var isSignupCompleted: Boolean? = null
      var privacyPolicyAgreed: Boolean? = null
      var hasSuccessTransactions: Boolean? = null
      var lastTransactionWasSucceeded: Boolean? = null
      var termsAndConditionsAgreed: Boolean? = null
      var pendingChangingPhone: String? = null
      var externalCarDevice: ExternalCarDeviceType? = null
      var externalWatchDevice: ExternalWatchDeviceType? = null
      var isAgeVerified: Boolean? = null
      var isIdentityVerified: Boolean? = null
      var referralCode: String? = null
      var profile: com.fenbenix.chevron.fragment.ApiUserInfo.Profile? = null
      var preferences: com.fenbenix.chevron.fragment.ApiUserInfo.Preferences? = null

      while(true) {
        when (reader.selectName(API_USER_INFO_KEYS)) {
          0 -> userId = StringAdapter.fromJson(reader, customScalarAdapters)
          // createdAt uses the registered CustomDateTime adapter without nullable(), so a JSON
          // null here is rejected by the registered adapter or, if it returns null, by the later
          // missingField check.
          1 -> createdAt = customScalarAdapters.responseAdapterFor<Date>(CustomDateTime.type).fromJson(reader, customScalarAdapters)
          2 -> phone = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> email = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> isPinExist = BooleanAdapter.fromJson(reader, customScalarAdapters)
          5 -> isSignupCompleted = BooleanAdapter.fromJson(reader, customScalarAdapters)
          6 -> privacyPolicyAgreed = BooleanAdapter.fromJson(reader, customScalarAdapters)
          7 -> hasSuccessTransactions = BooleanAdapter.fromJson(reader, customScalarAdapters)
          8 -> lastTransactionWasSucceeded = BooleanAdapter.fromJson(reader, customScalarAdapters)
          9 -> termsAndConditionsAgreed = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // pendingChangingPhone is the only nullable field at this level; it has no check below
          // and stays null when absent.
          10 -> pendingChangingPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Both device enums are decoded by their generated response adapters, and toJson writes
          // them back through rawValue.
          11 -> externalCarDevice = ExternalCarDeviceType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          12 -> externalWatchDevice = ExternalWatchDeviceType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          13 -> isAgeVerified = BooleanAdapter.fromJson(reader, customScalarAdapters)
          14 -> isIdentityVerified = BooleanAdapter.fromJson(reader, customScalarAdapters)
          15 -> referralCode = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(false) wraps the sibling adapter so that the nested JSON object's begin and end
          // are consumed around Profile.fromJson. The same applies to preferences on the next
          // line.
          16 -> profile = Profile.obj(false).fromJson(reader, customScalarAdapters)
          17 -> preferences = Preferences.obj(false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Seventeen of the eighteen fields are required, and each absent one throws through
      // missingField before any model is built. The first missing field in this order is the one
      // reported.
      if (userId == null) {
        missingField(reader, "id")
      }

      if (createdAt == null) {
        missingField(reader, "createdAt")
      }

      if (phone == null) {
        missingField(reader, "phone")
      }

      if (email == null) {
        missingField(reader, "email")
      }

      if (isPinExist == null) {
        missingField(reader, "isPinExist")
      }

      if (isSignupCompleted == null) {
        missingField(reader, "isSignupCompleted")
      }

      if (privacyPolicyAgreed == null) {
        missingField(reader, "privacyPolicyAgreed")
      }

      if (hasSuccessTransactions == null) {
        missingField(reader, "hasSuccessTransactions")
      }

      if (lastTransactionWasSucceeded == null) {
        missingField(reader, "lastTransactionWasSucceeded")
      }

      if (termsAndConditionsAgreed == null) {
        missingField(reader, "termsAndConditionsAgreed")
      }

      if (externalCarDevice == null) {
        missingField(reader, "externalCarDevice")
      }

      if (externalWatchDevice == null) {
        missingField(reader, "externalWatchDevice")
      }

      if (isAgeVerified == null) {
        missingField(reader, "isAgeVerified")
      }

      if (isIdentityVerified == null) {
        missingField(reader, "isIdentityVerified")
      }

      if (referralCode == null) {
        missingField(reader, "referralCode")
      }

      if (profile == null) {
        missingField(reader, "profile")
      }

      if (preferences == null) {
        missingField(reader, "preferences")
      }

      // Every required local is known to be non-null at this point, because each null case above
      // has already thrown.
      return com.fenbenix.chevron.fragment.ApiUserInfo(
        id = userId,
        createdAt = createdAt,
        phone = phone,
        email = email,
        isPinExist = isPinExist,
        isSignupCompleted = isSignupCompleted,
        privacyPolicyAgreed = privacyPolicyAgreed,
        hasSuccessTransactions = hasSuccessTransactions,
        lastTransactionWasSucceeded = lastTransactionWasSucceeded,
        termsAndConditionsAgreed = termsAndConditionsAgreed,
        pendingChangingPhone = pendingChangingPhone,
        externalCarDevice = externalCarDevice,
        externalWatchDevice = externalWatchDevice,
        isAgeVerified = isAgeVerified,
        isIdentityVerified = isIdentityVerified,
        referralCode = referralCode,
        profile = profile,
        preferences = preferences
      )
    }

    /**
     * Writes the fields in the same order as the key list and delegates the two nested objects to
     * the same obj(false) wrappers used when reading.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.fenbenix.chevron.fragment.ApiUserInfo) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("createdAt")
      // Without nullable(), createdAt must be a non-null Date for the registered CustomDateTime
      // adapter.
      customScalarAdapters.responseAdapterFor<Date>(CustomDateTime.type).toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("phone")
      StringAdapter.toJson(writer, customScalarAdapters, value.phone)
      writer.name("email")
      StringAdapter.toJson(writer, customScalarAdapters, value.email)
      writer.name("isPinExist")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isPinExist)
      writer.name("isSignupCompleted")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isSignupCompleted)
      writer.name("privacyPolicyAgreed")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.privacyPolicyAgreed)
      writer.name("hasSuccessTransactions")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasSuccessTransactions)
      writer.name("lastTransactionWasSucceeded")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.lastTransactionWasSucceeded)
      writer.name("termsAndConditionsAgreed")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.termsAndConditionsAgreed)
      writer.name("pendingChangingPhone")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.pendingChangingPhone)
      writer.name("externalCarDevice")
      // Writes the enum's raw string directly instead of going through its response adapter, so
      // the reader must accept that raw value on the way back in.
      writer.value(value.externalCarDevice.rawValue)
      writer.name("externalWatchDevice")
      writer.value(value.externalWatchDevice.rawValue)
      writer.name("isAgeVerified")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isAgeVerified)
      writer.name("isIdentityVerified")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isIdentityVerified)
      writer.name("referralCode")
      StringAdapter.toJson(writer, customScalarAdapters, value.referralCode)
      writer.name("profile")
      // The obj wrapper emits the nested object's braces around Profile.toJson, which writes only
      // the inner pairs.
      Profile.obj(false).toJson(writer, customScalarAdapters, value.profile)
      writer.name("preferences")
      Preferences.obj(false).toJson(writer, customScalarAdapters, value.preferences)
    }
  }
}

/*
 * Converts the user reward data fragment between JSON and Kotlin objects through Apollo's Adapter
 * interface. The top adapter reads or writes five fields and hands the nested notification and
 * voucher objects to the Notification and FuelRollbackVoucher adapters. FuelRollbackVoucher in
 * turn hands its purchase notification to PurchaseNotification. Each reader matches keys with
 * selectName against its own name list, keeps the matches in local variables, and builds the
 * object once the loop ends; each writer emits its fields in a fixed order.
 */
package com.fenbenix.chevron.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object ApiUserRewardDataImpl_ResponseAdapter {
  object ApiUserRewardData : Adapter<com.fenbenix.chevron.fragment.ApiUserRewardData> {
    /**
     * The position of each name is the index selectName returns, so the when branches in
     * readUserRewardData depend on this order; reordering or inserting names means renumbering
     * those branches.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "rewardPoints",
      "rewardProviderMemberId",
      "rewardProviderMemberStatus",
      "notification",
      "fuelRollbackVoucher"
    )

    /**
     * @return [com.fenbenix.chevron.fragment.ApiUserRewardData] instance parsed from the given [reader]
     */
    fun readUserRewardData(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fenbenix.chevron.fragment.ApiUserRewardData {
      // Every field starts as null so that a key absent from the JSON can still be detected after
      // the loop; a key that appears twice keeps the last value read.
      var _rewardPoints: Int? = null
      var _rewardProviderMemberId: String? = null
      var _rewardProviderMemberStatus: String? = null
      var _notification: com.fenbenix.chevron.fragment.ApiUserRewardData.Notification? = null
      var _fuelRollbackVoucher: com.fenbenix.chevron.fragment.ApiUserRewardData.FuelRollbackVoucher? = null
      while (true) {
        // The loop continues until selectName returns something other than 0 to 4, at which point
        // break leaves it and the collected values are assembled.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _rewardPoints = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _rewardProviderMemberId = StringAdapter.fromJson(reader,
              customScalarAdapters)
          2 -> _rewardProviderMemberStatus = StringAdapter.fromJson(reader,
              customScalarAdapters)
          // obj(false).nullable() makes the Notification adapter read the nested JSON object
          // itself, and turns a JSON null into a null field instead of an error.
          3 -> _notification =
              Notification.obj(false).nullable().fromJson(reader,
              customScalarAdapters)
          4 -> _fuelRollbackVoucher =
              FuelRollbackVoucher.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // rewardPoints and the two member strings are required: if any was never read, for example
      // in a response without rewardPoints, missingField stops the read with an error naming that
      // field. A missing notification or voucher simply stays null.
      return com.fenbenix.chevron.fragment.ApiUserRewardData(
        rewardPoints = _rewardPoints ?: missingField(reader, "rewardPoints"),
        rewardProviderMemberId = _rewardProviderMemberId ?: missingField(reader, "rewardProviderMemberId"),
        rewardProviderMemberStatus = _rewardProviderMemberStatus ?: missingField(reader, "rewardProviderMemberStatus"),
        notification = _notification,
        fuelRollbackVoucher = _fuelRollbackVoucher
      )
    }

    /**
     * Writes the given [value] to the [writer].
     */
    fun writeUserRewardData(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.fenbenix.chevron.fragment.ApiUserRewardData,
    ) {
      // Only name/value pairs are written, with no beginObject or endObject, so the caller must
      // already have opened the enclosing object; for nested values the obj() wrapper does this.
      writer.name("rewardPoints")
      IntAdapter.toJson(writer, customScalarAdapters, value.rewardPoints)
      writer.name("rewardProviderMemberId")
      StringAdapter.toJson(writer,
          customScalarAdapters, value.rewardProviderMemberId)
      writer.name("rewardProviderMemberStatus")
      StringAdapter.toJson(writer,
          customScalarAdapters, value.rewardProviderMemberStatus)
      writer.name("notification")
      Notification.obj(false).nullable().toJson(writer, customScalarAdapters, value.notification)
      writer.name("fuelRollbackVoucher")
      FuelRollbackVoucher.obj(false).nullable().toJson(writer, customScalarAdapters, value.fuelRollbackVoucher)
    }

    /**
     * Both Adapter overrides delegate to the named read and write methods, which hold the actual
     * logic.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fenbenix.chevron.fragment.ApiUserRewardData = readUserRewardData(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fenbenix.chevron.fragment.ApiUserRewardData,
    ): Unit = writeUserRewardData(writer, customScalarAdapters, value)
  }

  /**
   * The voucher's three numbers are all optional: NullableIntAdapter accepts a JSON null and none
   * of them goes through missingField, so a voucher with no keys at all still yields an object
   * whose fields are all null.
   */
  object FuelRollbackVoucher : Adapter<com.fenbenix.chevron.fragment.ApiUserRewardData.FuelRollbackVoucher> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fenbenix.chevron.fragment.ApiUserRewardData.FuelRollbackVoucher {
      var _activeDiscount: Int? = null
      var _availableDiscount: Int? = null
      var _pointCost: Int? = null
      var _purchaseNotification: com.fenbenix.chevron.fragment.ApiUserRewardData.PurchaseNotification? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES_1)) {
          0 -> _activeDiscount = NullableIntAdapter.fromJson(reader,
              customScalarAdapters)
          1 -> _availableDiscount = NullableIntAdapter.fromJson(reader,
              customScalarAdapters)
          2 -> _pointCost = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _purchaseNotification =
              PurchaseNotification.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fenbenix.chevron.fragment.ApiUserRewardData.FuelRollbackVoucher(
        activeDiscount = _activeDiscount,
        availableDiscount = _availableDiscount,
        pointCost = _pointCost,
        purchaseNotification = _purchaseNotification
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fenbenix.chevron.fragment.ApiUserRewardData.FuelRollbackVoucher,
    ) {
      writer.name("activeDiscount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.activeDiscount)
      writer.name("availableDiscount")
      NullableIntAdapter.toJson(writer, customScalarAdapters,
          value.availableDiscount)
      writer.name("pointCost")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.pointCost)
      writer.name("purchaseNotification")
      PurchaseNotification.obj(false).nullable().toJson(writer, customScalarAdapters, value.purchaseNotification)
    }

    /**
     * The indices here drive the when branches in fromJson above, so the order of this list and
     * the order of those branches must stay in step.
     */
    val RESPONSE_NAMES_1: List<String> = listOf(
      "activeDiscount",
      "availableDiscount",
      "pointCost",
      "purchaseNotification"
    )
  }

  /**
   * Unlike the voucher fields, title and subtext are both required, so a purchase notification
   * missing either one makes fromJson fail via missingField. A null purchaseNotification as a
   * whole is still allowed by the nullable wrapper in the voucher adapter.
   */
  object PurchaseNotification : Adapter<com.fenbenix.chevron.fragment.ApiUserRewardData.PurchaseNotification> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fenbenix.chevron.fragment.ApiUserRewardData.PurchaseNotification {
      var _title: String? = null
      var _subtext: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES_2)) {
          0 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _subtext = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fenbenix.chevron.fragment.ApiUserRewardData.PurchaseNotification(
        title = _title ?: missingField(reader, "title"),
        subtext = _subtext ?: missingField(reader, "subtext")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fenbenix.chevron.fragment.ApiUserRewardData.PurchaseNotification,
    ) {
      // Output order is fixed, title then subtext, whatever order the keys had when read.
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("subtext")
      StringAdapter.toJson(writer, customScalarAdapters, value.subtext)
    }

    val RESPONSE_NAMES_2: List<String> = listOf(
      "title",
      "subtext"
    )
  }

  /**
   * Has the same shape as PurchaseNotification, but its second required field is message rather
   * than subtext, which is why it has its own name list.
   */
  object Notification : Adapter<com.fenbenix.chevron.fragment.ApiUserRewardData.Notification> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.fenbenix.chevron.fragment.ApiUserRewardData.Notification {
      var _title: String? = null
      var _message: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES_3)) {
          0 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _message = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fenbenix.chevron.fragment.ApiUserRewardData.Notification(
        title = _title ?: missingField(reader, "title"),
        message = _message ?: missingField(reader, "message")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.fenbenix.chevron.fragment.ApiUserRewardData.Notification,
    ) {
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("message")
      StringAdapter.toJson(writer, customScalarAdapters, value.message)
    }

    val RESPONSE_NAMES_3: List<String> = listOf(
      "title",
      "message"
    )
  }
}

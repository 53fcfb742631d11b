/*
 * Serializes a UserPreferencesInputType into GraphQL variables JSON, writing only the preference
 * flags whose Optional is Present and leaving Absent ones out of the output entirely. Each present
 * flag goes through NullableBooleanAdapter wrapped by present(), which unwraps the Optional, so an
 * explicit null is written as JSON null. toJson emits bare name/value pairs and never opens or
 * closes an object, so the caller must already have begun one. Reading this type back is
 * unsupported.
 */
package com.fenbenix.chevron.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.fenbenix.chevron.type.UserPreferencesInputType

public object UserPreferencesInputType_InputAdapter : Adapter<UserPreferencesInputType> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UserPreferencesInputType {
    // Input types are only ever written, never read back
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Output key order follows the if blocks below, not the order the locals are read. For example,
   * with only useBiometric = Present(true) and pushNotifications = Present(null), the output is
   * "useBiometric":true,"pushNotifications":null.
   */
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UserPreferencesInputType,
  ) {
    val printReceipts = value.printReceipts
    val pushNotifications = value.pushNotifications
    val smsNotifications = value.smsNotifications
    val useBiometric = value.useBiometric
    val receiveEmailNewsAndUpdates = value.receiveEmailNewsAndUpdates
    val receiveEmailReceipts = value.receiveEmailReceipts
    // Absent is the only other Optional case, and it writes nothing, not even the name.
    if (printReceipts is Optional.Present) {
      writer.name("printReceipts")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          printReceipts)
    }
    if (receiveEmailReceipts is Optional.Present) {
      writer.name("receiveEmailReceipts")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          receiveEmailReceipts)
    }
    if (receiveEmailNewsAndUpdates is Optional.Present) {
      writer.name("receiveEmailNewsAndUpdates")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          receiveEmailNewsAndUpdates)
    }
    if (useBiometric is Optional.Present) {
      writer.name("useBiometric")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          useBiometric)
    }
    if (smsNotifications is Optional.Present) {
      writer.name("smsNotifications")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          smsNotifications)
    }
    if (pushNotifications is Optional.Present) {
      writer.name("pushNotifications")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          pushNotifications)
    }
  }
}

/*
 * Writes a GetGiftCardsBalanceInput as the fields of a GraphQL input object, and refuses to read
 * one. The writer must already be inside a JSON object, because toJson writes names and values but
 * never opens or closes the object.
 */
package com.fenbenix.chevron.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.present
import com.fenbenix.chevron.type.GetGiftCardsBalanceInput

public object GetGiftCardsBalanceInput_InputAdapter : Adapter<GetGiftCardsBalanceInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetGiftCardsBalanceInput =
      throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetGiftCardsBalanceInput,
  ) {
    // An Absent forceRefresh leaves the key out entirely, while Present(null) writes it with a
    // JSON null; giftCardsIds is written in every case.
    if (value.forceRefresh is Optional.Present) {
      writer.name("forceRefresh")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.forceRefresh)
    }
    writer.name("giftCardsIds")
    NullableStringAdapter.list().toJson(writer, customScalarAdapters, value.giftCardsIds)
  }
}

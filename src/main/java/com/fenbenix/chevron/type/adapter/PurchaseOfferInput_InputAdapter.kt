/*
 * Serialises a PurchaseOfferInput into request JSON as two fields, offerId and count. Reading it
 * back is not supported, because input objects only go from client to server.
 */
package com.fenbenix.chevron.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.type.PurchaseOfferInput

public object PurchaseOfferInput_InputAdapter : Adapter<PurchaseOfferInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PurchaseOfferInput {
    // Any attempt to parse this type from a response fails at once with this exception.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PurchaseOfferInput
  ) {
    // Only name/value pairs are written here, and the caller supplies the enclosing object braces.
    // For example, offerId "abc" and count 2 produce "offerId":"abc","count":2.
    writer.name("offerId")
    StringAdapter.toJson(writer, customScalarAdapters, value.offerId)

    writer.name("count")
    IntAdapter.toJson(writer, customScalarAdapters, value.count)
  }
}

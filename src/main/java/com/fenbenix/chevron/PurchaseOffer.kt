/*
 * Defines a GraphQL mutation for the Apollo client that sends one PurchaseOfferInput and reads
 * back a message plus a voucher offer. The runtime calls serializeVariables to write the
 * variables, sends the text from document() together with id() and name(), then decodes the reply
 * through adapter() into Data. Data nests PurchaseOffer, which holds a Message and a VoucherOffer.
 * Equality and hashing depend only on input.
 */
package com.fenbenix.chevron

import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.adapter.PurchaseOffer_ResponseAdapter
import com.fenbenix.chevron.type.PurchaseOfferInput
import com.fenbenix.chevron.type.RewardOfferImageUrlType
import com.fenbenix.chevron.type.RewardOfferRetailerCategory
import com.fenbenix.chevron.type.adapter.PurchaseOfferInput_InputAdapter

public class PurchaseOffer(
  public val input: PurchaseOfferInput,
) : Mutation<com.fenbenix.chevron.PurchaseOffer.Data> {
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    // The key has to be written before the value, or the writer would emit a value with no field
    // name; withDefaultValues is not used.
    writer.name("input")
    PurchaseOfferInput_InputAdapter.obj(false).toJson(writer, customScalarAdapters, input)
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Qualified: inside this class the simple name refers to the nested PurchaseOffer model
    if (other !is com.fenbenix.chevron.PurchaseOffer) return false
    // Equality covers only input, matching hashCode below, so two operations with equal inputs
    // count as the same.
    if (input != other.input) return false
    return true
  }

  public override fun hashCode(): Int = input.hashCode()

  public override fun toString(): String = "PurchaseOffer(input=" + input + ")"
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = com.fenbenix.chevron.type.Mutation.type).build()

  public override fun adapter(): ObjectAdapter<Data> =
      PurchaseOffer_ResponseAdapter.Data.obj(false)

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun id(): String = OPERATION_ID

  public override fun name(): String = OPERATION_NAME

  /**
   * Inside this class, PurchaseOffer here names the nested result model, not the mutation itself.
   */
  public data class Data(
    public val purchaseOffer: PurchaseOffer?,
  ) : Mutation.Data

  public data class PurchaseOffer(
    public val message: Message,
    public val voucherOffer: VoucherOffer,
  )

  public data class Message(
    public val title: String?,
    public val subtext: String?,
  )

  /**
   * Count and both enum fields are non-null, while the strings may be null.
   */
  public data class VoucherOffer(
    public val id: String?,
    public val imageUrl: String?,
    public val imageUrlType: RewardOfferImageUrlType,
    public val text: String?,
    public val subtext: String?,
    public val count: Int,
    public val retailerCategory: RewardOfferRetailerCategory,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "72fe42e9a9dad1dd5caee0d43d0657394ecb30ac73e275f1e9f4c3512049c6e0"

    /**
     * ${'$'} produces a literal dollar sign so Kotlin does not read $input as a template. The
     * selection lists exactly the fields of Message and VoucherOffer.
     */
    public val OPERATION_DOCUMENT: String
      get() = "mutation PurchaseOffer(${'$'}input: PurchaseOfferInput!) { purchaseOffer(input: ${'$'}input) { message { title subtext } voucherOffer { id imageUrl imageUrlType text subtext count retailerCategory } } }"

    public const val OPERATION_NAME: String = "PurchaseOffer"
  }
}

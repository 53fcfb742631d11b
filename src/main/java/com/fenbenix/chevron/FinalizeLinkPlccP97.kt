/*
 * Describes one GraphQL mutation that sends a single FinalizeLinkPlccInput variable and reads back
 * an optional result carrying a payment method. The runtime gets the operation text from
 * document(), writes the variables through serializeVariables, and parses the reply into Data,
 * FinalizeLinkPlcc and the ApiPayMethod fragment with the adapter that adapter() returns.
 */
package com.fenbenix.chevron

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.adapter.FinalizeLinkPlccP97_ResponseAdapter
import com.fenbenix.chevron.fragment.ApiPayMethod
import com.fenbenix.chevron.type.FinalizeLinkPlccInput
import com.fenbenix.chevron.type.adapter.FinalizeLinkPlccInput_InputAdapter

data class FinalizeLinkPlccP97(
    val input: FinalizeLinkPlccInput
) : Mutation<FinalizeLinkPlccP97.Data> {
    data class Data(
        val finalizeLinkPlcc: FinalizeLinkPlcc?
    ) : Mutation.Data

    /**
     * Holds the response object's __typename together with the ApiPayMethod fragment fields, which
     * the document selects on that same object through ...ApiPayMethod.
     */
    data class FinalizeLinkPlcc(
        val __typename: String, 
        val apiPayMethod: ApiPayMethod
    )

    override fun id(): String = "c07f2ec6473213b7ba74dc5015d98f063133dafa13c453035f26ff4f6ccff446"

    override fun name(): String = "FinalizeLinkPlccP97"

    override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = com.fenbenix.chevron.type.Mutation.type).build()

    override fun document(): String = "mutation FinalizeLinkPlccP97(\$input: FinalizeLinkPlccInput!) { finalizeLinkPlcc(input: \$input) { __typename ...ApiPayMethod } }  fragment ApiPayMethod on UserPaymentMethodType { id paymentMethodType paymentMethodDetails isDefault balance expDate isExpired isFullCardNumberAvailable }"

    /**
     * Writes only the input key and its object value, and never reads withDefaultValues; the
     * caller opens and closes the surrounding JSON object.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("input")
        FinalizeLinkPlccInput_InputAdapter.obj(false).toJson(writer, customScalarAdapters, input)
    }

    override fun adapter(): ObjectAdapter<Data> = FinalizeLinkPlccP97_ResponseAdapter.Data.obj(false) 

    companion object
}

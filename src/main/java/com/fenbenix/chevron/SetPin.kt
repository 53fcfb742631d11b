/*
 * Declares a GraphQL mutation that sends a SetPinCodeInputType to setPinCode and gets back a
 * nullable Boolean. The runtime takes the id, text and name from the companion constants and
 * writes the input variable in serializeVariables under the name the document declares. It decodes
 * the reply into Data with the response adapter.
 */
package com.fenbenix.chevron

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.adapter.SetPin_ResponseAdapter
import com.fenbenix.chevron.type.SetPinCodeInputType
import com.fenbenix.chevron.type.adapter.SetPinCodeInputType_InputAdapter

class SetPin(
        val input: SetPinCodeInputType
) : Mutation<SetPin.Data> {

    companion object {
        const val OPERATION_ID: String = "507d889c0a360fd73279cc6ce8f52f29549ad2350cef860f151179ed17feae48"
        const val OPERATION_DOCUMENT: String = "mutation SetPin(\$input: SetPinCodeInputType!) { setPinCode(input: \$input) }"
        const val OPERATION_NAME: String = "SetPin"
    }

    override fun id(): String = OPERATION_ID
    override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = com.fenbenix.chevron.type.Mutation.type).build()

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        // The key must stay "input" to match the $input variable in OPERATION_DOCUMENT; the
        // adapter then writes the object as that key's value.
        writer.name("input")
        SetPinCodeInputType_InputAdapter.obj(false).toJson(writer,
                customScalarAdapters, input)
    }

    override fun adapter(): ObjectAdapter<Data> =
            SetPin_ResponseAdapter.Data.obj(false)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SetPin) return false

        if (input != other.input) return false

        return true
    }

    /**
     * The hash is taken from pinCode alone while equals compares the whole input, so equal
     * operations hash alike as long as equal inputs share a pin code.
     */
    override fun hashCode(): Int {
        return input.pinCode.hashCode()
    }

    override fun toString(): String {
        return "SetPin(input=$input)"
    }

    data class Data(
            val setPinCode: Boolean?
    ) : Mutation.Data
}

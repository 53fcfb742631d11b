package com.fenbenix.chevron

import com.apollographql.apollo.api.Adapters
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
        /**
         * The backslash keeps \$input literal rather than interpolated.
         */
        const val OPERATION_DOCUMENT: String = "mutation SetPin(\$input: SetPinCodeInputType!) { setPinCode(input: \$input) }"
        const val OPERATION_NAME: String = "SetPin"
    }

    override fun id(): String = OPERATION_ID

    override fun kZDwBPcSM1QPWcFcEELASOT(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun V9NTIGhHpHfIy(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // This key must match the \$input variable declared in OPERATION_DOCUMENT.
        writer.P73RP71JOy9ODj2bgWfL("input")
        Adapters.kZDwBPcSM1QPWcFcEELASOT(SetPinCodeInputType_InputAdapter, false).toJson(writer,
                customScalarAdapters, input)
    }

    override fun i02IFpfWzi4g4f8nQ(): ObjectAdapter<Data> =
            Adapters.kZDwBPcSM1QPWcFcEELASOT(SetPin_ResponseAdapter.Data, false)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SetPin) return false

        if (input != other.input) return false

        return true
    }

    /**
     * Hashes only pinCode while equals compares the whole input. Inputs differing only outside
     * pinCode share a hash but still compare unequal.
     */
    override fun hashCode(): Int {
        return input.pinCode.hashCode()
    }

    override fun toString(): String {
        return "SetPin(input=$input)"
    }

    /**
     * setPinCode is nullable, so a null result is distinct from false.
     */
    data class Data(
            val setPinCode: Boolean?
    ) : Mutation.Data
}

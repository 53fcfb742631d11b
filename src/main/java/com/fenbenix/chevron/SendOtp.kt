/*
 * Describes a GraphQL mutation that asks the server to send a one-time password for a
 * RequestOtpInput and reads back a success flag. The Apollo runtime takes the operation id, text
 * and name from the companion constants. It writes the single input variable through
 * serializeVariables and parses the reply with the response adapter into Data, whose requestOtp
 * may be null.
 */
package com.fenbenix.chevron

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.adapter.SendOtp_ResponseAdapter
import com.fenbenix.chevron.type.RequestOtpInput
import com.fenbenix.chevron.type.adapter.RequestOtpInput_InputAdapter

class SendOtp(
  val input: RequestOtpInput
) : Mutation<SendOtp.Data> {

    companion object {
        const val OPERATION_ID: String = "e2609992edc28055b5549eba00b69a3670332821b7ad26bcd288230c7c138f82"
        /**
         * The backslash keeps \$input literal in the Kotlin string instead of interpolating it.
         * The key written in serializeVariables must match this variable name.
         */
        const val OPERATION_DOCUMENT: String = "mutation SendOtp(\$input: RequestOtpInput!) { requestOtp(input: \$input) { success } }"
        const val OPERATION_NAME: String = "SendOtp"
    }

    override fun id(): String = OPERATION_ID
    override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = com.fenbenix.chevron.type.Mutation.type).build()

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    /**
     * Writes the key first and then lets the input adapter emit the object as its value, so the
     * pair lands as one entry in the variables JSON.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("input")
        RequestOtpInput_InputAdapter.obj(false).toJson(writer,
                customScalarAdapters, input)
    }

    override fun adapter(): ObjectAdapter<Data> =
                 SendOtp_ResponseAdapter.Data.obj(false)

    /**
     * Two operations are equal exactly when their inputs are equal, which matches hashCode hashing
     * the input alone.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SendOtp) return false

        if (input != other.input) return false

        return true
    }

    override fun hashCode(): Int {
        return input.hashCode()
    }

    override fun toString(): String {
        return "SendOtp(input=$input)"
    }

    data class Data(
        val requestOtp: RequestOtp?
    ) : Mutation.Data

    data class RequestOtp(
        val success: Boolean
    )
}

/*
 * Declares a fixed GraphQL mutation that calls setExternalCarDevice with the literal AndroidAuto
 * argument written into the document text. The runtime reads the id, document and name from the
 * companion constants and decodes the reply through the response adapter into Data, whose single
 * field is a nullable Boolean.
 */
package com.fenbenix.chevron

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.adapter.SetCarUser_ResponseAdapter

/**
 * Declares no variables, so serializeVariables writes nothing. Every instance compares equal and shares
 * one class-based hash.
 */
class SetCarUser : Mutation<SetCarUser.Data> {

    companion object {
        const val OPERATION_ID: String = "495eaf3dbfba9bb1816b00cf09628d02086d9130ca059babd71f289648d0b84a"
        const val OPERATION_DOCUMENT: String = "mutation SetCarUser { setExternalCarDevice(input: AndroidAuto) }"
        const val OPERATION_NAME: String = "SetCarUser"
    }

    override fun id(): String = OPERATION_ID
    override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = com.fenbenix.chevron.type.Mutation.type).build()

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    }

    override fun adapter(): ObjectAdapter<Data> =
        SetCarUser_ResponseAdapter.Data.obj(false)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // Compares exact runtime classes rather than using an is check, so a subclass instance
        // never matches; a null other also fails here because other?.javaClass is null.
        if (javaClass != other?.javaClass) return false

        return true
    }

    override fun hashCode(): Int {
        return SetCarUser::class.hashCode()
    }

    data class Data(
        val setExternalCarDevice: Boolean?
    ) : Mutation.Data
}

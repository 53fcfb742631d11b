/*
 * Declares a fixed GraphQL mutation that calls setExternalWatchDevice with the literal
 * GoogleWearOS argument written into the document text. The runtime takes the id, document and
 * name from the companion constants and decodes the reply via the response adapter into Data,
 * which holds a nullable Boolean.
 */
package com.fenbenix.chevron

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.adapter.SetWatchUser_ResponseAdapter

/**
 * Declares no variables, so serializeVariables writes nothing. All instances compare equal and share
 * one class-based hash.
 */
class SetWatchUser : Mutation<SetWatchUser.Data> {

    companion object {
        const val OPERATION_ID: String = "1000923f29dde7fbbacbca62f9deabd7488358abaf42738c806f28b8ee5f8610"
        const val OPERATION_DOCUMENT: String = "mutation SetWatchUser { setExternalWatchDevice(input: GoogleWearOS) }"
        const val OPERATION_NAME: String = "SetWatchUser"
    }

    override fun id(): String = OPERATION_ID
    override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = com.fenbenix.chevron.type.Mutation.type).build()

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    }

    override fun adapter(): ObjectAdapter<Data> =
        SetWatchUser_ResponseAdapter.Data.obj(false)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // The check uses exact runtime classes, so a subclass never matches, and a null other
        // fails because other?.javaClass is null.
        if (javaClass != other?.javaClass) return false

        return true
    }

    override fun hashCode(): Int {
        return SetWatchUser::class.hashCode()
    }

    data class Data(
        val setExternalWatchDevice: Boolean?
    ) : Mutation.Data
}

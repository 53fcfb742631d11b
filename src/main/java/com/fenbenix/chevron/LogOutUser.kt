/*
 * Describes a GraphQL mutation that sends a refresh token and gets back a nullable signOut flag.
 * Apollo calls serializeVariables to write the one refreshToken variable, sends the request, and
 * decodes the reply into Data through the adapter from LogOutUser_ResponseAdapter. Equality and
 * hashing rest only on refreshToken, so two instances built with the same token are
 * interchangeable, for example as map keys.
 */
package com.fenbenix.chevron

import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.adapter.LogOutUser_ResponseAdapter

@Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class LogOutUser(val refreshToken: String) : Mutation<LogOutUser.Data> {

    /**
     * signOut is nullable, so callers must treat null as a separate case from false.
     */
    data class Data(val signOut: Boolean?) : Mutation.Data

    // Writes the operation variables.
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        // The name must match the $refreshToken variable in document(), because the server binds
        // variables by name.
        writer.name("refreshToken")
        StringAdapter.toJson(writer, customScalarAdapters, refreshToken)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LogOutUser) return false

        // refreshToken is the only state, so comparing it alone keeps equals consistent with
        // hashCode below.
        if (refreshToken != other.refreshToken) return false

        return true
    }

    override fun hashCode(): Int {
        return refreshToken.hashCode()
    }

    // Adapter that reads the response data.
    override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = com.fenbenix.chevron.type.Mutation.type).build()

    override fun adapter(): ObjectAdapter<Data> {
        // The false argument to obj selects the unbuffered form of the Data adapter.
        return LogOutUser_ResponseAdapter.Data.obj(false)
    }

    /**
     * The constant does not depend on refreshToken, so every instance reports the same identifier.
     */
    override fun id(): String
            = "8943fcd5516ec90b1788d26a28f4000efb1a8c33efdc15c5cb06e42186d87057"

    // GraphQL document of the operation.
    override fun document(): String
            = "mutation LogOutUser(\$refreshToken: String!) { signOut(input: { refreshToken: \$refreshToken } ) }"

    override fun name(): String = "LogOutUser"

    override fun toString(): String {
        return "LogOutUser(refreshToken=${refreshToken})"
    }
    companion object
}

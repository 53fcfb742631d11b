/*
 * Describes a one-variable GraphQL query for the Apollo runtime. serializeVariables writes the
 * inAuthPayload string, document() supplies the query text that names it, and adapter() parses the
 * response JSON into Data. That response has one nullable inAuthRegister object, whose only field
 * is another inAuthPayload string, so callers must handle a null result.
 */
package com.fenbenix.chevron

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.adapter.GetInAuthReg_ResponseAdapter

data class GetInAuthReg(
    val inAuthPayload: String
) : Query<GetInAuthReg.Data> {
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("inAuthPayload")
        StringAdapter.toJson(writer, customScalarAdapters, inAuthPayload)
    }

    override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = com.fenbenix.chevron.type.Query.type).build()

    override fun adapter(): ObjectAdapter<Data> = GetInAuthReg_ResponseAdapter.Data.obj(false)

    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    data class Data(
        val inAuthRegister: InAuthRegister?
    ) : Query.Data

    data class InAuthRegister(
        val inAuthPayload: String
    )

    companion object {
        const val OPERATION_ID: String = "c89d942a4ddce1e88eeb185787c1c1cfcbce5238e47e2e4900df245f8b460598"
        /**
         * The backslash escapes keep $inAuthPayload as a literal GraphQL variable instead of
         * Kotlin interpolation, and that name must match the one written in serializeVariables.
         */
        val OPERATION_DOCUMENT: String =
                "query GetInAuthReg(\$inAuthPayload: String!) { inAuthRegister(inAuthPayload: \$inAuthPayload) { inAuthPayload } }"
        val OPERATION_NAME: String = "GetInAuthReg"
    }
}

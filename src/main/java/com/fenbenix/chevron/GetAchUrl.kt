/*
 * Describes a GraphQL query that takes one GenerateAchUrlInput variable and returns an optional
 * object holding a single URL string. document() supplies the query text, serializeVariables
 * writes the input, and adapter() parses the reply into Data and GenerateAchUrl.
 */
package com.fenbenix.chevron

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.adapter.GetAchUrl_ResponseAdapter
import com.fenbenix.chevron.type.GenerateAchUrlInput
import com.fenbenix.chevron.type.adapter.GenerateAchUrlInput_InputAdapter

data class GetAchUrl(
    val input: GenerateAchUrlInput
) : Query<GetAchUrl.Data> {
    /**
     * generateAchUrl is nullable, so a reply whose generateAchUrl field is null still yields a
     * Data object, with null here.
     */
    data class Data(
        val generateAchUrl: GenerateAchUrl?
    ) : Query.Data

    data class GenerateAchUrl(
        val urlString: String
    )

    /**
     * Returns a fixed identifier for this operation as a constant rather than computing it from
     * document().
     */
    override fun id(): String = "b6d36516a774b2fb99ebd3a5093058926a043a3d91a3495bbf45d436241481d4"

    override fun name(): String = "GetAchUrl"

    override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = com.fenbenix.chevron.type.Query.type).build()

    override fun document(): String = "query GetAchUrl(\$input: GenerateAchUrlInput!) { generateAchUrl(input: \$input) { urlString } }"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("input")
        GenerateAchUrlInput_InputAdapter.obj(false).toJson(writer, customScalarAdapters, input)
    }

    override fun adapter(): ObjectAdapter<Data> = GetAchUrl_ResponseAdapter.Data.obj(false) 

    companion object
}

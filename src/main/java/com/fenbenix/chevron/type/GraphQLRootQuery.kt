package com.fenbenix.chevron.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.fenbenix.chevron.data.api.request.ApiMiscUtils

/**
 * Argument definitions for root query fields. They are created once, on first access to the
 * companion, in the order written.
 */
class GraphQLRootQuery {
    companion object {
        val inputArgument1: CompiledArgumentDefinition = ApiMiscUtils.createCompiledArgumentDefinition("input")

        val inputArgument2: CompiledArgumentDefinition = ApiMiscUtils.createCompiledArgumentDefinition("input")

        val inputArgument3: CompiledArgumentDefinition = ApiMiscUtils.createCompiledArgumentDefinition("input")

        val inputArgument4: CompiledArgumentDefinition = ApiMiscUtils.createCompiledArgumentDefinition("input")

        val inputArgument5: CompiledArgumentDefinition = ApiMiscUtils.createCompiledArgumentDefinition("input")

        val inputArgument6: CompiledArgumentDefinition = ApiMiscUtils.createCompiledArgumentDefinition("input")

        val inputArgument7: CompiledArgumentDefinition = ApiMiscUtils.createCompiledArgumentDefinition("input")

        val transactionIdArgument: CompiledArgumentDefinition = ApiMiscUtils.createCompiledArgumentDefinition("transactionId")

        val activityIdArgument: CompiledArgumentDefinition = ApiMiscUtils.createCompiledArgumentDefinition("activityId")

        val inputArgument8: CompiledArgumentDefinition = ApiMiscUtils.createCompiledArgumentDefinition("input")

        val inputArgument9: CompiledArgumentDefinition = ApiMiscUtils.createCompiledArgumentDefinition("input")

        /**
         * inAuthPayloadArgument1 and inAuthPayloadArgument2 pass the same name, as
         * transactionIdArgument and transactionIdArgument2 do. Only the suffix tells them apart.
         */
        val inAuthPayloadArgument1: CompiledArgumentDefinition = ApiMiscUtils.createCompiledArgumentDefinition("inAuthPayload")

        val inAuthPayloadArgument2: CompiledArgumentDefinition = ApiMiscUtils.createCompiledArgumentDefinition("inAuthPayload")

        val inputArgument10: CompiledArgumentDefinition = ApiMiscUtils.createCompiledArgumentDefinition("input")

        val inputArgument11: CompiledArgumentDefinition = ApiMiscUtils.createCompiledArgumentDefinition("input")

        val inputArgument12: CompiledArgumentDefinition = ApiMiscUtils.createCompiledArgumentDefinition("input")

        val transactionIdArgument2: CompiledArgumentDefinition = ApiMiscUtils.createCompiledArgumentDefinition("transactionId")

        val inputArgument13: CompiledArgumentDefinition = ApiMiscUtils.createCompiledArgumentDefinition("input")

        /**
         * This block is last, so every argument above is built before it runs.
         */
        init {
            // Builds the root object type; the result is not kept.
            ApiMiscUtils.buildObjectType("GraphQLRootQuery")
        }
    }
}

/*
 * Holds the argument definitions for root query fields as companion-level constants, plus a build
 * of the root ObjectType. All eighteen definitions are created from a name alone, in declaration
 * order, when the companion is first initialized, and the init block runs last. Several share one
 * GraphQL name, so code picks a definition by its Kotlin property, not by its name.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CompiledArgumentDefinition

class GraphQLRootQuery {
    companion object {
        /**
         * Thirteen definitions carry the GraphQL name input. Each is a separate object, and the
         * numbering only keeps the property names distinct.
         */
        val inputArgument1: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

        val inputArgument2: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

        val inputArgument3: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

        val inputArgument4: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

        val inputArgument5: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

        val inputArgument6: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

        val inputArgument7: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

        /**
         * This shares the GraphQL name transactionId with transactionIdArgument2 below, yet it is
         * built as its own instance.
         */
        val transactionIdArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("transactionId").build()

        val activityIdArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("activityId").build()

        val inputArgument8: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

        val inputArgument9: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

        /**
         * The two inAuthPayload definitions differ only in their Kotlin property names.
         */
        val inAuthPayloadArgument1: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("inAuthPayload").build()

        val inAuthPayloadArgument2: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("inAuthPayload").build()

        val inputArgument10: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

        val inputArgument11: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

        val inputArgument12: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

        val transactionIdArgument2: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("transactionId").build()

        val inputArgument13: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

        /**
         * Kotlin runs companion initializers and init blocks in source order, so this executes
         * after every definition above exists.
         */
        init {
            // Builds the root object type; the result is not kept.
            ObjectType.Builder("GraphQLRootQuery").build()
        }
    }
}

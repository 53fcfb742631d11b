/*
 * Holds the argument definitions for root mutation fields as constants in one companion object,
 * then builds the root ObjectType. Each of the forty-two definitions is created once from just a
 * name, in declaration order, when the companion is first touched, and the init block runs after
 * them all. Thirty-six share the GraphQL name input and six have their own names. Code must
 * therefore pick a definition by its Kotlin property, because the name string alone cannot tell
 * the input ones apart.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CompiledArgumentDefinition

/**
 * Only the companion holds state, and instances of the outer class carry nothing.
 */
class GraphQLRootMutation {
    companion object {
        /**
         * Like every definition here, it is built from a name with nothing else set on the
         * builder, so its other properties keep the builder's defaults.
         */
        val privacyPolicyArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("privacyPolicy").build()

        val termsAndConditionsArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("termsAndConditions").build()

        val offerIdArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("offerId").build()

        /**
         * This is the first of thirty-six input definitions. The numbers 1 to 36 only give each
         * property a distinct Kotlin name, and they are interleaved with the named arguments
         * rather than grouped.
         */
        val inputArgument1: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

        /**
         * This is a different object from GraphQLRootQuery.transactionIdArgument. The two share a
         * name string but are separate instances owned by different companions.
         */
        val transactionIdArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("transactionId").build()

        val inputArgument2: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

        val inputArgument3: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

        val inputArgument4: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

        val inputArgument5: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

        val inputArgument6: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

        val paymentMethodIdArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("paymentMethodId").build()

        val inputArgument7: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

        val inputArgument8: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

        val inputArgument9: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

        val cofDataArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("cofData").build()

        val inputArgument10: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

        val inputArgument11: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

        val inputArgument12: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

        val inputArgument13: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

        val inputArgument14: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

        val inputArgument15: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

        val inputArgument16: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

        val inputArgument17: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

        val inputArgument18: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

        val inputArgument19: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

        val inputArgument20: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

        val inputArgument21: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

        val inputArgument22: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

        val inputArgument23: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

        val inputArgument24: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

        val inputArgument25: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

        val inputArgument26: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

        val inputArgument27: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

        val inputArgument28: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

        val inputArgument29: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

        val inputArgument30: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

        val inputArgument31: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

        val inputArgument32: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

        val inputArgument33: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

        val inputArgument34: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

        val inputArgument35: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

        /**
         * This is the last input definition. Renumbering or removing one in the middle of the run
         * would change property names that callers reference directly.
         */
        val inputArgument36: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

        /**
         * This block comes after every property initializer, so it runs last during companion
         * initialization. Any exception from the build would surface there and fail the first
         * access to any argument above.
         */
        init {
            // Builds the root object type; the result is not kept.
            ObjectType.Builder("GraphQLRootMutation").build()
        }
    }
}

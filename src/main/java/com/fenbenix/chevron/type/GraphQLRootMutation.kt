package com.fenbenix.chevron.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.fenbenix.chevron.data.api.request.ApiMiscUtils

/**
 * Argument definitions for root mutation fields. They are created once, on first access to the
 * companion, in the order they are written.
 */
class GraphQLRootMutation {
    companion object {
        /**
         * Only the string passed in names the argument. The Kotlin property name is separate, so
         * renaming a property leaves the argument name unchanged.
         */
        val privacyPolicyArgument: CompiledArgumentDefinition = ApiMiscUtils.createCompiledArgumentDefinition("privacyPolicy")

        val termsAndConditionsArgument: CompiledArgumentDefinition = ApiMiscUtils.createCompiledArgumentDefinition("termsAndConditions")

        val offerIdArgument: CompiledArgumentDefinition = ApiMiscUtils.createCompiledArgumentDefinition("offerId")

        /**
         * Many mutation fields take an argument called input. inputArgument1 through
         * inputArgument36 therefore all pass the same string and differ only by their numeric
         * suffix. Pick the property by its number, not by the argument name.
         */
        val inputArgument1: CompiledArgumentDefinition = ApiMiscUtils.createCompiledArgumentDefinition("input")

        val transactionIdArgument: CompiledArgumentDefinition = ApiMiscUtils.createCompiledArgumentDefinition("transactionId")

        val inputArgument2: CompiledArgumentDefinition = ApiMiscUtils.createCompiledArgumentDefinition("input")

        val inputArgument3: CompiledArgumentDefinition = ApiMiscUtils.createCompiledArgumentDefinition("input")

        val inputArgument4: CompiledArgumentDefinition = ApiMiscUtils.createCompiledArgumentDefinition("input")

        val inputArgument5: CompiledArgumentDefinition = ApiMiscUtils.createCompiledArgumentDefinition("input")

        val inputArgument6: CompiledArgumentDefinition = ApiMiscUtils.createCompiledArgumentDefinition("input")

        /**
         * paymentMethodId, cofData, offerId and transactionId sit outside the input series.
         * Changing one of these strings changes the argument name handed to
         * createCompiledArgumentDefinition.
         */
        val paymentMethodIdArgument: CompiledArgumentDefinition = ApiMiscUtils.createCompiledArgumentDefinition("paymentMethodId")

        val inputArgument7: CompiledArgumentDefinition = ApiMiscUtils.createCompiledArgumentDefinition("input")

        val inputArgument8: CompiledArgumentDefinition = ApiMiscUtils.createCompiledArgumentDefinition("input")

        val inputArgument9: CompiledArgumentDefinition = ApiMiscUtils.createCompiledArgumentDefinition("input")

        val cofDataArgument: CompiledArgumentDefinition = ApiMiscUtils.createCompiledArgumentDefinition("cofData")

        val inputArgument10: CompiledArgumentDefinition = ApiMiscUtils.createCompiledArgumentDefinition("input")

        val inputArgument11: CompiledArgumentDefinition = ApiMiscUtils.createCompiledArgumentDefinition("input")

        val inputArgument12: CompiledArgumentDefinition = ApiMiscUtils.createCompiledArgumentDefinition("input")

        val inputArgument13: CompiledArgumentDefinition = ApiMiscUtils.createCompiledArgumentDefinition("input")

        val inputArgument14: CompiledArgumentDefinition = ApiMiscUtils.createCompiledArgumentDefinition("input")

        val inputArgument15: CompiledArgumentDefinition = ApiMiscUtils.createCompiledArgumentDefinition("input")

        val inputArgument16: CompiledArgumentDefinition = ApiMiscUtils.createCompiledArgumentDefinition("input")

        val inputArgument17: CompiledArgumentDefinition = ApiMiscUtils.createCompiledArgumentDefinition("input")

        val inputArgument18: CompiledArgumentDefinition = ApiMiscUtils.createCompiledArgumentDefinition("input")

        val inputArgument19: CompiledArgumentDefinition = ApiMiscUtils.createCompiledArgumentDefinition("input")

        val inputArgument20: CompiledArgumentDefinition = ApiMiscUtils.createCompiledArgumentDefinition("input")

        val inputArgument21: CompiledArgumentDefinition = ApiMiscUtils.createCompiledArgumentDefinition("input")

        val inputArgument22: CompiledArgumentDefinition = ApiMiscUtils.createCompiledArgumentDefinition("input")

        val inputArgument23: CompiledArgumentDefinition = ApiMiscUtils.createCompiledArgumentDefinition("input")

        val inputArgument24: CompiledArgumentDefinition = ApiMiscUtils.createCompiledArgumentDefinition("input")

        val inputArgument25: CompiledArgumentDefinition = ApiMiscUtils.createCompiledArgumentDefinition("input")

        val inputArgument26: CompiledArgumentDefinition = ApiMiscUtils.createCompiledArgumentDefinition("input")

        val inputArgument27: CompiledArgumentDefinition = ApiMiscUtils.createCompiledArgumentDefinition("input")

        val inputArgument28: CompiledArgumentDefinition = ApiMiscUtils.createCompiledArgumentDefinition("input")

        val inputArgument29: CompiledArgumentDefinition = ApiMiscUtils.createCompiledArgumentDefinition("input")

        val inputArgument30: CompiledArgumentDefinition = ApiMiscUtils.createCompiledArgumentDefinition("input")

        val inputArgument31: CompiledArgumentDefinition = ApiMiscUtils.createCompiledArgumentDefinition("input")

        val inputArgument32: CompiledArgumentDefinition = ApiMiscUtils.createCompiledArgumentDefinition("input")

        val inputArgument33: CompiledArgumentDefinition = ApiMiscUtils.createCompiledArgumentDefinition("input")

        val inputArgument34: CompiledArgumentDefinition = ApiMiscUtils.createCompiledArgumentDefinition("input")

        val inputArgument35: CompiledArgumentDefinition = ApiMiscUtils.createCompiledArgumentDefinition("input")

        val inputArgument36: CompiledArgumentDefinition = ApiMiscUtils.createCompiledArgumentDefinition("input")

        /**
         * Companion initializers run in textual order, so this block runs only after every
         * argument property above exists. Moving it higher would run it first.
         */
        init {
            // Builds the root object type; the result is not kept.
            ApiMiscUtils.buildObjectType("GraphQLRootMutation")
        }
    }
}

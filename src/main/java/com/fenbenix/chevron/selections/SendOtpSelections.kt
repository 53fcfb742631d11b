/*
 * Describes, as Apollo compiled selections, the fields read from the requestOtp mutation. The
 * requestOtp field carries an input argument and holds a single non-null boolean success.
 * SelectionHelpers.buildVariableField assembles that field from the argument and the child
 * selections.
 */
package com.fenbenix.chevron.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.type.GraphQLBoolean
import com.fenbenix.chevron.type.GraphQLRootMutation
import com.fenbenix.chevron.type.OtpPayloadType
import helpers.SelectionHelpers

/**
 * Compiled selections for the requestOtp mutation.
 */
object SendOtpSelections {
    /**
     * Declared before requestOtpSelections because object properties initialize from top to
     * bottom. If it were moved below, it would not yet be initialized when it is passed in.
     */
    @JvmField
    val successSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "success",
            type = GraphQLBoolean.type.notNull()
        ).build()
    )
    @JvmField
    val requestOtpSelections: List<CompiledSelection> = SelectionHelpers.buildVariableField(
        "input",
        CompiledArgument.Builder(GraphQLRootMutation.requestOtpArgument),
        CompiledField.Builder(
            name = "requestOtp",
            type = OtpPayloadType.objectType
        ),
        this.successSelections
    )
}

/*
 * Describes the resetPinCode mutation's selection set for Apollo: one nullable Boolean field with
 * no arguments and no children.
 */
package com.fenbenix.chevron.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.fenbenix.chevron.type.GraphQLBoolean

object ResetPinSelections {
    @JvmField
    val resetPinSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
                name = "resetPinCode",
                type = GraphQLBoolean.type
            )
            .build()
    )
}

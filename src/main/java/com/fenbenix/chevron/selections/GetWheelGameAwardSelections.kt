/*
 * Describes the compiled Apollo selection for the spinWheelGameExecute mutation, whose
 * SpinWheelGameExecutePayload result is read through the award fields of
 * ApiWheelGameReceivedAwardSelections.
 */
package com.fenbenix.chevron.selections

import apollo.fields.ApolloExceptionMapper
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.fragment.selections.ApiWheelGameReceivedAwardSelections
import com.fenbenix.chevron.type.GraphQLRootMutation
import com.fenbenix.chevron.type.GraphQLString
import com.fenbenix.chevron.type.SpinWheelGameExecutePayload

object GetWheelGameAwardSelections {
    /**
     * The fragment's type condition is the payload type itself, so its award fields are read
     * whenever __typename reports SpinWheelGameExecutePayload.
     */
    val spinWheelAwardSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "SpinWheelGameExecutePayload",
            possibleTypes = listOf("SpinWheelGameExecutePayload")
        )
            .selections(ApiWheelGameReceivedAwardSelections.awardFields)
            .build()
    )

    /**
     * Unlike the receipts query, this argument has no literal value. Instead it is handed to
     * buildVariableField together with the name input, the field builder and the nested award
     * selections.
     */
    val spinWheelGameExecuteField: List<CompiledField> = ApolloExceptionMapper.buildVariableField(
        "input",
        CompiledArgument.Builder(GraphQLRootMutation.spinWheelGameExecuteArgument),
        CompiledField.Builder(
            name = "spinWheelGameExecute",
            type = SpinWheelGameExecutePayload.type
        ),
        spinWheelAwardSelections
    )
}

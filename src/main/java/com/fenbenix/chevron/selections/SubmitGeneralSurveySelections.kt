/*
 * Describes the submitGeneralSurvey mutation result. SelectionHelpers.buildVariableField builds
 * the submitGeneralSurvey field with its input argument, and the field selects only a non-null
 * boolean success.
 */
package com.fenbenix.chevron.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.type.GraphQLBoolean
import com.fenbenix.chevron.type.GraphQLRootMutation
import com.fenbenix.chevron.type.SubmitGeneralSurveyPayload
import helpers.SelectionHelpers

/**
 * Compiled selections for the submitGeneralSurvey mutation.
 */
object SubmitGeneralSurveySelections {
    /**
     * Has the same shape as the success list in SendOtpSelections but is a separate list object
     * belonging to this mutation.
     */
    @JvmField
    val successSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "success", type = GraphQLBoolean.type.notNull()
        ).build()
    )
    /**
     * Declared after successSelections, which would otherwise not yet be initialized when it is
     * passed here.
     */
    @JvmField
    val submitGeneralSurveySelections: List<CompiledSelection> = SelectionHelpers.buildVariableField(
        "input",
        CompiledArgument.Builder(GraphQLRootMutation.submitGeneralSurveyArgument),
        CompiledField.Builder(
            name = "submitGeneralSurvey", type = SubmitGeneralSurveyPayload.objectType
        ),
        this.successSelections
    )
}

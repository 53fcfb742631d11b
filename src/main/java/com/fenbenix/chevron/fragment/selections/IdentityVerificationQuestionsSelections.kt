/*
 * Describes the identity-verification questions selection in three nested levels. The top level
 * has an id and questions; each question has id, text, helpText and choices; each choice has id
 * and text. The innermost list is declared first and the outermost last, because each run block
 * reads the list above it while the object initializes.
 */
package com.fenbenix.chevron.fragment.selections

import apollo.fields.GraphqlUtils
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.type.GraphQLString
import com.fenbenix.chevron.type.IdentityVerificationQuestion
import com.fenbenix.chevron.type.IdentityVerificationQuestionChoice

public object IdentityVerificationQuestionsSelections {
    /**
     * questionIdFields supplies the id and text of each choice, both non-null strings.
     */
    @JvmField
    public val questionIdFields: List<CompiledField> = listOf(
        CompiledField.Builder(
            name = "id", 
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "text", 
            type = GraphQLString.type.notNull()
        ).build()
    )

    /**
     * choiceFields is attached under questions below, so it is the per-question selection, and it
     * nests questionIdFields under choices.
     */
    @JvmField
    public val choiceFields: List<CompiledField> = listOf(
        CompiledField.Builder(
            name = "id", 
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "text", 
            type = GraphQLString.type.notNull()
        ).build(),
        GraphqlUtils.scalarField(
            name = "helpText", 
            type = GraphQLString.type
        ),
        run {
            val builder = CompiledField.Builder(
                name = "choices", 
                type = GraphqlUtils.notNullType(IdentityVerificationQuestionChoice.type)
            )
            builder.selections(questionIdFields)
            builder.build()
        }
    )

    @JvmField
    public val questionsFields: List<CompiledField> = listOf(
        CompiledField.Builder(
            name = "id", 
            type = GraphQLString.type.notNull()
        ).build(),
        run {
            val builder = CompiledField.Builder(
                name = "questions", 
                type = GraphqlUtils.notNullType(IdentityVerificationQuestion.type)
            )
            builder.selections(choiceFields)
            builder.build()
        }
    )
}

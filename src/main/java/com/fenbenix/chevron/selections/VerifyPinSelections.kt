/*
 * Declares the verifyPinCode mutation as one nullable Boolean field whose argument takes its value
 * from the operation variable "input". The argument is built inline here rather than through
 * ApolloExceptionMapper.
 */
package com.fenbenix.chevron.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledVariable
import com.fenbenix.chevron.type.GraphQLBoolean
import com.fenbenix.chevron.type.GraphQLRootMutation

public object VerifyPinSelections {
  public val verifyPinSelections: List<CompiledField> = listOf(
        CompiledField.Builder(
            name = "verifyPinCode",
            type = GraphQLBoolean.type
        ).arguments(
            listOf(
                CompiledArgument.Builder(
                    GraphQLRootMutation.verifyPinCodeInputArgument
                ).value(
                    CompiledVariable("input")
                ).build()
            )
        ).build()
    )
}

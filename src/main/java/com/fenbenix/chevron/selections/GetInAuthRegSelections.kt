/*
 * Describes an inAuthRegister field that takes an inAuthPayload argument and reads back one
 * non-null String, also named inAuthPayload. The argument builder and its name go to
 * GraphqlUtils.buildVariableField together with the root field and its sub-field list.
 */
package com.fenbenix.chevron.selections

import apollo.fields.GraphqlUtils
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.type.GraphQLRootQuery
import com.fenbenix.chevron.type.GraphQLString
import com.fenbenix.chevron.type.InAuthRegisterType

object GetInAuthRegSelections {
  val inAuthPayloadFields: List<CompiledField> = listOf(CompiledField.Builder(name =
      "inAuthPayload", type = GraphQLString.type.notNull()).build())

  val inAuthRegisterFields: List<CompiledField> = GraphqlUtils.buildVariableField(root =
      CompiledField.Builder(name =
      "inAuthRegister",
          type = InAuthRegisterType.objectType), argName = "inAuthPayload", arg =
      CompiledArgument.Builder(GraphQLRootQuery.inAuthRegisterPayloadArgument), subItemFields =
      inAuthPayloadFields)
}

/*
 * Declares the selection for the bimAgreement field, which asks for a non-null Boolean state and a
 * nullable agreementUrl string.
 */
package com.fenbenix.chevron.selections

import apollo.fields.ApolloExceptionMapper
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledNotNullType
import com.fenbenix.chevron.type.BimAgreementPayload
import com.fenbenix.chevron.type.GraphQLBoolean
import com.fenbenix.chevron.type.GraphQLString

object GetBimAgreementSelections {
  val bimAgreementFields: List<CompiledField> = listOf(
      CompiledField.Builder(
          name = "state",
          type = CompiledNotNullType(GraphQLBoolean.type)
      ).build(),
      CompiledField.Builder(
          name = "agreementUrl",
          type = GraphQLString.type
      ).build()
  )

  /**
   * Passes the bare bimAgreement builder and its child list to
   * ApolloExceptionMapper.buildFieldList, so bimAgreementFields must stay declared above this line
   * to be initialized first.
   */
  val bimAgreementField: List<CompiledField> = ApolloExceptionMapper.buildFieldList(
      CompiledField.Builder(
          name = "bimAgreement",
          type = BimAgreementPayload.type
      ),
      bimAgreementFields
  )}

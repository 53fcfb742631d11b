/*
 * Describes a GraphQL query with no variables that asks whether the current user has agreed to the
 * privacy policy and to the terms and conditions. The document spreads the ApiLegalTermsStatus
 * fragment into user. The response adapter then fills User with __typename plus that fragment's
 * data, and user itself may be null.
 */
package com.fenbenix.chevron

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.adapter.GetCurrentUserLegalTermsStatus_ResponseAdapter
import com.fenbenix.chevron.fragment.ApiLegalTermsStatus

class GetCurrentUserLegalTermsStatus : Query<GetCurrentUserLegalTermsStatus.Data> {
  override fun id() = OPERATION_ID
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = com.fenbenix.chevron.type.Query.type).build()

  override fun document() = OPERATION_DOCUMENT

  override fun name() = OPERATION_NAME

  /**
   * Empty because the document declares no variables, so nothing is written to the writer.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
  }

  /**
   * With no fields, every instance of this exact class equals any other, and hashCode agrees by
   * hashing the class; an instance of a different runtime class compares unequal because javaClass
   * differs.
   */
  override fun equals(other: Any?) = other != null && other.javaClass == this.javaClass

  override fun hashCode() = this::class.hashCode()

  override fun adapter(): ObjectAdapter<Data> =
      GetCurrentUserLegalTermsStatus_ResponseAdapter.Data.obj(false)

  data class Data(
    val user: User?,
  ) : Query.Data

  data class User(
    val __typename: String,
    val apiLegalTermsStatus: ApiLegalTermsStatus,
  )

  companion object {
    const val OPERATION_ID: String =
        "aff5165a4621d160e75b8d838ea74a227ba7c09e787c18f6d796218ebf036f03"

    const val OPERATION_NAME: String = "GetCurrentUserLegalTermsStatus"

    val OPERATION_DOCUMENT: String =
        "query GetCurrentUserLegalTermsStatus { user { __typename ...ApiLegalTermsStatus } }  fragment ApiLegalTermsStatus on UserInfo { privacyPolicyAgreed termsAndConditionsAgreed }"
  }
}

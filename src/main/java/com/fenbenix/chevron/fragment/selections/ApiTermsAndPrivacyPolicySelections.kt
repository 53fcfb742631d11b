/*
 * Lists the nullable string fields that carry the file URLs for the privacy policy, the terms, and
 * the combined terms-and-privacy document.
 */
package com.fenbenix.chevron.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.fenbenix.chevron.type.GraphQLString
import apollo.fields.GraphqlUtils

object ApiTermsAndPrivacyPolicySelections {
  /**
   * Each entry is a leaf string with no sub-selection; privacyFileUrl is built inline while the
   * other two go through GraphqlUtils.buildField.
   */
  @JvmField
  val fileUrlFields: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "privacyFileUrl", type=GraphQLString.type
    ).build(),
    GraphqlUtils.buildField("termsFileUrl", GraphQLString.type),
    GraphqlUtils.buildField("termsConditionsAndPrivacyPolicyFileUrl", GraphQLString.type)
  )
}

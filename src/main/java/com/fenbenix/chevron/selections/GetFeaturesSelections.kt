/*
 * Builds the selections for a query that reads only the features root field, using the same
 * __typename plus Features fragment pattern as the current-user selections. __features is assigned
 * first because the field built after it takes it as its child selections.
 * GraphqlUtils.buildVariableField then receives the variable name input, the argument builder, the
 * field builder and __features to produce featuresField.
 */
package com.fenbenix.chevron.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.fragment.selections.ApiFeaturesSelections
import com.fenbenix.chevron.type.Features
import com.fenbenix.chevron.type.GraphQLRootQuery
import com.fenbenix.chevron.type.GraphQLString
import apollo.fields.GraphqlUtils

object GetFeaturesSelections {
  @JvmField
  public val __features: List<CompiledSelection>

  @JvmField
  public val featuresField: List<CompiledSelection>

  init {
    // The __typename field is kept in a local variable and placed before the fragment, so the
    // parser can check the Features type condition.
    val __typename = CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
      .build()
    __features = listOf(
      __typename,
      CompiledFragment.Builder(
        typeCondition = "Features",
        possibleTypes = listOf("Features")
      )
        .selections(ApiFeaturesSelections.availabilitiesSelections)
        .build()
    )

    featuresField = GraphqlUtils.buildVariableField(
      "input",
      CompiledArgument.Builder(GraphQLRootQuery.featuresArgument),
      CompiledField.Builder(
        name = "features",
        type = Features.objectType
      ),
      __features
    )
  }
}

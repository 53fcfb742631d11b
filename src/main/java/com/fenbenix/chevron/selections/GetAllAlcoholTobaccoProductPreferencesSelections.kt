/*
 * Describes, as Apollo compiled selections, a query that reads the productCategories root field
 * twice: once with the argument value Alcohol under the alias alcohol, and once with Tobacco under
 * the alias tobacco. Each read asks for __typename and, through a fragment on
 * ProductCategoryPayload, the fields in ProductPreferenceSelections.productPreferenceFields. The
 * lists are immutable values with no shared state. The fragment lists must be declared before
 * productCategoryFields, which reads them while the object initializes.
 */
package com.fenbenix.chevron.selections

import apollo.fields.ApolloExceptionMapper
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledNotNullType
import com.apollographql.apollo.api.CompiledSelection
import com.fenbenix.chevron.fragment.selections.ProductPreferenceSelections
import com.fenbenix.chevron.type.GraphQLRootQuery
import com.fenbenix.chevron.type.GraphQLString
import com.fenbenix.chevron.type.ProductCategoryPayload

@Suppress("NAME_SHADOWING")
object GetAllAlcoholTobaccoProductPreferencesSelections {
  /**
   * The two fragment lists hold identical selections, so both aliased reads request the same
   * fields.
   */
  val productPreferenceFragmentSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = CompiledNotNullType(GraphQLString.type)
      ).build(),
      CompiledFragment.Builder(
          typeCondition = "ProductCategoryPayload",
          possibleTypes = listOf("ProductCategoryPayload")
      ).selections(ProductPreferenceSelections.productPreferenceFields).build()
  )

  val productCategoryFragmentSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = CompiledNotNullType(GraphQLString.type)
      ).build(),
      CompiledFragment.Builder(
          typeCondition = "ProductCategoryPayload",
          possibleTypes = listOf("ProductCategoryPayload")
      ).selections(ProductPreferenceSelections.productPreferenceFields).build()
  )

  /**
   * The aliases are needed because GraphQL rejects two selections with the same response name but
   * different arguments in one selection set. In the result, the two reads appear under the keys
   * alcohol and tobacco.
   */
  val productCategoryFields: List<CompiledField> = listOf(
      CompiledField.Builder(
          name = "productCategories",
          type = ApolloExceptionMapper.requiredType(ProductCategoryPayload.type)
      )
          .alias("alcohol")
          .arguments(listOf(
              CompiledArgument.Builder(GraphQLRootQuery.inputArgument10).value("Alcohol").build()
          ))
          .selections(productPreferenceFragmentSelections)
          .build(),
      CompiledField.Builder(
          name = "productCategories",
          type = ApolloExceptionMapper.requiredType(ProductCategoryPayload.type)
      )
          .alias("tobacco")
          .arguments(listOf(
              CompiledArgument.Builder(GraphQLRootQuery.inputArgument10).value("Tobacco").build()
          ))
          .selections(productCategoryFragmentSelections)
          .build()
  )}

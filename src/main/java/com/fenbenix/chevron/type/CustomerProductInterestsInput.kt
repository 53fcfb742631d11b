package com.fenbenix.chevron.type

/**
 * The input to store Product Interests
 *
 * @param productCategoryIds A list of ids of Product Categories
 */
data class CustomerProductInterestsInput(
  val productCategoryIds: List<String>
)

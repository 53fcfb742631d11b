/*
 * Holds a survey card's title and subtext, both required non-null.
 */
package com.fenbenix.chevron.fragment

import com.apollographql.apollo.api.Fragment

data class ApiRewardConfiguration(
  val surveyCardTitle: String,
  val surveyCardSubtext: String
) : Fragment.Data

/*
 * Describes a query that reads the nullable user root field and, through a fragment spread guarded
 * by __typename, the legal terms status selections shared in ApiLegalTermsStatusSelections.
 */
package com.fenbenix.chevron.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.fragment.selections.ApiLegalTermsStatusSelections
import com.fenbenix.chevron.type.GraphQLString
import com.fenbenix.chevron.type.UserInfo

object GetCurrentUserLegalTermsStatusSelections {
    /**
     * The fragment applies only when __typename is UserInfo, the single possible type listed.
     */
    val __legalTermsStatus = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "UserInfo",
            possibleTypes = listOf("UserInfo")
        ).selections(ApiLegalTermsStatusSelections.__root).build()
    )

    val __root = listOf(
        CompiledField.Builder(
            name = "user",
            type = UserInfo.type
        ).selections(__legalTermsStatus).build()
    )
}

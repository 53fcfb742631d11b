/*
 * Lists the two non-null fields requested for a product preference, an ID and a name string, with
 * no nested selections.
 */
package com.fenbenix.chevron.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.type.GraphQLID
import com.fenbenix.chevron.type.GraphQLString

public object ProductPreferenceSelections {
    /**
     * id is typed GraphQLID here, while the identity-verification selections type their id fields
     * as GraphQLString.
     */
    @JvmField
    public val productPreferenceFields: List<CompiledField> = listOf(
        CompiledField.Builder(
            name = "id", 
            type = GraphQLID.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "name", 
            type = GraphQLString.type.notNull()
        ).build()
    )
}

/*
 * Describes the unlinkSafewayRewardsCard mutation, which takes no arguments and returns a non-null
 * Boolean scalar with no sub-selections.
 */
package com.fenbenix.chevron.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.type.GraphQLBoolean

public object UnlinkSafewaySelections {
  @JvmField
  public val unlinkSafewayField: List<CompiledField> = listOf(
      CompiledField.Builder(
          name = "unlinkSafewayRewardsCard", 
          type = GraphQLBoolean.type.notNull()
        ).build()
    )
}

/*
 * Compiled selections for the getActiveVouchers query, nested in three levels: the non-null root
 * field takes no arguments, its ActiveVoucherContainer result is read through a container fragment
 * plus a vouchers list, and each voucher is read through an ActiveVoucher fragment. Each level
 * selects __typename next to its fragment, and the properties are declared innermost first so
 * every list is set before the one that uses it.
 */
package com.fenbenix.chevron.selections

import selectionhelpers.SelectionHelpers
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.fragment.selections.ApiActiveVoucherContainerSelections
import com.fenbenix.chevron.fragment.selections.ApiActiveVoucherSelections
import com.fenbenix.chevron.type.ActiveVoucher
import com.fenbenix.chevron.type.ActiveVoucherContainer
import com.fenbenix.chevron.type.GraphQLString

public object GetActiveVouchersSelections {
  @JvmField
  val voucherSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ActiveVoucher",
      possibleTypes = listOf("ActiveVoucher")
    ).selections(ApiActiveVoucherSelections.fields)
    .build()
  )

  @JvmField
  val voucherContainerSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ActiveVoucherContainer",
      possibleTypes = listOf("ActiveVoucherContainer")
    ).selections(ApiActiveVoucherContainerSelections.selections)
    .build(),
    CompiledField.Builder(
      name = "vouchers",
      type = SelectionHelpers.notNullList(ActiveVoucher.objectType)
    ).selections(voucherSelections).build()
  )

  @JvmField
  val getActiveVouchersSelections: List<CompiledSelection> = SelectionHelpers.fieldWithSelections(
    CompiledField.Builder(
      name = "getActiveVouchers",
      type = ActiveVoucherContainer.objectType.notNull()
    ),
    voucherContainerSelections)

}
